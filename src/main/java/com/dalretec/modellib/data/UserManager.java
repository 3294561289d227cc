/*
 * Keeps the current user in a static field that is loaded lazily from the single-table DBFlow User
 * store on the first getUser call. saveUser replaces the cache and persists it, and deleteUser
 * clears both the cache and the table. Every accessor goes through getUser and returns "", false
 * or 0 when no user exists, so callers need no null check. Being logged in means only having a
 * non-empty access token.
 */
package com.dalretec.modellib.data;

import android.text.TextUtils;

import com.dalretec.modellib.data.model.User;
import com.raizlabs.android.dbflow.sql.language.SQLite;

/**
 * 用户数据管理
 */
public class UserManager {
    /**
     * A null value means the user is not loaded yet or was deleted. Because the field is public,
     * it can be reassigned without touching the database.
     */
    public static User user;

    /**
     * 保存的用户到本地
     */
    public static void saveUser(User u) {
        // A null argument is ignored, and the previous user stays cached.
        if(u != null) {
            user = u;
            user.save();
        }
    }

    /**
     * 获取当前登录用户
     */
    public static User getUser() {
        // querySingle takes the first row. When the table is empty it yields null, so every call
        // queries again until a user is saved.
        if(user == null) {
            user = SQLite.select().from(User.class).querySingle();
        }
        return user;
    }

    /**
     * 删除用户信息
     */
    public static void deleteUser() {
        // The cache is cleared before the rows are deleted, and every row of the User table is
        // removed.
        user = null;
        SQLite.delete().from(User.class).execute();
    }

    /**
     * 获取用户ID
     */
    public static String getUserId (){
        // The second getUser call hits the cache. With no user, the result is "" rather than null.
        return getUser() == null ? "" :getUser().id;
    }

    public static String getMobile () {
        return getUser() == null ? "" :getUser().phone;
    }

    public static String getAvatar () {
        return getUser() == null ? "" :getUser().headImgUrl;
    }

    public static String getRealName () {
        return getUser() == null ? "" : getUser().realName;
    }

    public static String getNickName () {
        return getUser() == null ? "" : getUser().nickName;
    }

    public static boolean haveAuthed () {
        return getUser() == null ? false :getUser().haveAuthed();
    }

    public static boolean havePayPwd () {
        return getUser() == null ? false :getUser().havePayPwd();
    }

    public static boolean haveAddress () {
        return getUser() == null ? false :getUser().haveAddress();
    }

    public static String getAreaStr(){
        return getUser() == null ? "" : getUser().getAreaStr();
    }

    public static boolean isVip() {
        return getUser() == null ? false :getUser().isVip();
    }

    public static String getInviteCode() {
        User user = getUser();
        return user != null ? user.inviteCode : "";
    }

    public static int getLeaderType() {
        User user = getUser();
        return user != null ? user.leaderType : 0;
    }

    /**
     * 获取token
     */
    public static String getToken() {
        return getUser() == null ? "" : getUser().accessToken;
    }

    public static String getExpire() {
        return getUser() == null ? "" : getUser().expire;
    }

    public static String getVipExpireTime() {
        return getUser() == null ? "" : getUser().vipExpireTimeStr;
    }

    /**
     * 是否登录
     */
    public static boolean haveLogin() {
        // TextUtils.isEmpty treats both a null and an empty token as logged out.
        return !TextUtils.isEmpty(getToken());
    }

    public static boolean canPublishVideo() {
        return getUser() == null ? false : getUser().canPublishVideo();
    }

    public static boolean canModifyName(){
        // canUpdateNickName acts as a counter, and renaming is allowed only while it is above
        // zero.
        return getUser() != null && getUser().canUpdateNickName > 0;
    }

    public static boolean isCityOwner() {
        // getLeaderType falls back to 0 when there is no user, so this returns false in that case
        // too.
        return getUser() != null && getUser().leaderType == 1;
    }
}

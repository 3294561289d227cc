/*
 * Wraps calls on ApiGenerator.apiManager for user profiles, liked and published video pages,
 * following, unread and read messages, user search and video details. Each call is passed through
 * RespTransformer with its target type, so callers get a Single of the parsed body. getInfo also
 * has a side effect on success: when the requested id is the locally stored user's id, it copies
 * the fetched profile fields into that user and saves it. The class holds no state of its own; the
 * only shared state it touches is UserManager's cached user.
 */
package com.dalretec.modellib.api;

import com.google.gson.reflect.TypeToken;
import com.dalretec.modellib.data.UserManager;
import com.dalretec.modellib.data.model.UnreadStatus;
import com.dalretec.modellib.data.model.User;
import com.dalretec.modellib.data.model.UserSearchResult;
import com.dalretec.modellib.data.model.VideoInfo;
import com.dalretec.modellib.data.model.VodUserInfo;
import com.dalretec.modellib.data.param.FollowParam;
import com.dalretec.modellib.data.param.ReadMsgParam;
import com.dalretec.modellib.data.resp.VodPageResp;
import com.dalretec.modellib.net.ApiGenerator;
import com.dalretec.modellib.net.resp.RespTransformer;
import com.dalretec.modellib.net.resp.VoidObject;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

public class VodUserApi {

    /**
     * 用户详情
     */
    public static Single<VodUserInfo> getInfo(final String userId) {
        // RespTransformer turns the raw response into a VodUserInfo. doOnSuccess runs before the
        // subscriber receives the value, and a failed request skips it.
        return ApiGenerator.apiManager.getInfo(userId)
                .compose(RespTransformer.<VodUserInfo>newInstance(VodUserInfo.class))
                .doOnSuccess(new Consumer<VodUserInfo>() {
                    @Override
                    public void accept(VodUserInfo userInfo) throws Exception {
                        updateLocalUser(userInfo);
                    }

                    // Only four profile fields are copied. getUser returns UserManager's cached
                    // instance, so changing it updates the in-memory user, and save writes the
                    // same values to the database.
                    public void updateLocalUser(VodUserInfo userInfo) throws Exception {
                        User user = UserManager.getUser();
                        if (user == null) {
                            return;
                        }
                        // Viewing another user's profile leaves the local record untouched. A null
                        // userId makes equals throw here, and doOnSuccess turns that into an error
                        // of the Single.
                        if (userId.equals(user.id)) {
                            user.headImgUrl = userInfo.headImgUrl;
                            user.nickName = userInfo.nickName;
                            user.gender = userInfo.gender;
                            user.vipType = userInfo.vipType;
                            user.save();
                        }
                    }
                });
    }

    /**
     * 获取点赞视频
     */
    public static Single<VodPageResp> vodLovePage(int currentPage, int pageSize, String userId) {
        // Paging arguments are forwarded unchanged.
        return ApiGenerator.apiManager.vodLovePage(currentPage, pageSize, userId)
                .compose(RespTransformer.<VodPageResp>newInstance(VodPageResp.class));
    }

    /**
     * 获取用户发表视频
     */
    public static Single<VodPageResp> vodpage(int currentPage, int pageSize, String userId) {
        return ApiGenerator.apiManager.vodpage(currentPage, pageSize, userId)
                .compose(RespTransformer.<VodPageResp>newInstance(VodPageResp.class));
    }

    /**
     * 关注
     */
    public static Single<Map<String, Integer>> follow(boolean isFollow, String followUserId) {
        // The boolean is sent as an int: true becomes 1 and false becomes 0. A TypeToken is needed
        // because the generic Map<String, Integer> type is erased at runtime; getType keeps the
        // full type for parsing.
        return ApiGenerator.apiManager.follow(new FollowParam(isFollow ? 1 : 0, followUserId))
                .compose(RespTransformer.<Map<String, Integer>>newInstance(new TypeToken<Map<String, Integer>>() {
                }.getType()));
    }

    /**
     * 未读消息
     */
    public static Single<UnreadStatus> queryUnreadMsg() {
        return ApiGenerator.apiManager.queryUnreadMsg()
                .compose(RespTransformer.<UnreadStatus>newInstance(UnreadStatus.class));
    }

    /**
     * 用户阅读了系统消息
     */
    public static Single<VoidObject> readMsg(int msgId) {
        // VoidObject is the target type for responses whose body carries no data the caller needs.
        return ApiGenerator.apiManager.readMsg(
                new ReadMsgParam(msgId))
                .compose(RespTransformer.newInstance(VoidObject.class));
    }

    /**
     * 搜索用户
     */
    public static Single<List<UserSearchResult>> search(String keyword) {
        // The keyword is forwarded unchanged, with no trimming or empty check.
        return ApiGenerator.apiManager.search(keyword)
                .compose(RespTransformer.<List<UserSearchResult>>newInstance(new TypeToken<List<UserSearchResult>>() {
                }.getClass()));
    }

    /**
     * 获取小视频详情
     */
    public static Single<VideoInfo> queryVideoInfo(String videoId) {
        // The type parameter of newInstance is inferred from VideoInfo.class here, where other
        // methods spell it out.
        return ApiGenerator.apiManager.queryVideoInfo(
                videoId)
                .compose(RespTransformer.newInstance(VideoInfo.class));
    }

}

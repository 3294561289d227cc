/*
 * Wraps the account endpoints of ApiGenerator.apiManager as RxJava Singles. Each method builds a
 * parameter object, sends it, and passes the reply through RespTransformer to get the typed
 * payload. Methods that change the account also update the locally saved user in doOnSuccess, so
 * the cached User already matches by the time a subscriber sees success, and a failed call leaves
 * local data untouched. Nothing is sent until the returned Single is subscribed. Some chains build
 * on others: refreshToken and queryUserInfo go through fetchUserInfo, and uploadAndUpdateAvatar
 * goes through CommonRepository.uploadImage and then updateAvatar.
 */
package com.dalretec.modellib.api;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.dalretec.modellib.data.UserManager;
import com.dalretec.modellib.data.db.DBManager;
import com.dalretec.modellib.data.model.Address;
import com.dalretec.modellib.data.model.AssetInfo;
import com.dalretec.modellib.data.model.BankCard;
import com.dalretec.modellib.data.model.CityOwner;
import com.dalretec.modellib.data.model.EquityAssets;
import com.dalretec.modellib.data.model.TeamInfo;
import com.dalretec.modellib.data.model.User;
import com.dalretec.modellib.data.param.AddEditAddressParam;
import com.dalretec.modellib.data.param.AuthParam;
import com.dalretec.modellib.data.param.BindBankCardParam;
import com.dalretec.modellib.data.param.BindInviteCodeParam;
import com.dalretec.modellib.data.param.ChangePasswordParam;
import com.dalretec.modellib.data.param.ChangePhoneParam;
import com.dalretec.modellib.data.param.DeleteAddressParam;
import com.dalretec.modellib.data.param.ForgetPwdParam;
import com.dalretec.modellib.data.param.LoginParam;
import com.dalretec.modellib.data.param.PayPwdParam;
import com.dalretec.modellib.data.param.PerfectUserInfoParam;
import com.dalretec.modellib.data.param.RegisterParam;
import com.dalretec.modellib.data.param.UnbindBankCardParam;
import com.dalretec.modellib.data.param.UpdateAvatarParam;
import com.dalretec.modellib.data.resp.RefreshTokenResp;
import com.dalretec.modellib.data.resp.TeamListResp;
import com.dalretec.modellib.net.ApiGenerator;
import com.dalretec.modellib.net.resp.RespTransformer;
import com.dalretec.modellib.net.resp.VoidObject;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;

public class AccountApi {

    // 用户注册
    public static Single<VoidObject> register(String mobile, String password, String code, String invitationCode) {
        // The single password argument fills both password positions of RegisterParam, and the
        // code is placed ahead of them. Nothing is saved locally, so registering does not log the
        // user in.
        return ApiGenerator.apiManager.register(new RegisterParam(mobile, code, password, password, invitationCode, ""))
            .compose(RespTransformer.newInstance(VoidObject.class));
    }

    // 用户登录
    public static Single<User> login(String phone, String password, String code) {
        return ApiGenerator.apiManager.login(new LoginParam(phone, code, password, ""))
            .compose(RespTransformer.newInstance(User.class))
            .doOnSuccess(new Consumer<User>() {
                @Override
                public void accept(User user) throws Exception {
                    // The user is saved first, and then the database name is switched to one keyed
                    // by user.id. Both steps finish before the subscriber receives the User.
                    UserManager.saveUser(user);
                    DBManager.changeUserDbName(user.id);
                }
            });
    }

    // 获取用户资料
    public static Single<User> queryUserInfo() {
        // Reuses the token already stored, so the refreshed profile is saved with the current
        // token.
        return fetchUserInfo(UserManager.getToken());
    }

    // 刷新 Token
    public static Single<User> refreshToken(){
        // Makes two requests in sequence: first a new access token, then the profile. If the
        // refresh fails, the profile request is never made.
        return ApiGenerator.apiManager.refreshToken()
                .compose(RespTransformer.newInstance(RefreshTokenResp.class))
                .flatMap(new Function<RefreshTokenResp, SingleSource<? extends User>>() {
                    @Override
                    public SingleSource<? extends User> apply(RefreshTokenResp tokenResp) throws Exception {
                        // The new token is written into the stored user and saved before the
                        // profile request. A failing profile call therefore still leaves the new
                        // token persisted.
                        User user = UserManager.getUser();
                        user.accessToken = tokenResp.access_token;
                        user.save();
                        return fetchUserInfo(tokenResp.access_token);
                    }
                });
    }

    // 统一更新用户资料
    public static Single<User> fetchUserInfo(String token){
        // The token argument is not passed to the request call. It is only copied onto the
        // returned User before saving.
        return ApiGenerator.apiManager.queryUserInfo()
                .compose(RespTransformer.newInstance(User.class))
                .doOnSuccess(new Consumer<User>() {
                    @Override
                    public void  accept(User user) throws Exception {
                        // The token is set before saveUser, so the saved object carries the given
                        // token rather than whatever the reply contained.
                        user.accessToken = token;
                        UserManager.saveUser(user);
                    }
                });
    }


    // 退出登录
    public static Single<VoidObject> logout() {
        return ApiGenerator.apiManager.logout()
            .compose(RespTransformer.newInstance(VoidObject.class))
            .doOnSuccess(new Consumer<VoidObject>() {
                @Override
                public void accept(VoidObject voidObject) throws Exception {
                    // The local user is removed only after the server confirms. A failed logout
                    // keeps the stored session.
                    UserManager.deleteUser();
                }
            });
    }

    // 忘记密码
    public static Single<VoidObject> forgetPassword(String phone, String code, String password) {
        // The verification code fills two positions of ForgetPwdParam, while the new password is
        // passed once. The local user is not changed.
        return ApiGenerator.apiManager.forgetPwd(new ForgetPwdParam(phone, code, code, password, ""))
            .compose(RespTransformer.newInstance(VoidObject.class));
    }

    public static Single<List<String>> querySupportBanks() {
        return ApiGenerator.apiManager.querySupportBank()
            .compose(RespTransformer.<List<String>>newInstance(new TypeToken<String>() {}.getClass()));
    }

    // 查询所有绑定的银行卡
    public static Single<List<BankCard>> queryBankCards() {
        return ApiGenerator.apiManager.queryBankCards()
            .compose(RespTransformer.<List<BankCard>>newInstance(new TypeToken<BankCard>() {}.getClass()));
    }

    // 绑定银行卡
    public static Single<VoidObject> bindBankCard(String bankNo, String bankName, String userName, String phone) {
        // Binding changes nothing locally, so callers refresh the card list with queryBankCards to
        // see the new card.
        return ApiGenerator.apiManager.bindBankCard(new BindBankCardParam(bankNo, bankName, userName, phone))
            .compose(RespTransformer.newInstance(VoidObject.class));
    }

    // 解绑银行卡
    public static Single<VoidObject> unbindBankCard(String cardId, String payPassword) {
        // The pay password travels with the card id. No local data is touched, whether the call
        // succeeds or fails.
        return ApiGenerator.apiManager.unBindCard(new UnbindBankCardParam(cardId, payPassword))
            .compose(RespTransformer.newInstance(VoidObject.class));
    }

    // 查询地址信息
    public static Single<List<Address>> queryAllAddress() {
        return ApiGenerator.apiManager.queryAllAddress()
            .compose(RespTransformer.<List<Address>>newInstance(new TypeToken<Address>() {}.getClass()));
    }

    // 新增或更新地址
    public static Single<VoidObject> addEditAddress(String id, int provinceId, int cityId, int areaId, String detail,
                                                String phone, String name) {
        // The same call serves both adding and editing, depending on the id passed. The address
        // list is not cached here, so queryAllAddress must be called again to see the result.
        return ApiGenerator.apiManager.addEditAddress(new AddEditAddressParam(id, provinceId, cityId,
            areaId, detail, phone, name)).compose(RespTransformer.newInstance(VoidObject.class));
    }

    // 删除地址
    public static Single<VoidObject> deleteAddress(String id) {
        return ApiGenerator.apiManager.deleteAddress(new DeleteAddressParam(id))
            .compose(RespTransformer.newInstance(VoidObject.class));
    }

    // 完善个人信息
     public static Single<VoidObject> perfectUserInfo(String realName, int provinceId, int cityId, int areaId,
                                                  String provinceName, String cityName, String areaName,
                                                  String detail, String nick, int sex) {
        // Only the ids, realName, detail, nick and sex are sent. provinceName, cityName and
        // areaName go only into the local copy.
        return ApiGenerator.apiManager.perfectUserInfo(new PerfectUserInfoParam(provinceId, cityId, areaId,
                    realName, detail, nick, sex)).compose(RespTransformer.newInstance(VoidObject.class))
            .doOnSuccess(new Consumer<VoidObject>() {
                @Override
                public void accept(VoidObject voidObject) throws Exception {
                    // A field is updated only when a value is given: 0 for ids and sex, or a null
                    // or empty string (TextUtils.isEmpty), leaves the stored value as it was. For
                    // example, passing cityId 0 with cityName empty keeps both the old city id and
                    // name.
                    User user = UserManager.getUser();
                    if(!TextUtils.isEmpty(realName)) {
                        user.realName = realName;
                    }
                    if(provinceId != 0) {
                        user.provinceId = provinceId;
                    }
                    if(cityId != 0) {
                        user.cityId = cityId;
                    }
                    if(areaId != 0) {
                        user.regionId = areaId;
                    }
                    if(!TextUtils.isEmpty(provinceName)){
                        user.provinceName = provinceName;
                    }
                    if(!TextUtils.isEmpty(cityName)){
                        user.cityName = cityName;
                    }
                    if(!TextUtils.isEmpty(areaName)){
                        user.areaName = areaName;
                    }
                    if(!TextUtils.isEmpty(detail)) {
                        user.address = detail;
                    }
                    if(!TextUtils.isEmpty(nick)){
                        user.nickName = nick;
                        // Each nickname change lowers the remaining count by one, so a count of 2
                        // becomes 1 after one rename.
                        user.canUpdateNickName --;
                    }
                    if(sex != 0){
                        user.gender = sex;
                    }
                    // A single save runs after all fields are set, so the user is written once per
                    // call.
                    user.save();
                }
            });
    }

    // 实名认证
    public static Single<VoidObject> authenticate(String realName, String idCode) {
        // On success, the local user keeps the submitted real name and status 1, set without
        // fetching the profile again.
        return ApiGenerator.apiManager.auth(new AuthParam(realName, idCode))
            .compose(RespTransformer.newInstance(VoidObject.class))
            .doOnSuccess(new Consumer<VoidObject>() {
                @Override
                public void accept(VoidObject voidObject) throws Exception {
                    User user = UserManager.getUser();
                    user.realName = realName;
                    user.auditStatus = 1;
                    user.save();
                }
            });
    }

    // 设置支付密码
    public static Single<VoidObject> setPayPassword(String phone, String code, String password) {
        return ApiGenerator.apiManager.setPayPwd(new PayPwdParam(phone, code, password))
            .compose(RespTransformer.newInstance(VoidObject.class))
            .doOnSuccess(new Consumer<VoidObject>() {
                @Override
                public void accept(VoidObject voidObject) throws Exception {
                    User user = UserManager.getUser();
                    // The flag is stored as 1 locally as soon as the server accepts the request.
                    user.isPayPassword = 1;
                    user.save();
                }
            });
    }

    // 更新头像
    public static Single<String> updateAvatar(String avatarUrl) {
        // The reply carries no data, so the result is built from the argument. On success the
        // saved user gets the new URL, and then the Single emits that same URL.
        return ApiGenerator.apiManager.updateAvatar(new UpdateAvatarParam(avatarUrl))
            .compose(RespTransformer.newInstance(VoidObject.class))
            .doOnSuccess(new Consumer<VoidObject>() {
                @Override
                public void accept(VoidObject voidObject) throws Exception {
                    User user = UserManager.getUser();
                    user.headImgUrl = avatarUrl;
                    user.save();
                }
            })
            .flatMap(new Function<VoidObject, SingleSource<? extends String>>() {
                @Override
                public SingleSource<? extends String> apply(VoidObject voidObject) throws Exception {
                    // Emits the input URL, not anything from the reply.
                    return Single.just(avatarUrl);
                }
            });
    }

    // 上传图片后更新头像
    public static Single<String> uploadAndUpdateAvatar(String path) {
        // The upload runs first, under the category "user", and the URL it returns becomes the
        // avatar. If the upload fails, updateAvatar is never called and the profile stays
        // unchanged.
        return CommonRepository.uploadImage(path, "user")
            .flatMap(new Function<String, SingleSource<? extends String>>() {
                @Override
                public SingleSource<? extends String> apply(String url) throws Exception {
                    return updateAvatar(url);
                }
            });
    }

    // 获取个人资产
    public static Single<AssetInfo> queryAssetInfo() {
        // This is a read-only query; the result is returned to the caller and not saved locally.
        return ApiGenerator.apiManager.queryAssetInfo().compose(RespTransformer.newInstance(AssetInfo.class));
    }

    // 获取股权信息
    public static Single<EquityAssets> queryEquityAssets() {
        return ApiGenerator.apiManager.queryEquityAssets().compose(RespTransformer.newInstance(EquityAssets.class));
    }

    // 修改密码
    public static Single<VoidObject> changePassword(String oldPwd, String newPwd, String sure, String msg_code) {
        return ApiGenerator.apiManager.changePassword(new ChangePasswordParam(oldPwd, newPwd, sure, msg_code))
                .compose(RespTransformer.newInstance(VoidObject.class));
    }

    public static Single<VoidObject> changePhone(String newPhone, String msg_code, String oldPwd) {
        // Only the phone field of the local user is changed. The token and the other fields stay
        // as they were.
        return ApiGenerator.apiManager.changePhone(new ChangePhoneParam(newPhone, msg_code, oldPwd))
                .compose(RespTransformer.newInstance(VoidObject.class))
                .doOnSuccess(new Consumer<VoidObject>() {
                    @Override
                    public void accept(VoidObject voidObject) throws Exception {
                        User user = UserManager.getUser();
                        user.phone = newPhone;
                        user.save();
                    }
                });
    }

    // 绑定邀请码
    public static Single<VoidObject> bindInviteCode(String inviteCode) {
        return ApiGenerator.apiManager.bindInviteCode(new BindInviteCodeParam(inviteCode))
                .compose(RespTransformer.newInstance(VoidObject.class))
                .doOnSuccess(new Consumer<VoidObject>() {
                    @Override
                    public void accept(VoidObject voidObject) throws Exception {
                        User user = UserManager.getUser();
                        // The bound code is stored on the local user once the server accepts it.
                        user.inviteCode = inviteCode;
                        user.save();
                    }
                });
    }

    // 查询推荐团队信息
    public static Single<TeamInfo> getTeamInfo() {
        return ApiGenerator.apiManager.getTeamInfo().compose(RespTransformer.newInstance(TeamInfo.class));
    }

    // 查询推荐团队列表
    public static Single<TeamListResp> getTeamList(int page, int limit, int level, int flat) {
        // page, limit, level and flat are passed straight through. No paging state is kept here,
        // so the caller tracks which page comes next.
        return ApiGenerator.apiManager.getTeamList(page, limit, level, flat).compose(RespTransformer.newInstance(TeamListResp.class));
    }

    // 查询地主
    public static Single<CityOwner> queryCityOwner() {
        // This is read-only, and nothing is cached between calls.
        return ApiGenerator.apiManager.queryCityOwner().compose(RespTransformer.newInstance(CityOwner.class));
    }
}

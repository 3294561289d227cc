/*
 * Declares every backend call as a Retrofit method that returns a Single of BaseResp wrapping the
 * data type; the repositories compose RespTransformer to unwrap it. Path constants come from
 * UrlManager.InterfacePath and are resolved against the base URL that ApiGenerator.init gives the
 * Retrofit instance. Primitive int query parameters are always sent. A String query parameter is
 * left out of the URL when it is null, and query values are URL-encoded. A request starts only
 * when its Single is subscribed.
 */
package com.dalretec.modellib.net;

import com.dalretec.modellib.data.model.Address;
import com.dalretec.modellib.data.model.Asset;
import com.dalretec.modellib.data.model.AssetInfo;
import com.dalretec.modellib.data.model.AssetsConfig;
import com.dalretec.modellib.data.model.BankCard;
import com.dalretec.modellib.data.model.CheckVersion;
import com.dalretec.modellib.data.model.Banner;
import com.dalretec.modellib.data.model.CityOwner;
import com.dalretec.modellib.data.model.EquityAssets;
import com.dalretec.modellib.data.model.InviteCodeSwitch;
import com.dalretec.modellib.data.model.Member;
import com.dalretec.modellib.data.model.PayChannel;
import com.dalretec.modellib.data.model.PayStatus;
import com.dalretec.modellib.data.model.PayType;
import com.dalretec.modellib.data.model.TaskSchedule;
import com.dalretec.modellib.data.model.TeamInfo;
import com.dalretec.modellib.data.model.UnreadStatus;
import com.dalretec.modellib.data.model.User;
import com.dalretec.modellib.data.model.UserSearchResult;
import com.dalretec.modellib.data.model.VideoInfo;
import com.dalretec.modellib.data.model.VipConfig;
import com.dalretec.modellib.data.model.VodUserInfo;
import com.dalretec.modellib.data.model.WithdrawType;
import com.dalretec.modellib.data.param.AddEditAddressParam;
import com.dalretec.modellib.data.param.AssetsTransferParam;
import com.dalretec.modellib.data.param.AuthParam;
import com.dalretec.modellib.data.param.BindBankCardParam;
import com.dalretec.modellib.data.param.BindInviteCodeParam;
import com.dalretec.modellib.data.param.BuyPhoneParam;
import com.dalretec.modellib.data.param.BuyResp;
import com.dalretec.modellib.data.param.BuyTaskParam;
import com.dalretec.modellib.data.param.BuyVipParam;
import com.dalretec.modellib.data.param.ChangePasswordParam;
import com.dalretec.modellib.data.param.ChangePhoneParam;
import com.dalretec.modellib.data.param.CommentParam;
import com.dalretec.modellib.data.param.DeleteAddressParam;
import com.dalretec.modellib.data.param.FollowParam;
import com.dalretec.modellib.data.param.ForgetPwdParam;
import com.dalretec.modellib.data.param.LoginParam;
import com.dalretec.modellib.data.param.PayPwdParam;
import com.dalretec.modellib.data.param.PerfectUserInfoParam;
import com.dalretec.modellib.data.param.PraiseParam;
import com.dalretec.modellib.data.param.ReadMsgParam;
import com.dalretec.modellib.data.param.RegisterParam;
import com.dalretec.modellib.data.param.SendVerifyCodeParam;
import com.dalretec.modellib.data.param.TransferParam;
import com.dalretec.modellib.data.param.UnbindBankCardParam;
import com.dalretec.modellib.data.param.UpdateAvatarParam;
import com.dalretec.modellib.data.param.UploadVideoInfoParam;
import com.dalretec.modellib.data.param.VideoPlayedParam;
import com.dalretec.modellib.data.param.WithdrawBankParam;
import com.dalretec.modellib.data.param.WithdrawOtherParam;
import com.dalretec.modellib.data.resp.AreaResp;
import com.dalretec.modellib.data.resp.AssetFlowResp;
import com.dalretec.modellib.data.resp.AssetRecordResp;
import com.dalretec.modellib.data.resp.BgMusicResp;
import com.dalretec.modellib.data.resp.BscRecordResp;
import com.dalretec.modellib.data.resp.CommentListResp;
import com.dalretec.modellib.data.resp.EquityRecordResp;
import com.dalretec.modellib.data.resp.FanListResp;
import com.dalretec.modellib.data.resp.FollowListResp;
import com.dalretec.modellib.data.resp.ImageCodeResp;
import com.dalretec.modellib.data.resp.PraiseListResp;
import com.dalretec.modellib.data.resp.RefreshTokenResp;
import com.dalretec.modellib.data.resp.TaskBonnusResp;
import com.dalretec.modellib.data.resp.TeamListResp;
import com.dalretec.modellib.data.resp.TransferTypeResp;
import com.dalretec.modellib.data.resp.VodPageResp;
import com.dalretec.modellib.net.UrlManager.InterfacePath;
import com.dalretec.modellib.net.resp.BaseResp;
import com.dalretec.modellib.net.resp.VoidObject;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Retrofit service behind ApiGenerator.apiManager. Param objects go out as a JSON body by POST,
 * everything else is a GET with query parameters. Paging is 1-based (current, size). The shared
 * headers come from HttpRequestInterceptor and are not declared here.
 */
public interface ApiManager {

    // 账户
    @POST(InterfacePath.REGISTER)
    Single<BaseResp<VoidObject>> register(@Body RegisterParam param);

    /**
     * On success the data is the User, the same model that queryUserInfo returns.
     */
    @POST(InterfacePath.LOGIN)
    Single<BaseResp<User>> login(@Body LoginParam param);

    /**
     * No parameters are declared, so the request carries only what HttpRequestInterceptor adds;
     * the new token comes back inside RefreshTokenResp.
     */
    @POST(InterfacePath.REFRESH_TOKEN)
    Single<BaseResp<RefreshTokenResp>> refreshToken();

    @GET(InterfacePath.USER_INFO)
    Single<BaseResp<User>> queryUserInfo();

    /**
     * A body-less POST, so HttpRequestInterceptor's headers carry whatever identifies the session.
     */
    @POST(InterfacePath.LOGOUT)
    Single<BaseResp<VoidObject>> logout();

    @POST(InterfacePath.FORGET_PWD)
    Single<BaseResp<VoidObject>> forgetPwd(@Body ForgetPwdParam param);

    /**
     * The data is a bare list of strings, not model objects.
     */
    @GET(InterfacePath.SUPPORT_BANK)
    Single<BaseResp<List<String>>> querySupportBank();

    @GET(InterfacePath.QUERY_BANK_CARD)
    Single<BaseResp<List<BankCard>>> queryBankCards();

    @POST(InterfacePath.BIND_BANK_CARD)
    Single<BaseResp<VoidObject>> bindBankCard(@Body BindBankCardParam param);

    @POST(InterfacePath.UNBIND_BANK_CARD)
    Single<BaseResp<VoidObject>> unBindCard(@Body UnbindBankCardParam param);

    @GET(InterfacePath.QUERY_ADDRESS)
    Single<BaseResp<List<Address>>> queryAllAddress();

    /**
     * One endpoint both adds and edits an address; what tells them apart is in
     * AddEditAddressParam.
     */
    @POST(InterfacePath.EDIT_ADDRESS)
    Single<BaseResp<VoidObject>> addEditAddress(@Body AddEditAddressParam param);

    /**
     * Deletion takes its own param type and returns no data.
     */
    @POST(InterfacePath.DELETE_ADDRESS)
    Single<BaseResp<VoidObject>> deleteAddress(@Body DeleteAddressParam param);

    @POST(InterfacePath.PERFECT_USER_INFO)
    Single<BaseResp<VoidObject>> perfectUserInfo(@Body PerfectUserInfoParam param);

    @POST(InterfacePath.AUTH)
    Single<BaseResp<VoidObject>> auth(@Body AuthParam param);

    @POST(InterfacePath.PAY_PWD)
    Single<BaseResp<VoidObject>> setPayPwd(@Body PayPwdParam param);

    @POST(InterfacePath.UPDATE_AVATAR)
    Single<BaseResp<VoidObject>> updateAvatar(@Body UpdateAvatarParam param);

    /**
     * Asset and equity summaries are separate GETs with no arguments, each with its own model.
     */
    @GET(InterfacePath.ASSET_INFO)
    Single<BaseResp<AssetInfo>> queryAssetInfo();

    @GET(InterfacePath.EQUITY_ASSETS)
    Single<BaseResp<EquityAssets>> queryEquityAssets();

    @POST(InterfacePath.CHANGE_PASSWORD)
    Single<BaseResp<VoidObject>> changePassword(@Body ChangePasswordParam param);

    @POST(InterfacePath.CHANGE_PHONE)
    Single<BaseResp<VoidObject>> changePhone(@Body ChangePhoneParam param);

    @POST(InterfacePath.BIND_INVITE_CODE)
    Single<BaseResp<VoidObject>> bindInviteCode(@Body BindInviteCodeParam param);

    @GET(InterfacePath.GET_TEAM_INFO)
    Single<BaseResp<TeamInfo>> getTeamInfo();

    // The screens pass (level, page, size, vipType) through AccountApi.getTeamList unchanged.
    @GET(InterfacePath.GET_TEAM_LIST)
    Single<BaseResp<TeamListResp>> getTeamList(@Query("level") int level, @Query("current") int current,
                                               @Query("size") int size, @Query("vipType") int vipType);

    /**
     * Takes no arguments, so the server works out which user it describes from the shared headers.
     */
    @GET(InterfacePath.CITY_OWNER)
    Single<BaseResp<CityOwner>> queryCityOwner();

    // 短视频用户
    @GET(InterfacePath.GET_INFO)
    Single<BaseResp<VodUserInfo>> getInfo(@Query("userId") String userId);

    /**
     * Same paging and reply shape as vodpage on another path; current starts at 1.
     */
    @GET(InterfacePath.VOD_LOVE_PAGE)
    Single<BaseResp<VodPageResp>> vodLovePage(@Query("current") int current, @Query("size") int size,
                                              @Query("userId") String userId);

    @GET(InterfacePath.VOD_PAGE)
    Single<BaseResp<VodPageResp>> vodpage(@Query("current") int current, @Query("size") int size,
                                          @Query("userId") String userId);

    /**
     * The data is a JSON object read as string keys with Integer values; the key names come from
     * the server.
     */
    @POST(InterfacePath.FOLLOW)
    Single<BaseResp<Map<String, Integer>>> follow(@Body FollowParam param);

    @GET(InterfacePath.UN_READ_MSG)
    Single<BaseResp<UnreadStatus>> queryUnreadMsg();

    @POST(InterfacePath.READ_MSG)
    Single<BaseResp<VoidObject>> readMsg(@Body ReadMsgParam param);

    /**
     * The keyword goes out URL-encoded, and a null keyword is left out of the query.
     */
    @GET(InterfacePath.SEARCH)
    Single<BaseResp<List<UserSearchResult>>> search(@Query("keyword") String keyword);

    /**
     * The Java parameter videoId is sent under the query name "id".
     */
    @GET(InterfacePath.QUERY_VIDEO_DETAIL)
    Single<BaseResp<VideoInfo>> queryVideoInfo(@Query("id") String videoId);

    // 资产
    @GET(InterfacePath.TRANSFER_TYPE)
    Single<BaseResp<TransferTypeResp>> queryTransferTypes();

    @POST(InterfacePath.TRANSFER)
    Single<BaseResp<VoidObject>> transfer(@Body TransferParam param);

    /**
     * The three record lists below share one shape: page number from 1 and page size, each with
     * its own reply type.
     */
    @GET(InterfacePath.ASSET_RECORD)
    Single<BaseResp<AssetRecordResp>> queryAssetRecords(@Query("current") int current, @Query("size") int size);

    @GET(InterfacePath.EQUITY_RECORD)
    Single<BaseResp<EquityRecordResp>> queryEquityRecords(@Query("current") int current, @Query("size") int size);

    @GET(InterfacePath.BSC_RECORD)
    Single<BaseResp<BscRecordResp>> queryBscRecords(@Query("current") int current, @Query("size") int size);

    /**
     * bizType is sent as an integer; each value gets its own list of pay types.
     */
    @GET(InterfacePath.QUERY_PAY_TYPE)
    Single<BaseResp<List<PayType>>> queryPayTypes(@Query("bizType") int bizType);

    @GET(InterfacePath.QUERY_PAY_CHANNEL)
    Single<BaseResp<List<PayChannel>>> queryPayChannels();

    /**
     * The buy calls return BuyResp.
     */
    @POST(InterfacePath.BUY_PHONE)
    Single<BaseResp<BuyResp>> buyPhone(@Body BuyPhoneParam param);

    @POST(InterfacePath.BUY_VIP)
    Single<BaseResp<BuyResp>> buyVip(@Body BuyVipParam param);

    /**
     * confirmPay reuses BuyVipParam as its body.
     */
    @POST(InterfacePath.CONFIRM_PAY)
    Single<BaseResp<BuyResp>> confirmPay(@Body BuyVipParam param);

    @POST(InterfacePath.BUY_TASK)
    Single<BaseResp<BuyResp>> buyTask(@Body BuyTaskParam param);

    /**
     * Looks up a payment by the orderNo string passed in.
     */
    @GET(InterfacePath.QUERY_PAY_STATUS)
    Single<BaseResp<PayStatus>> queryPayStatus(@Query("orderNo") String orderNo);

    /**
     * Both withdraw type lists share the WithdrawType element but come from separate paths.
     */
    @GET(InterfacePath.WITHDRAW_TYPES)
    Single<BaseResp<List<WithdrawType>>> queryWithdrawTypes();

    @GET(InterfacePath.WITHDRAW_BSC_TYPES)
    Single<BaseResp<List<WithdrawType>>> queryWithdrawBscTypes();

    /**
     * Bank withdrawals and other withdrawals take different param bodies and return no data.
     */
    @POST(InterfacePath.WITHDRAW_BANK)
    Single<BaseResp<VoidObject>> withdrawBank(@Body WithdrawBankParam param);

    @POST(InterfacePath.WITHDRAW_OTHER)
    Single<BaseResp<VoidObject>> withdrawOther(@Body WithdrawOtherParam param);

    /**
     * Withdraw and other-asset configs share the AssetsConfig reply and are chosen by the integer
     * type.
     */
    @GET(InterfacePath.WITHDRAW_CONFIG)
    Single<BaseResp<AssetsConfig>> queryWithdrawConfig(@Query("type") int type);

    @GET(InterfacePath.OTHER_ASSETS_CONFIG)
    Single<BaseResp<AssetsConfig>> queryOtherAssetsConfig(@Query("type") int type);

    @POST(InterfacePath.ASSETS_TRANSFER)
    Single<BaseResp<VoidObject>> transferAssets(@Body AssetsTransferParam param);

    /**
     * A plain list with no paging.
     */
    @GET(InterfacePath.ASSETS)
    Single<BaseResp<List<Asset>>> queryAssets();

    /**
     * type picks the list and is sent alongside the 1-based paging, for both task bonuses and
     * asset flow.
     */
    @GET(InterfacePath.TASK_BONNUS)
    Single<BaseResp<TaskBonnusResp>> queryTaskBonnus(@Query("type") int type, @Query("current") int current,
                                                     @Query("size") int size);

    @GET(InterfacePath.ASSET_FLOW)
    Single<BaseResp<AssetFlowResp>> queryAssetFlow(@Query("type") int type, @Query("current") int current,
                                                   @Query("size") int size);

    // 短视频
    @GET(InterfacePath.VIDEO_SIGN)
    Single<BaseResp<String>> getVideoSign();

    /**
     * Posts the video's details and gets the stored VideoInfo back.
     */
    @POST(InterfacePath.UPLOAD_VIDEO_INFO)
    Single<BaseResp<VideoInfo>> uploadVideo(@Body UploadVideoInfoParam param);

    /**
     * Paged like the others, but the data is a bare list with no page wrapper around it.
     */
    @GET(InterfacePath.VIDEO_LIST)
    Single<BaseResp<List<VideoInfo>>> queryVideoList(@Query("current") int current, @Query("size") int size);

    @POST(InterfacePath.PRAISE)
    Single<BaseResp<VoidObject>> praise(@Body PraiseParam param);

    @POST(InterfacePath.COMMENT)
    Single<BaseResp<VoidObject>> comment(@Body CommentParam param);

    // A null svId is left out of the query: the comments on the caller's own videos.
    @GET(InterfacePath.COMMENT_LIST)
    Single<BaseResp<CommentListResp>> commentList(@Query("current") int current, @Query("size") int size,
                                                  @Query("svId") String svId);

    /**
     * Reports a play and gets no data back.
     */
    @POST(InterfacePath.VIDEO_PLAYED)
    Single<BaseResp<VoidObject>> videoPlayed(@Body VideoPlayedParam param);

    /**
     * Fans and follows take the same paging plus a userId that is dropped when null.
     */
    @GET(InterfacePath.FAN_LIST)
    Single<BaseResp<FanListResp>> fanList(@Query("current") int current, @Query("size") int size,
                                          @Query("userId") String userId);

    @GET(InterfacePath.FOLLOW_LIST)
    Single<BaseResp<FollowListResp>> followList(@Query("current") int current, @Query("size") int size,
                                                @Query("userId") String userId);

    /**
     * Unlike the fan and follow lists, no userId is sent, so the server decides whose praises
     * these are.
     */
    @GET(InterfacePath.PRAISE_LIST)
    Single<BaseResp<PraiseListResp>> praiseList(@Query("current") int current, @Query("size") int size);

    /**
     * Background music is paged the same way and arrives as BgMusicResp.
     */
    @GET(InterfacePath.QUERY_MUSIC)
    Single<BaseResp<BgMusicResp>> queryMusic(@Query("current") int current, @Query("size") int size);

    // 公共
    @GET(InterfacePath.IMAGE_CODE)
    Single<BaseResp<ImageCodeResp>> getImageCode();

    /**
     * Both send variants in CommonRepository end here with different SendVerifyCodeParam contents.
     */
    @POST(InterfacePath.SEND_SMS_VERIFY_CODE)
    Single<BaseResp<VoidObject>> sendSmsCode(@Body SendVerifyCodeParam param);

    @GET(InterfacePath.INVITE_CODE_SWITCH)
    Single<BaseResp<InviteCodeSwitch>> inviteCodeSwitch();

    @GET(InterfacePath.QUERY_BANNER)
    Single<BaseResp<List<Banner>>> queryBanners();

    @GET(InterfacePath.QUERY_AREA_DATA)
    Single<BaseResp<AreaResp>> queryAreas();

    /**
     * The reply's version is compared with the installed version code by MainActivity.
     */
    @GET(InterfacePath.CHECK_VERSION)
    Single<BaseResp<CheckVersion>> checkVersion();

    // url is UPLOAD_IMG + source; the open "?source=" query can't take a @Query.
    @Multipart
    @POST
    Single<BaseResp<String>> uploadImage(@Url String url, @Part MultipartBody.Part file);

    // 会员
    @GET(InterfacePath.QUERY_MEMBERS)
    Single<BaseResp<List<Member>>> queryMembers();

    /**
     * A GET with no arguments; the configuration is unwrapped by VipRepository.
     */
    @GET(InterfacePath.QUERY_VIP_CONFIG)
    Single<BaseResp<VipConfig>> queryVipConfig();

    /**
     * Today's progress is a separate GET and doesn't depend on the configuration call.
     */
    @GET(InterfacePath.TASK_SCHEDULE)
    Single<BaseResp<TaskSchedule>> queryTaskSchedule();
}

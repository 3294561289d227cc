/*
 * Collects the server API request paths as string constants in one interface for service
 * declarations to refer to. Retrofit resolves paths without a leading slash relative to the base
 * URL's path. Paths that start with a slash are resolved against the host root, dropping any path
 * the base URL has.
 */
package com.dalretec.modellib.net;

public class UrlManager {
    /**
     * Interface fields are implicitly public static final, so each path is a compile-time constant
     * that can be used inside annotation values.
     */
    public interface InterfacePath {
        /**
         * This is a relative path: with a base URL whose path is /app/, it becomes
         * /app/user/authentication on the same host.
         */
        String AUTH = "user/authentication";
        String LOGOUT = "user/logout";
        String LOGIN = "user/login";
        String REGISTER = "user/register";
        String IMAGE_CODE = "common/valid/imgCode";
        String SEND_SMS_VERIFY_CODE = "common/message/sms/sendCode";
        String FORGET_PWD = "user/forgetPassword";
        String PAY_PWD = "user/perfectPayPassword";
        String GET_INFO = "vod/user/info";
        String VOD_PAGE = "vod/user/page";
        String VOD_LOVE_PAGE = "vod/user/love/page";
        String SEARCH = "vod/user/search";
        String CHECK_VERSION = "common/config/checkVersion";
        String WITHDRAW_CONFIG = "common/config/withdraw/info";
        String TASK_BONNUS = "finance/assetStatement/bonus";
        String WITHDRAW_BANK = "finance/assetWithdraw/applyWithdraw";

        /**
         * The leading slash anchors this path to the host root, so it resolves to
         * /api/v1/common/notice/dialog whatever path the base URL carries.
         */
        String QUERY_HOME_NOTICE = "/api/v1/common/notice/dialog";//首页信息 公告
        String INVITE_CODE_SWITCH = "common/config/invite/switch";//绑定邀请码开关
        String USER_INFO = "user/info";
        String BIND_INVITE_CODE = "user/bindInviteCode";
        String QUERY_VIP_CONFIG = "vod/sv/getVodTaskConfig";
        /**
         * Although it names api/v1, this path has no leading slash, so it is appended to the base
         * path rather than replacing it; with a base path of /app/ it becomes
         * /app/api/v1/common/time.
         */
        String GET_SERVER_TIME = "api/v1/common/time";
        String QUERY_MUSIC = "vod/music/page";
        String VIDEO_SIGN = "vod/signature";
        String UPLOAD_VIDEO_INFO = "vod/sv/add";
        String QUERY_PRODUCTS = "/api/v1/shop/mProduct/page";//查询商品列表
        String BUY_PHONE = "/api/v1/shop/mobile/buy";
        String ASSET_FLOW = "finance/assetStatement/statements";
        String BSC_RECORD = "/api/v1/asset/bsc/record";
        String GET_TEAM_LIST = "user/team/list";
        String GET_TEAM_INFO = "user/team/info";//团队

        String QUERY_VIDEO_DETAIL = "vod/sv/getInfo";//视频详情


        //任务
        String PUBLISH_TASK = "/api/v1/task/ad/publish";
        /**
         * The task paths here and below mostly use the root-anchored /api/v1 form.
         */
        String TASK_CONFIG = "/api/v1/task/ad/publishcfg";
        String QUERY_TASK = "/api/v1/task/type/tasks";
        String TASK_SCHEDULE = "vod/task/schedule/findById";
        String WITHDRAW_TYPES = "/api/v1/asset/withdraw/type";
        String WITHDRAW_OTHER = "/api/v1/asset/withdraw/third";
        String WITHDRAW_BSC_TYPES = "/api/v1/asset/bsc/withdraw/type";
        String RECEIVE_TASK = "/api/v1/task/receive";//领取任务
        String WATING_TASK = "/api/v1/task/type/onqueue";//排队中的任务
        String ASSET_RECORD = "/api/v1/asset/release/record";//资产记录
        String QUERY_ADDRESS = "/api/v1/user/address/list";
        String DELETE_ADDRESS = "/api/v1/user/address/delete";
        String EDIT_ADDRESS = "/api/v1/user/address/update";
        String ASSET_INFO = "/api/v1/asset/info";//资产



        //公共接口
        String SUPPORT_BANK = "user/bank/bankList ";//支持的银行卡
        String QUERY_BANK_CARD = "user/bank/list";//银行卡绑定列表
        String QUERY_AREA_DATA = "common/areas";//查询省市区数据
        String CHECK_AREA_DATA = "common/areas/checkcode";//检查省市区数据

        String BIND_BANK_CARD = "user/bank/bind";//绑定银行卡
        String UNBIND_BANK_CARD = "user/bank/unbind";//解绑银行卡
        /**
         * This constant ends in an open query string, so the caller must append the source value;
         * the result is a relative URL that includes its query.
         */
        String UPLOAD_IMG = "sysfile/img/upload?source=";
        String UPDATE_AVATAR = "user/optimizeUserHeadImg";
        /**
         * This holds the same path as PUBLISH_TASK, so both constants address one endpoint.
         */
        String BUY_TASK = "/api/v1/task/ad/publish";
        String VIDEO_LIST = "vod/sv/list";//视频列表
        String VIDEO_PLAYED = "vod/sv/addAlreadyRead";
        String READ_MSG = "vod/message/updateTypeAlreadyRead";
        String UN_READ_MSG = "vod/message/getMessageStatus";

        String FOLLOW = "vod/follow/opt";
        String PRAISE = "vod/praise/opt";
        String COMMENT = "vod/reply/add";
        String CITY_OWNER = "user/leader/info";
        String QUERY_BANNER = "common/banner/list";
        String QUERY_PAY_STATUS = "user/vip/detail";
        String QUERY_PAY_TYPE = "user/buy/paytype";
        String CONFIRM_PAY = "user/assemblePay";
        String CHANGE_PHONE = "user/changePhone";
        String REFRESH_TOKEN = "user/refreshToken";
        String TRANSFER = "finance/assetTransfer/usertransfer";
        String ASSETS = "finance/asset/assetInfo";
        String EQUITY_ASSETS = "/api/v1/finance/info";
        String EQUITY_RECORD = "/api/v1/finance/userRecord/page";
        String OTHER_ASSETS_CONFIG = "/api/v1/finance/transfer/config";
        String ASSETS_TRANSFER = "/api/v1/finance/transfer/user";
        String FOLLOW_LIST = "vod/follow/page";
        String FAN_LIST = "vod/follow/fans/page";
        String COMMENT_LIST = "vod/reply/page";
        String PRAISE_LIST = "vod/praise/page";
        String QUERY_PAY_CHANNEL = "finance/assetRecharge/thirdpayconfigs";
        String CHANGE_PASSWORD = "user/changePassword";
        String BUY_VIP = "user/vip/buy";
        String QUERY_MEMBERS = "user/vip/price";
        String PERFECT_USER_INFO = "user/optimizeinfo";
        /**
         * Like GET_SERVER_TIME, this path is relative, so it lands under the base URL's path.
         */
        String UPLOAD_CONTACTS = "api/v1/common/userNumberRecord/create";
        String TASK_TYPE = "/api/v1/task/types";
        String PENDING_SUBMIT_TASK = "/api/v1/task/type/waitsubmit";
        String SUBMIT_TASK = "/api/v1/task/submit";
        String TRANSFER_TYPE = "/api/v1/asset/transfer/type";
    }

}

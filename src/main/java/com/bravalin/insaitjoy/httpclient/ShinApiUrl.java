/*
 * Collects server endpoint paths and one page address template as string constants, grouped
 * loosely by feature: activities and sign-in, mall goods and orders, schedules and groups, devices
 * and trains, rankings, notifications, announcements, player profile and addresses. The paths have
 * no host or leading slash, so they are relative. Many contain format placeholders: %s takes any
 * value and %d takes an integer. These are filled in order before a path is used.
 */
package com.bravalin.insaitjoy.httpclient;

public interface ShinApiUrl {


    /*******************************************H5********************************************************/
    String URL_WEB_ACTIVITY = "%s/%s?id=%d&playerId=%s";

    /**
     * Every path constant below begins with this same segment, but each one repeats it literally
     * rather than building on SHIN.
     */
    String SHIN = "joy-shinguard";
    /**
     * 活动列表
     */
    String SA_ACTIVITY_LIST = "joy-shinguard/sa-activity/list";

    /**
     * 是否当前球员用户
     */
    String HAS_SHINGUARD = "joy-shinguard/personal/app/players/%s/has-shinguard";


    /**
     * 赛季积分
     */
    String SA_ACTIVITY_PLAYER = "joy-shinguard/sa-activity/%d/player/%s";

    /**
     * 配置首页入口
     */
    String SA_AD_HOME = "joy-shinguard/settings/home-float-btn";

    String SA_AD_BANNER = "joy-shinguard/ads/banners";
    /**
     * 每日签到
     */
    String SA_ACTIVITY_SIGN_IN = "joy-shinguard/sa-activity/%d/tasks/daily-sign-in";
    /**
     * 签到信息
     */
    String SA_ACTIVITY_SIGN_IN_INFO = "joy-shinguard/sa-activity/%d/players/%s/daily-sign-in";


    String STO_PRODUCT_LIST = "joy-shinguard/personal/app/product/getByCode";
    /**
     * 商品-全部
     */
    String GOODS_LIST = "joy-shinguard/goods/list";
    /**
     * 商品-商品id
     */
    String GOODS_ID = "joy-shinguard/goods/%d";

    /**
     * 商城订单提交
     */
    String SA_MALL_ORDER = "joy-shinguard/personal/app/paymentOrder/mall";
    /**
     * 背包订单提交
     */
    String SA_PLAYER_GOODS_ORDER = "joy-shinguard/personal/app/paymentOrder/bag";
    /**
     * 计算积分
     */
    String SA_PLAYER_GOODS_PRICE = "joy-shinguard/personal/app/paymentOrder/bag/price";
    /**
     * 商品详情
     */
    String SA_MALL_DETAIL = "joy-shinguard/personal/app/mall-goods/%d";

    String SA_PLAYER_SCHEDULE = "joy-shinguard/appointSchedule/findPlayerSchedulePage";
    String SA_RECENT_SCHEDULE = "joy-shinguard/appointSchedule/getRecentPlayerSchedule";
    /**
     * Group id comes first and player id second. For example,
     * String.format(SCHEDULE_PLAYER_BINDING, "g1", "p9") gives
     * joy-shinguard/groups/g1/players/p9/devicebinding. The unbinding path takes the same two
     * arguments.
     */
    String SCHEDULE_PLAYER_BINDING = "joy-shinguard/groups/%s/players/%s/devicebinding";
    String SCHEDULE_PLAYER_UNBINDING = "joy-shinguard/groups/%s/players/%s/deviceunbinding";
    /**
     * Takes two placeholders filled in order, whereas SCHEDULE_PERFORMANCE below takes one.
     */
    String SCHEDULE_PERFORMANCE_PLAYER = "joy-shinguard/groups/schedules/%s/%s/performance";


    String ANALYZE = "joy-shinguard/analyze";



    String UPGRADE_VERSION_SHIN = "joy-shinguard/versions/newest";

    String REGISTER_DEVICES = "joy-shinguard/devices";
    String BIND_DEVICES = "joy-shinguard/devices/%s/bind";
    String UNBIND_DEVICES = "joy-shinguard/devices/%s/unbind";
    String SYNC_TRAINS = "joy-shinguard/trains";
    String PLAYER_INFO = "joy-shinguard/players";
    String CITY_LIST = "joy-shinguard/areas";
    String INSAIT_SCORE = "joy-shinguard/players/%s/insait-score";   //Player id replace
    String RANK_LIST = "joy-shinguard/rank";
    String RANK_LIST_EXPERIENCE = "joy-shinguard/expranking/%s";
    String RANK_LIST_FRIENDS = "joy-shinguard/rank/friends";
    String MAP_LOCATION = "joy-shinguard/mapLocation/setCache";
    /**
     * SA_ORDER_LIST further down holds the identical path.
     */
    String STO_ORDER_LIST = "joy-shinguard/personal/app/paymentOrder/findPageByPayer";
    String ACTIVITY_LIST = "joy-shinguard/activity";
    String ACTIVITY_KEY = "joy-shinguard/activity/%s";
    String TRAIN_EXAMPLE = "joy-shinguard/personal/trains/example-train";


    String SCHEDULE_LIST = "joy-shinguard/groups/schedules";
    String SCHEDULE_GROUPS_INFO = "joy-shinguard/groups/matches/%s";
    String SCHEDULE_INFO = "joy-shinguard/groups/schedules/%s";
    String SCHEDULE_ITEM = "joy-shinguard/groups/schedules/%s/items";
    String SCHEDULE_PERFORMANCE = "joy-shinguard/groups/schedules/%s/performance";
    String SCHEDULE_UPLOAD_STATUS = "joy-shinguard/groups/schedules/%s/%s";
    /**
     * Same string as SCHEDULE_ITEM.
     */
    String SCHEDULE_UPLOAD_PLAYERS = "joy-shinguard/groups/schedules/%s/items";
    String SCHEDULE_GROUP_INFO = "joy-shinguard/groups/%s";
    String SCHEDULE_GROUP_CREATE = "joy-shinguard/groups/%s/matches";
    String SCHEDULE_GROUPS = "joy-shinguard/groups/matches";
    String SCHEDULE_GROUP_ALL = "joy-shinguard/groups/byPlayer";
    String SCHEDULE_CREATE = "joy-shinguard/groups/%s/schedules";
    String SCHEDULE_GROUP_PLAYER = "joy-shinguard/groups/%s/players/%s";
    String SCHEDULE_GROUP_MEMBER = "joy-shinguard/groups/%s/players";
    String SCHEDULE_GROUP_JOIN = "joy-shinguard/groups/invitation/%s/%s";


    String UNREAD_NOTIFY = "joy-shinguard/personal/app/unread-notify/%s/has-unread";
    /**
     * The query string is already part of the template, with player id and type as the second and
     * third placeholders. Any extra parameter must be joined with & rather than a second ?.
     */
    String UNREAD_NOTIFY_MARK = "joy-shinguard/personal/app/unread-notify/%s/mark-read?playerId=%s&type=%s";

    String SA_ORDER_LIST = "joy-shinguard/personal/app/paymentOrder/findPageByPayer";
    String SETTING_GROUPS = "joy-shinguard/personal/group/app/groups/my";

    /**
     * A %d placeholder needs an integer argument; String.format throws
     * IllegalFormatConversionException if it gets a String. For example,
     * String.format(SA_ACTIVITY_ID, 12) gives joy-shinguard/sa-activity/12.
     */
    String SA_ACTIVITY_ID = "joy-shinguard/sa-activity/%d";
    String SA_ACTIVITY_CURRENT = "joy-shinguard/sa-activity/current";
    String SA_ACTIVITY_HAS_SHARED = "joy-shinguard/sa-activity/%d/players/%s/has-shared";
    /**
     * Identical to SA_ACTIVITY_PLAYER.
     */
    String SA_ACTIVITY_PLAYER_POINT = "joy-shinguard/sa-activity/%d/player/%s";

    /**
     * Mixes placeholder types: the activity id must be an integer, while the second value may be
     * anything.
     */
    String SA_ACTIVITY_TASKS = "joy-shinguard/sa-activity/%d/tasks/%s";

    String SA_PLAYER_GOODS = "joy-shinguard/player-goods/player/%s";
    String SA_PLAYER_GOODS_READ_PUT = "joy-shinguard/player-goods/player/%s/award-goods/read-all";
    String SA_PLAYER_GOODS_UNREAD = "joy-shinguard/player-goods/player/%s/award-goods/unread";
    String SA_PLAYER_GOODS_2 = "joy-shinguard/personal/app/player-goods/%s/list";

    String STO_PAYMENT_CALCULATE = "joy-shinguard/personal/app/paymentOrder/calculate";
    String STO_PLACE_ORDER = "joy-shinguard/personal/app/paymentOrder/payment";
    String STO_SCHEDULE_NUM = "joy-shinguard/personal/app/appoint-schedule/%s/waitApplyNum";
    String STO_ORDER_REPAY = "joy-shinguard/personal/app/paymentOrder/repayment";
    String STO_ORDER_CANCEL = "joy-shinguard/personal/app/paymentOrder/cancel";

    String ANALYZE_DEVICE = "joy-shinguard/analyze/%s/device";
    String TRAIN_GET = "joy-shinguard/trains/%s";

    String ANALYZE_SHARE = "joy-shinguard/analyze/%s/share";

    /**
     * Filter flags are fixed in the query, so this list always requests released, operation
     * announcements. The home variant requests home-displayed, released ones.
     */
    String ANNOUNCEMENT_LIST = "joy-shinguard/announcements?released=true&operation=true";
    String HOME_ANNOUNCEMENT_LIST = "joy-shinguard/announcements?displayOnHome=true&released=true";

    String SA_MATCHES = "joy-shinguard/sa-matches";
    String SA_MATCHES_PLAYER = "joy-shinguard/sa-matches/player-view/%s";

    /**
     * The read path carries the player id, while the write path below has no placeholder.
     */
    String PERSON_INFO_GET = "joy-shinguard/personal/player/app/players/%s";
    String PERSON_INFO_PUT = "joy-shinguard/personal/player/app/players";

    /**
     * Both privacy constants hold the same template as UNREAD_NOTIFY_MARK, so the three differ
     * only in the values supplied to fill them.
     */
    String PRIVACY_NICKNAME_SHOW = "joy-shinguard/personal/app/unread-notify/%s/mark-read?playerId=%s&type=%s";
    String PRIVACY_DATA_SHOW = "joy-shinguard/personal/app/unread-notify/%s/mark-read?playerId=%s&type=%s";

    String PERSONAL_TRAINS = "joy-shinguard/personal/trains/findPage";
    String TRAIN_EXAMPLE_SCORE = "joy-shinguard/personal/app/example-data/insait-score";
    String TRAIN_EXAMPLE_STATS = "joy-shinguard/personal/app/example-data/stats";

    String PAYMENT_ORDER_CALCULATE = "joy-shinguard/personal/app/paymentOrder/mall/price";
    /**
     * ShinConstant also has a field named QINIU_TOKEN with a different value. Code that refers to
     * both needs qualified names to keep them apart.
     */
    String QINIU_TOKEN = "joy-shinguard/qiniu/token";
    String SA_MALL_LIST = "joy-shinguard/personal/app/mall-goods/list";

    String GROUP = "joy-shinguard/groups";
    String OAUTH_TOKEN = "joy-shinguard/oauth/token";
    /**
     * The second placeholder fills the homeBgUrl query value, so the result ends with that value
     * after homeBgUrl=.
     */
    String HOME_BG_URL = "joy-shinguard/personal/app/players/%s/home-bg-url?homeBgUrl=%s";

    String PERSONAL_SCHEDULE_LIST = "joy-shinguard/personal/groupSchedule/findCommitScheduleList";







    //*******************地址管理*****************/
    String ADDRESS_LIST = "joy-shinguard/personal/app/address/findList/%s";
    String ADDRESS_CREATE = "joy-shinguard/personal/app/address";
    /**
     * ADDRESS_UPDATE and ADDRESS_DELETE are identical strings, so they differ only in how each
     * request uses them.
     */
    String ADDRESS_UPDATE = "joy-shinguard/personal/app/address/%s";
    String ADDRESS_DELETE = "joy-shinguard/personal/app/address/%s";

    String ANNOUNCEMENT_TITLE = "joy-shinguard/personal/app/settings/operation-announcement/title";

    /**
     * The activity id here uses %s, unlike the other sa-activity paths that use %d, so a number or
     * text both fit.
     */
    String PERSONAL_TRAIN_RANK = "joy-shinguard/sa-activity/%s/players/%s/ranking/train-score";


}

/*
 * Lists the config kinds the client asks for, each tied to the numeric id the server uses in
 * requests and in the response map. The ids have gaps and do not follow declaration order.
 * fromValue turns an id from a response back into its constant.
 */
package com.lanlatix.weparty.config

/**
 * value is the id sent to and keyed by the server; it must stay unique, because fromValue returns
 * the first match and a duplicate would hide the later constant.
 */
enum class GlobalConfigType(val value: Int) {
    GLOBAL_ROOM_BANNER(4),//房间banner
    GLOBAL_ROOM_ACTIVITY(5),//房间活动
    GLOBAL_REPLACE_HOST(6),//房间模块下域名以及活动域名替换
    GLOBAL_JS_HOST_WHITELIST(7),
    GLOBAL_NEW_VERSION_PRIORITY(9),//更新判断逻辑
    GLOBAL_BACKUP_HOST(16),
    GLOBAL_WEB_FORCE_CND(17),
    GLOBAL_WEB_CONFIG(18),
    GLOBAL_ROOM_CP_ACTIVITY(19),
    GLOBAL_FORCE_UPDATE(20),
    GLOBAL_TOP_FAMILY_ROOM(22),//厅顶公会
    GLOBAL_WORLD_CUP_ROOM_TEAM_SUPPORT(24),// 世界杯亲密度pk
    GLOBAL_WORLD_CUP_TOP8_TEAMS(25), // 世界杯top8 球队
    GLOBAL_RANK_STYLE(26),
    GLOBAL_ROOM_WELCOME_MSG(28),   // 房间欢迎新人欢迎语
    GLOBAL_WELCOME_NEW_SAY_HI(29),   // 房间欢迎新人说你好开关
    GLOBAL_ROOM_GUARD_TREASURE(31),// 房间守护密语
    GLOBAL_ROOM_MUSIC(32), // 房间音乐点唱
    GLOBAL_INVITE_BELL(33),
    GLOBAL_LUDO_ENTRANCE(35),
    GLOBAL_BROADCAST_SWITCH_LEVEL(36),// 全站广播开关等级
    GLOBAL_CUSTOM_THEME_CONFIG(37),   // 自定义主题配置
    GLOBAL_BETTING_PK(38),   // 下注PK 配置
    GLOBAL_ROOM_ON_MIC_MODE(40), // 房间上麦模式
    /**
     * 370 sits between 40 and 41, so neither ordinal nor declaration position can stand in for
     * value.
     */
    GLOBAL_SHARE_DYNAMIC_LINK_PREFIX(370), // 客户端分享链接前缀
    GLOBAL_ROOM_LIST_ENTRANCE(41), //首页房間列表聊聊列表tab顯示開關
    GLOBAL_DYNAMIC_AVATAR_LEVEL(42),
    GLOBAL_DYNAMIC_ROOM_COVER(43),
    GLOBAL_ROOM_LIMIT_TIME_GIFT(46),
    GLOBAL_ROOM_LUCKY_NUMBER(47),
    GLOBAL_HEADLINE_RANDOM_PLAY(48), // 自动消息
    GLOBAL_ROOM_WEDDING_MIC_MODE_ALLOW_CONFIG(49),// 婚礼模式需求
    GLOBAL_ROOM_WEDDING_BLESSING_CONFIG(50), // 婚礼礼物祝福送礼的配置
    GLOBAL_HOME_TAB_MOMENT(51),//首页tab动态配置
    GLOBAL_ROOM_CAR_EFFECT(52),
    GLOBAL_ROOM_GIFT_EFFECT(53),
    GLOBAL_ROOM_RED_PACKET_DIALOG(54), // 房间红包弹窗开关发送规则
    GLOBAL_ROOM_EFFECT_CONFIG_SETTING(55),   // 房间坐骑和闪屏配置信息
    GLOBAL_RECHARGE_PACKAGE(56), // 充值商品是否使用apple储备相关信息
    GLOBAL_VIDEO_ROOM_ENTRANCE_LEVEL_LIMIT(57), // 开播门槛
    GLOBAL_APPROVING_VERSION(58),
    GLOBAL_CDN_RESIZE(60),
    GLOBAL_GAME_QUICK_MESSAGE(61), // 游戏快捷消息配置
    GLOBAL_ROOM_SVIP_MIC_EFFECT_CONFIG(67),// 房间SVIP麦位特效配置
    GLOBAL_SEND_RED_PACKET_CONFIG(68), // 发礼物发红包 房间红包次数限制
    GLOBAL_ROOM_DECORATION_CONFIG(75),        // 房间装饰配置信息
    GLOBAL_ROOM_LEVEL(77),// 房间排行榜分级
    GLOBAL_ROOM_GOOD_ID(78),
    GLOBAL_ROOM_CLUB_TICKET_PRICE(79),// PK俱乐部入场券配置
    GLOBAL_TEEN_PARTI_VERSION_INFO(80),
    GLOBAL_RUSSION_TURNTABLE_VERSION_INFO(81),
    GLOBAL_GREEDY_BOX_VERSION_INFO(82),
    GLOBAL_TEXAS_COWBOY_VERSION_INFO(83),
    GLOBAL_JACKPOT_SLOT_VERSION_INFO(84),
    GLOBAL_ROCKET_CRUSH_VERSION_INFO(85),
    GLOBAL_ONE_LINK(86),
    GLOBAL_MINI_SLOT_VERSION_INFO(89),
    GLOBAL_WORLD_BROADCAST_EFFECT(91), // 全球广播特效
    GLOBAL_UEFA_VERSION_INFO(92),
    GLOBAL_DRAGON_TIGER_FIGHT_VERSION_INFO(93), //   龙虎斗版本信息
    GLOBAL_VIDEO_ROOM_PLAYER_LOAD_TYPE(130),    // 视频房播放器加载类型
    GLOBAL_LEVEL_TASK_RECHARGE(131),            // 等级提升任务
    //抽奖游戏房内等级门槛配置
    GLOBAL_LUCKY_GAME_ROOM_LEVEL(140),
    // 首页二楼子tab配置信息
    GLOBAL_HOME_SECOND_FLOOR(141),
    GLOBAL_SHOW_JOIN_ROOM_MEMBER_DIALOG_NEED_TIME(142),
    GLOBAL_RECHARGE_ACT_REBATE(160), // 充值赠送活动配置
    // 居住房间检测规则
    GLOBAL_GHOST_CHECK_CONFIG(300),
    // Webview升级版本配置
    GLOBAL_WEBVIEW_UPGRADE_VERSION(301),
    // APM配置
    GLOBAL_APM_CONFIG(302),

    /**
     * This semicolon ends the constant list so the companion object can follow.
     */
    ;

    companion object {
        /**
         * Scans a fresh values() array on each call: fromValue(58) gives GLOBAL_APPROVING_VERSION,
         * and an unlisted id such as 1 gives null.
         */
        fun fromValue(value: Int) = values().firstOrNull { it.value == value }
    }
}

/*
 * Lists the places a room can be entered from, each with a string tag. The companion's get turns a
 * tag back into its constant. Tags are compared exactly, so GUARD_TREASURE_DIALOG's uppercase tag
 * and COUPLE_RANK's "couple_rank_list" tag only match when written that way.
 */
package com.lanlatix.weparty.room.data

/**
〈进房来源〉
 */
enum class JoinRoomFrom(val from: String) {
    /**
     * 首页的 Tab 上进房
     */
    HOME_TAB("home_tab"),

    /**
     * 创建房间后自动进房
     */
    ROOM_CREATE("room_create"),

    /**
     * 房间列表点击进入对应的房间
     */
    ROOM_LIST("room_list"),

    /**
     * 个人中心房间列表点击进入房间
     */
    PROFILE("profile"),

    /**
     * DeepLink 里进房
     */
    DEEPLINK("deeplink"),

    /**
     * 等级榜单进房
     */
    RANK_LIST("rank_list"),

    /**
     * 升等级弹窗点击进入房间
     */
    LEVEL_UPGRADE_DIALOG("level_upgrade"),

    /**
     * 房间结束跳回房间列表
     */
    LIVE_END("live_end"),

    /**
     * 送礼物飘窗
     */
    SEND_GIFT_HEADLINE("send_gift_headline"),

    /**
     * 红包飘窗
     */
    RED_PACKET_HEADLINE("red_packet_headline"),

    /**
     * 从最小化窗口进入房间
     */
    MINIMIZED_ROOM("minimized_room"),

    /**
     * 新人推送去语音
     */
    NEW_COMER_GO_CHAT("new_comer_go_chat"),

    /**
     * 语音聊天派对入口
     */
    PARTY_ACTIVITY("party_activity"),

    /**
     * 情侣在房间上线通知
     */
    COUPLE_ONLINE_NOTIFY("couple_online_notify"),

    /**
     * 用户求助列表
     */
    USER_HELP_LIST("user_help_list"),

    /**
     * 用户求助通知
     */
    USER_HELP_NOTIFY("user_help_notify"),

    /**
     * 从主Fragment搜索列表进入房间
     */
    SEARCH_LIST("search_list"),

    /**
     * 新人礼包弹窗跳转房间
     */
    NEW_USER_GIFT_DIALOG("new_user_gift_dialog"),

    /**
     * 守护宝藏弹窗跳转房间
     */
    GUARD_TREASURE_DIALOG("GUARD_TREASURE_DIALOG"),

    /**
     * 退出部落
     */
    EXIT_CLUB("exit_club"),

    /**
     * 火箭飘窗
     */
    ROCKET_HEADLINE("rocket_headline"),

    /**
     * 支持周星
     */
    BIG_SUPPORT_INVITE("big_support_invite"),

    /**
     * 邀请分享
     */
    ROOM_SHARE_INVITE("room_share_invite"),

    /**
     * 邀请铃铛
     */
    ROOM_BELL_INVITE("room_bell_invite"),

    /**
     * 飞行棋邀请
     */
    INVITE_LUDO_DIALOG("invite_ludo_dialog"),

    /**
     * 赌注PK消息栏入口跳转
     */
    BETTING_PK("betting_pk"),

    /**
     * 经典飞行棋一键匹配
     */
    QUICK_LUDO("quick_ludo"),

    /**
     * 弹窗邀请上麦位
     */
    INVITE_ON_MIC_DIALOG("invite_on_mic_dialog"),

    /**
     * 房间列表入口抢麦位
     */
    ROOM_LIST_MIC_GRAB("room_list_mic_grab"),

    /**
     * 恋爱屋
     */
    LOVE_HOUSE("love_house"),

    /**
     * 情侣排行榜
     */
    COUPLE_RANK("couple_rank_list"),

    /**
     * 结婚用户红包弹窗
     */
    WEDDING_RED_PACKET_HEADLINE("wedding_red_packet_headline"),

    /**
     * SVIP等级升级飘窗
     */
    SVIP_LEVEL_UP_HEADLINE("svip_level_up_headline"),

    /**
     * 小游戏/游戏模式返回房间
     */
    ROOM_GAME_BACK("room_game_back"),

    /**
     * 游戏中消息栏邀请跳转
     */
    ROOM_GAME_MSG_INVITE("room_game_msg_invite"),

    /**
     * 回房间私信按钮处理
     */
    CHAT_PRIVATE("chat_private"),

    ROOM_LEVEL_UP_HEADLINE("room_level_up_headline"),

    /**
     * 摇钱树奖池弹窗
     */
    MONEY_TREE_HEADLINE("money_tree_headline"),

    /**
     * 礼物水果飘窗
     */
    GIFT_FRUIT_HEADLINE("gift_fruit_headline");

    companion object {
        @JvmStatic
        operator fun get(from: String?): JoinRoomFrom? {
            // Scans every constant in declaration order on each call and returns the first whose
            // tag equals the argument case-sensitively. For example, "rank_list" gives RANK_LIST,
            // but "RANK_LIST" gives null. Because no tag is null, a null or unknown argument
            // returns null.
            return values().firstOrNull { it.from == from }
        }
    }
}

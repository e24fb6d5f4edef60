package com.lanlatix.weparty.webview.jsbridge.data

/**
 * 消息类型定义
 */
enum class NativeMessageType(val msgType: String) {
    // 国籍修改
    MSG_COUNTRY_SELECT("msg_country_select"),
    // 刷新VIP特权列表
    MSG_REFRESH_PRODUCT("msg_refresh_product"),
    // 刷新VIP信息
    MSG_REFRESH_MY_VIP("msg_refresh_my_vip"),
    // 回到前台
    MSG_ON_RESUME("msg_on_resume"),
    // 支持house排行榜，添加活动
    MSG_ROOM_SUPPORT_ADD_USER("msg_room_support_add_user"),
    // 支持house贡献榜，选择日期
    MSG_ROOM_SUPPORT_RANK_SELECT_DATE("msg_room_support_rank_select_date"),
    // 奖币兑钻石的弹窗中，选中了领取
    RECEIVE_REWARD_RESULT("receive_reward_result"),
    // 刮刮乐下注
    MSG_GIFT_LOTTERY_BETTING("msg_gift_lottery_betting"),
    // 刮刮乐切换彩种
    MSG_GIFT_LOTTERY_REFRESH("msg_gift_lottery_refresh")
}

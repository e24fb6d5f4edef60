package com.lanlatix.weparty.profile.decorate.data

//装扮功能类型
enum class DecorType(val value: Int) {

    //空
    EMPTY(-1),

    //头像框
    AVATAR_FRAME(0),

    //高潜用户振动提示
    HIGH_POTENTIAL_VIBRATION_PROMPT(6),

    //房间里的礼物升级加速
    USER_ROOM_GIFT_LEVEL_UP_SPEEDUP(7),

    //WhatsApp功能
    USER_WHATSAPP_NUMBER(8),

    //隐身进房/隐身上麦
    USER_INVISIBLE_JOIN(13),

    //Super赢家
    SUPER_WINNER(23),

    //IM等级限制
    IM_LEVEL_LIMIT(27),

    //Ludo Quick Play
    LUDO_QUICK_PLAY(28),

    //PK特权
    ROOM_PK_CONFIG(34),

    //捕鱼
    FISHING_GAME(35),

    //Teen Patti
    TEEN_PATTI(37),

    //注销账号
    DELETE_ACCOUNT(38),

    //Greedy Pro
    GREEDY_PRO(39),

    //老虎机
    PYRAMID_SLOTS(40),

    //SVIP用户显示开关
    SVIP_USER_SWITCH(41),
    ;

    companion object {
        /**
         * Returns null for any unlisted code, including gaps such as 1 to 5; EMPTY comes back only
         * when -1 itself is passed.
         */
        fun fromValue(value: Int): DecorType? {
            return values().firstOrNull { it.value == value }
        }
    }
}

package com.lanlatix.weparty.backpack.data

/**
 * type is the numeric code, not the ordinal: codes 6 to 10 are unused, so COINS is 5 and APP_SKIN
 * is 11.
 */
enum class BackpackGoodType(val type: Int) {

    /** 主题皮肤 */
    THEME(0),
    /** 头像框 */
    FRAME(1),
    /** 座驾 */
    CAR(2),
    /** 自定义主题 */
    CUSTOM_THEME(3),
    /** 戒指 */
    RING(4),
    /** 金币 */
    COINS(5),
    /** APP皮肤 */
    APP_SKIN(11),
    /** 名人堂上榜 */
    HALL_OF_FAME_TAG(12),
    /** 家族尾标 */
    FAMILY_TAIL_TAG(13),
    /** 家族头像框 */
    FAMILY_FRAME(14),
    /** 动态背景卡 */
    MOMENT_BACKGROUND_CARD(15),
    /** 自定义气泡 */
    CHAT_BUBBLE(16),
    /** 入场特效 */
    ENTRY_EFFECTS(17),
    /** 个性名片 */
    INFORMATION_CARD(18),
    /** 首页动态 */
    HOME_DYNAMIC(19),
    /** 麦位声纹 */
    MIC_VOICEPRINT(20);


    companion object
}

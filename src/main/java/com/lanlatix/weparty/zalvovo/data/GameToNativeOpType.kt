package com.lanlatix.weparty.zalvovo.data

/**
 * 游戏调用Native的操作码: the op of a GameToNativeOpMessage, with the class its "data" is read as.
 */
enum class GameToNativeOpType(val op: Int, val clazz: Class<out GameToNativeOpData>?) {
    UNKNOWN(-1, null), // 未知
    VIBRATE(1, VibrateOpData::class.java), // 震动
    PLAY_SOUND(2, PlaySoundOpData::class.java), // 播放音效
    STOP_SOUND(3, StopSoundOpData::class.java), // 停止音效
    SWITCH_SOUND(4, SwitchSoundOpData::class.java), // 切换音效开关
    CLICK_EXIT(5, ClickExitOpData::class.java), // 点击退出
    CLICK_AVATAR(6, ClickAvatarOpData::class.java), // 点击头像
    SHOW_TROPHY(7, ShowTrophyOpData::class.java), // 显示奖杯
    SWITCH_VIBRATE(8, SwitchVibrateOpData::class.java), // 切换震动开关
    CLICK_EMOTION(9, ClickEmotionOpData::class.java), // 点击表情按钮
    CLICK_MESSAGE(10, ClickMessageOpData::class.java), // 点击消息按钮
    CLICK_MIC(11, ClickMicOpData::class.java), // 点击麦克风
    SHOW_GAME_RULE(12, ShowGameRuleOpData::class.java), // 显示游戏规则
    SHOW_NEW_USER_TASK(13, ShowNewUserTaskOpData::class.java); // the new-user task guide was shown

    companion object {
        /** Unknown codes give UNKNOWN, whose data is not read. */
        fun fromOp(op: Int?): GameToNativeOpType = entries.firstOrNull { it.op == op } ?: UNKNOWN
    }
}

/*
 * Maps emotion-sending scenes to integer codes. fromScene returns UNKNOWN for unmatched codes,
 * such as 5.
 */
package com.lanlatix.weparty.module.room.data

enum class SendEmotionScene(val scene: Int) {
    UNKNOWN(-1),
    MIC(0),
    ROOM_CHAT(1),
    COCOS_GAME(2),
    SESSION_DETAIL(3),
    GAME_PRANK(7)
    ;

    companion object {
        fun fromScene(scene: Int): SendEmotionScene = entries.find { it.scene == scene } ?: UNKNOWN
    }
}

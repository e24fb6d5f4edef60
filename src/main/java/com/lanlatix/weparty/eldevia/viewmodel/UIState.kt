/*
 * Lists the steps of the recording flow and, through next, the single step that follows each one.
 */
package com.lanlatix.weparty.eldevia.viewmodel

enum class UIState {
    FIRST_SECOND_SONG,      // 第一二首
    THIRD_FOURTH_SONG,      // 第三四首
    AUDITION,               // 试听
    RESTART_FIRST_SECOND_SONG,  // 重录第一二首
    RESTART_THIRD_FOURTH_SONG,  // 重录第三四首
    END;                    // 完成

    // 获取下一个状态
    fun next(): UIState {
        return when (this) {
            FIRST_SECOND_SONG -> THIRD_FOURTH_SONG
            THIRD_FOURTH_SONG -> AUDITION
            AUDITION -> END
            RESTART_FIRST_SECOND_SONG -> AUDITION
            RESTART_THIRD_FOURTH_SONG -> AUDITION
            END -> END
        }
    }
}

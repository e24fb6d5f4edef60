/*
 * Error kinds with integer codes 0 to 4, covering undefined, join, speaker, microphone and
 * screen-capture failures.
 */
package com.lanlatix.frame.media.rtc

enum class WeNextRtcError(val code: Int) {
    ERR_UNDO(0),                  // 未定义
    ERR_JOIN_CHANNEL(1),          // 加入频道错误
    ERR_SPEAKER(2),               // 扬声器错误
    ERR_MIC(3),                   // 麦克风错误
    ERR_CAPTURE_SCREEN(4)         // 截屏错误
}

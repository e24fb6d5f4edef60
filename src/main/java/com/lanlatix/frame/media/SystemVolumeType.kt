package com.lanlatix.frame.media

/**
 * 系统音量类型
 * @property type Int 音量类型
 * 1、自动 0
 * 2、媒体音量 1
 * 3、语音通话  2
 *
 */
enum class SystemVolumeType private constructor(
    val type: Int
) {
    /**
     * Each type value is fixed in its constructor, so reordering entries keeps 0, 1 and 2.
     */
    AUTO(0),
    MEDIA(1),
    VOIP(2);
}

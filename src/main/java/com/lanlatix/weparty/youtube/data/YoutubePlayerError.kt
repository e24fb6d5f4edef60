/*
 * Maps YouTube player error codes to constants; codes 101 and 150 both mean embedding is refused.
 */
package com.lanlatix.weparty.youtube.data

enum class YoutubePlayerError(val code: Int) {
    //参数无效
    INVALID_PARAMETER(2),

    //HTML5播放器错误
    HTML5_ERROR(5),

    //请求的视频未找到
    VIDEO_NOT_FOUND(100),

    //该视频不允许嵌入
    EMBEDDING_NOT_ALLOWED(101),

    //该视频不允许嵌入
    EMBEDDING_NOT_ALLOWED_ALT(150);

    companion object
}

package app.imagefetch

/**
 * 图片加载相关数据
 * @param size 图片大小
 * @param duration 图片加载时长
 * @param protocol 协议
 * @param tlsVersion tls版本
 * @param awsXAmzCfId aws请求id
 */

data class ImageFetchResultData(
    val url: String,
    val host: String,
    val size: Int,
    val duration: Long,
    val protocol: String,
    val tlsVersion: String?,
    val awsXAmzCfId: String?,
)

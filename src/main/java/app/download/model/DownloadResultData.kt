/*
 * Outcome of one download; duration and msg are var so they can be changed after construction.
 */
package app.download.model

data class DownloadResultData(
    val url: String,
    val host: String,
    val size: Long = 0,
    var duration: Long = 0,
    val protocol: String = "",
    val tlsVersion: String? = null,
    val awsXAmzCfId: String? = null,
    var msg: String? = null
)

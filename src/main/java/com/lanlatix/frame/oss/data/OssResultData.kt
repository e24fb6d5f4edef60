package com.lanlatix.frame.oss.data

/**
 * <p>该类用于存放上传成功后的结果</p>
 */
data class OssResultData(
    /**
     * 上传成功后的url
     */
    val url: String,

    /**
     * 上传成功后返回的域名
     */
    val host: String,

    /**
     * 大小
     */
    val size: Long = 0,

    /**
     * 持续时间
     */
    val duration: Long = 0
)

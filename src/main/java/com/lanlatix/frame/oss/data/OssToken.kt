package com.lanlatix.frame.oss.data

/**
 * <p>该类用于存放临时密钥</p>
 */
data class OssToken(
    val secretId: String,
    val secretKey: String,
    val token: String,
    val expiredTimeS: Long,
    val expirationInGMTFormat: String
)

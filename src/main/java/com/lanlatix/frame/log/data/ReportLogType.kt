/*
 * Gives each report log category an integer code, numbered one to three in declaration order.
 */
package com.lanlatix.frame.log.data

/**
 * 上报日志类型
 */
enum class ReportLogType(val type: Int) {
    /**
     * 用户
     */
    USER(1),

    /**
     * 媒体
     */
    MEDIA(2),

    /**
     * 腾讯特效
     */
    TENCENT_EFFECT(3);

    companion object
}

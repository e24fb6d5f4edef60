package com.lanlatix.frame.log.data

/**
 * APM 日志时间类型
 */
enum class APMLogType(val type: String) {
    /**
     * 崩溃
     */
    CRASH("crash"),

    /**
     * ANR 未响应
     */
    ANR("anr"),

    /**
     * UI 卡顿
     */
    UI_BLOCK("ui_block"),

    /**
     * 内存泄漏
     */
    MEMORY_LEAK("memory_leak")
}

package com.lanlatix.frame.log.data

/**
 * 用户日志类型
 */
enum class UserLogType(val type: String) {
    /**
     * 意见反馈
     */
    FEEDBACK("feedback"),

    /**
     * 设置页面
     */
    SETTING("setting")
}

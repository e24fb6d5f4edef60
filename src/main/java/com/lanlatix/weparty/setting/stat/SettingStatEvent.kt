/*
 * Stat event for the settings page: "setting" goes to BaseReporter as its key, and Btn codes its
 * six buttons "1" through "6", from clear cache to change region.
 */
package com.lanlatix.weparty.setting.stat

import com.lanlatix.frame.statistics.BaseReporter
import com.lanlatix.frame.statistics.StatAction

/**
 * PageDes：设置页
 */
class SettingStatEvent(override val action: StatAction) : BaseReporter("setting") {
    // 点击
    val btn: BaseReporter.Property2 = Property2("btn")

    // 点击 btn
    enum class Btn(override val value: String, val desc: String) : StatAction {
        CLEAR_CACHE("1", "清除缓存"),
        BLACK_LIST("2", "黑名单"),
        POLICY("3", "政策"),
        UPLOAD_LOG("4", "上传日志"),
        SIGN_OUT("5", "退出登录"),
        CHANGE_REGION("6", "切换大区")
    }
}

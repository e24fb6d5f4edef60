/*
 * Reports performance-monitoring events under the "apm" category, with each event kind chosen from
 * a fixed set of actions carrying a value and a label.
 */
package com.lanlatix.weparty.apm.stat

import com.lanlatix.frame.statistics.BaseReporter
import com.lanlatix.frame.statistics.StatAction

class APMStatEvent(override val action: StatAction) : BaseReporter("apm") {

    enum class Action(override val value: String, val desc: String) : StatAction {
        ANR("anr", "ANR"), UI_BLOCK("ui_block", "UI卡顿"),
        MEMORY_LEAK("memory_leak", "内存泄露"), CRASH("crash", "崩溃")
    }
}

/*
 * Gives the debug panel an entry titled BaseInfo, whose text shows environmentName() and the
 * current uid and is rebuilt on every getContent call.
 */
package com.lanlatix.weparty.debug

import com.lanlatix.weparty.commonui.debug.DebugInfoProvider
import com.lanlatix.weparty.module.profile.ProfileModule

class BaseInfoDebugInfo : DebugInfoProvider {
    override val title = "BaseInfo"

    override fun getContent(): String {
        return """ 
            环境: ${environmentName()}
            MyUid: ${ProfileModule.getCurrentUid()}
        """.trimIndent()
    }
}

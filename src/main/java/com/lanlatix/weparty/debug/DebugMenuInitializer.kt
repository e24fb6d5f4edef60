/*
 * Calls release on DebugPanelCenter and then registers one BaseInfoDebugInfo provider, in that
 * order, on every install call.
 */
package com.lanlatix.weparty.debug

import com.lanlatix.weparty.commonui.debug.DebugPanelCenter

object DebugMenuInitializer {
    fun install() {
        DebugPanelCenter.run {
            release()
            registerProvider(BaseInfoDebugInfo())
        }
    }
}

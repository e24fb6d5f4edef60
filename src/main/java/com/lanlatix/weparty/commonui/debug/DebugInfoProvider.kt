/*
 * Contract for a titled text source that the debug panel polls on the main thread.
 */
package com.lanlatix.weparty.commonui.debug

import androidx.annotation.MainThread

interface DebugInfoProvider {

    val title: String

    @MainThread
    fun getContent(): String
}

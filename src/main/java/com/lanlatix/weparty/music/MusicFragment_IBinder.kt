/*
 * Copies the "extra_source" and "extra_current_tab" arguments into the MusicFragment's source and
 * currentTab fields. For each, it tries an int entry, then a numeric string entry, then the
 * field's current value, then 0. With no arguments, both fields stay unchanged.
 */
package com.lanlatix.weparty.music

import com.lanlatix.frame.router.ArgumentBinder

class MusicFragment_IBinder : ArgumentBinder {
    override fun bindArguments(target: Any) {
        val t = target as MusicFragment
        t.source = if (t.arguments != null) {
            t.arguments?.getInt(
                "extra_source",
                t.arguments?.getString("extra_source")?.toIntOrNull() ?: t.source ?: 0
            ) ?: t.source
        } else {
            t.source
        }
        t.currentTab = if (t.arguments != null) {
            t.arguments?.getInt(
                "extra_current_tab",
                t.arguments?.getString("extra_current_tab")?.toIntOrNull() ?: t.currentTab ?: 0
            ) ?: t.currentTab
        } else {
            t.currentTab
        }
    }
}

/*
 * Copies the dialog's fragment arguments into its medal fields. Each field keeps its current value
 * when the arguments are null or lack that key, so binding twice, or binding without arguments,
 * never clears a value that was already set.
 */
package com.lanlatix.weparty.medal

import com.lanlatix.frame.router.ArgumentBinder

class MedalPreviewDialog_IBinder : ArgumentBinder {
    override fun bind(target: Any) {
        val host = target as MedalPreviewDialog
        host.medalUrl = host.arguments?.getString("extra_medal_url") ?: host.medalUrl
        host.medalDynamicUrl = host.arguments?.getString("extra_medal_dynamic_Url") ?: host.medalDynamicUrl
        host.medalLevel = host.arguments ?.let {
            val medalLevelString = it.getString("extra_medal_level")
            // The level may be stored as a string or an int. A parsable string becomes the default
            // for getInt. For example, "3" gives 3, and an int entry of 3 also gives 3. An
            // unparsable or absent string falls back to the host's level, or 0 if that is null.
            val medalLevel = medalLevelString?.toIntOrNull() ?: host.medalLevel ?:0
            it.getInt("extra_medal_level",medalLevel)
        }?: host.medalLevel
        host.medalSubLevel = host.arguments ?.let {
            val medalSubLevelString = it.getString("extra_medal_sub_level")
            val medalSubLevel = medalSubLevelString?.toIntOrNull()?: host.medalSubLevel ?:0
            it.getInt("extra_medal_sub_level",medalSubLevel)
        }?: host.medalSubLevel
        host.medalName = host.arguments?.getString("extra_medal_name") ?: host.medalName
        host.medalDesc = host.arguments?.getString("extra_medal_desc") ?: host.medalDesc
    }
}

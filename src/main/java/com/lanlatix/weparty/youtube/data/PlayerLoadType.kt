/*
 * Lists the player load modes, each tagged with a string equal to its constant name.
 */
package com.lanlatix.weparty.youtube.data

enum class PlayerLoadType(val type: String) {
    OFFICIAL_ORIGIN("OFFICIAL_ORIGIN"),
    ASSETS_HTML("ASSETS_HTML"),
    CUSTOM("CUSTOM"),
    ;

    companion object {
        fun findByType(type: String): PlayerLoadType? {
            // Exact, case-sensitive match; an unknown tag gives null.
            return entries.firstOrNull { it.type == type }
        }
    }
}

/*
 * Ties each home tab to a fixed position index and maps indexes back to tabs.
 */
package com.lanlatix.weparty.ui.tab

enum class HomeTab(val index: Int) {
    ROOM_LIST(0),
    PARTY(1),
    MOMENT(2),
    MESSAGE(3),
    ME(4);

    companion object {
        /**
         * A static alias of fromIndex that Java code can call.
         */
        @JvmStatic
        fun map(index: Int) = fromIndex(index)

        // Unknown indexes fall back to ROOM_LIST.
        fun fromIndex(index: Int) = HomeTab.entries.find { it.index == index } ?: ROOM_LIST
    }
}

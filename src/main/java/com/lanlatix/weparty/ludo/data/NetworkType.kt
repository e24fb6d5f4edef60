/*
 * Maps an integer network code to a transport kind, with UNKNOWN as the fallback.
 */
package com.lanlatix.weparty.ludo.data

enum class NetworkType(var type: Int) {
    UNKNOWN(-1),  // unknown
    HTTP(0),  // http
    SOCKET(1);

    companion object {
        /**
         * A null or unmatched code, e.g. 7, yields UNKNOWN.
         */
        fun fromType(integer: Int?): NetworkType {
            for (t in values()) {
                if (integer != null && t.type == integer) {
                    return t
                }
            }
            return UNKNOWN
        }
    }
}

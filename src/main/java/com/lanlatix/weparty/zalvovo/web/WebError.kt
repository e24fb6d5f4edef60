/*
 * Maps a network error string to a known error kind; fromType returns null for any unlisted
 * string.
 */
package com.lanlatix.weparty.zalvovo.web

enum class WebError(val type: String) {
    ERR_FILE_NOT_FOUND("net::ERR_FILE_NOT_FOUND");

    companion object {
        fun fromType(type:String) = entries.find { it.type == type }
    }
}

/*
 * Maps each played state to an integer code, with UNKNOWN as 0.
 */
package com.lanlatix.weparty.ludo.data

enum class PlayedLudoStatus(val status: Int) {
    UNKNOWN(0), UN_PLAYED(1), PLAYED(2)
}

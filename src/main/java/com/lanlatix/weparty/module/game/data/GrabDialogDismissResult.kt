/*
 * Encodes a grab dialog's outcome as an integer: opened 1, otherwise 0.
 */
package com.lanlatix.weparty.module.game.data

enum class GrabDialogDismissResult(val result: Int) {
    Opened(1), NoOpened(0)
}

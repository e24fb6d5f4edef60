/*
 * Gives the two email callback kinds the integer codes 1 and 2.
 */
package com.lanlatix.weparty.account.login.data

enum class EmailClickType(val type: Int) {
    CALLBACK_CLICK(1),
    CALLBACK_CONFIRM(2)
}

/*
 * Gives the two email bind fragment steps the integer codes 1 and 2.
 */
package com.lanlatix.weparty.account.login.data

enum class EmailType(val type: Int) {
    FRAGMENT_BIND_FIRST(1),
    FRAGMENT_BIND_SECOND(2)
}

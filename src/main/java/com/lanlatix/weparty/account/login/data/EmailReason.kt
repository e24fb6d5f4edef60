/*
 * Assigns the email reasons the integer codes 0 to 2, counting from zero.
 */
package com.lanlatix.weparty.account.login.data

enum class EmailReason(val reason: Int) {
    BIND_EMAIL(0),
    RESET_PWD(1),
    GOOGLE_LOGIN(2)
}

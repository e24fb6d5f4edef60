/*
 * Declares optional callbacks for clear, email-list expand and code clicks.
 */
package com.lanlatix.weparty.account.login.component

interface AccountInputCallback {
    fun onClearClick() {}

    fun onEmailAccountExpand(open: Boolean) {}

    fun onCodeClick() {}
}

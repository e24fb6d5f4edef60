/*
 * Private LoginManager extension that logs out with isMustLogin set to true.
 */
package com.lanlatix.weparty.account.login.manager

private fun LoginManager.deleteAccountLogout() {
    logout(true)
}

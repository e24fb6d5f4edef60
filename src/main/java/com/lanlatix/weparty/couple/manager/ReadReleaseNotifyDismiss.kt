package com.lanlatix.weparty.couple.manager

/**
 * Dismisses the manager's current dialog, if there is one, and clears the reference.
 */
fun readReleaseNotifyDismiss(manager: CoupleManager) {
    getCurrentDialog(manager)?.dismiss()
    setCurrentDialog(manager, null)
}

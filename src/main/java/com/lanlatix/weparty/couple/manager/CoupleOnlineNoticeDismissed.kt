package com.lanlatix.weparty.couple.manager

/**
 * Clears the showing-notice flag, then shows the next online notice.
 */
fun onCoupleOnlineNoticeDismissed(manager: CoupleManager) {
    setShowingOnlineNotice(manager, false)
    callShowNextOnlineNotice(manager)
}

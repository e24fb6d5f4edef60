package com.lanlatix.frame.aab.constant

import com.google.android.play.core.splitinstall.model.SplitInstallErrorCode

/**
 * A module's install error: Play's split-install codes, and the app's own reasons for not asking
 * (below Play's range).
 */
enum class ErrorCode(val code: Int) {
    NO_ERROR(SplitInstallErrorCode.NO_ERROR),
    ACTIVE_SESSIONS_LIMIT_EXCEEDED(SplitInstallErrorCode.ACTIVE_SESSIONS_LIMIT_EXCEEDED),
    CANCEL(-1001),
    NOT_FOREGROUND(-1002),
    NOT_NETWORK_AVAILABLE(-1003),
    NOT_GOOGLE_SERVICE_AVAILABLE(-1004),
    NOT_SPLIT_INSTALL_EXCEPTION(-1005),
}

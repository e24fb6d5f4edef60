package com.lanlatix.weparty.module.theme.data

/**
 * Review state of a theme the user uploaded (ThemeInfo.approvalStatus); 0, the default, is a
 * theme with no review state to show.
 */
enum class ThemeApprovalStatus(val status: Int) {
    UNDER_REVIEW(1),
    AUDIT_NOT_PASSED(2)
}

package com.lanlatix.weparty.module.family.data

/**
 * An admin's answer to a join application; op is the application status it sets
 * (FamilyApplyStatus PASSED, REJECTED).
 */
enum class FamilyReviewOp(val op: Int) {
    AGREE(1),
    REJECT(2)
}

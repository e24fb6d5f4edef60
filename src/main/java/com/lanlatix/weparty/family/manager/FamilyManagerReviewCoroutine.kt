package com.lanlatix.weparty.family.manager

// After a review, the number of unhandled join applications drops by one.
suspend fun FamilyManager.reviewCoroutine() {
    val unReviewedNum = getApplyUnHandleNum()
    // A null or zero count is left as is, so it never drops below zero.
    if (unReviewedNum == null || unReviewedNum <= 0) {
        return
    }
    // Example: a count of 3 becomes 2.
    val newUnReviewedNum = unReviewedNum - 1
    updateApplyUnHandleNumSuspend(newUnReviewedNum)
}

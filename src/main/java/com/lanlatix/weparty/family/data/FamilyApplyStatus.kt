/*
 * Maps a numeric application status to its enum constant, and fromStatus returns INVALID for null
 * or unknown codes.
 */
package com.lanlatix.weparty.family.data

enum class FamilyApplyStatus(val status: Int) {
    INVALID(-1),
    TO_HANDLE(0),
    PASSED(1),
    REJECTED(2);

    companion object {
        fun fromStatus(status: Int?): FamilyApplyStatus {
            return FamilyApplyStatus.values().find { it.status == status } ?: INVALID
        }
    }
}

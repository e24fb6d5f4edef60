/*
 * Classifies a user as proposal side, receiver, other, or unknown.
 */
package com.lanlatix.weparty.couple.data

enum class UserType {
    PROPOSAL,
    RECEIVER,
    OTHER,
    UNKNOWN
}

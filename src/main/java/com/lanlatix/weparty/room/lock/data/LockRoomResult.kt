/*
 * Outcomes of room password actions, mapped to tip dialogs when setting passwords.
 */
package com.lanlatix.weparty.room.lock.data

internal enum class LockRoomResult {
    ChangePWDSuccess,
    Unlocked,
    BeLocked
}

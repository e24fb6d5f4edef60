/*
 * Compares two speed-up records on begin, end, room id and speed-up times only, ignoring any other
 * fields.
 */
package com.lanlatix.weparty.module.profile.decorate.data

fun RoomGiftLevelUpSpeedUp.hasSamePadding(other: RoomGiftLevelUpSpeedUp) =
    speedupBegin == other.speedupBegin
            && speedupEnd == other.speedupEnd
            && roomId == other.roomId
            && speedupTimes == other.speedupTimes

/*
 * Provides a null-aware seat comparison plus lookups of the "mode" and "layout" entries in a mic
 * mode map.
 */
package app.room.notify

import com.lanlatix.weparty.module.room.data.RoomMicModeInfo

/**
 * Two nulls match. Otherwise all of index, uid and micStatus must compare equal, with a null side
 * contributing null to each comparison.
 */
fun UserMicStatus?.isSameJaldeVik(that: UserMicStatus?): Boolean {
    if (this == null && that == null) return true
    return this?.index == that?.index &&
        this?.uid == that?.uid &&
        this?.micStatus == that?.micStatus
}

fun Map<String, RoomMicModeInfo>.getMicMode() = get("mode")

fun Map<String, RoomMicModeInfo>.getMicLayout() = get("layout")

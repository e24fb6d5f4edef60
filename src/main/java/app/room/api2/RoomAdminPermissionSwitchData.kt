/*
 * Pairs one admin permission setting with its mutable on/off state.
 */
package app.room.api2

import com.lanlatix.weparty.room.data.AdminPermissionSetting

data class RoomAdminPermissionSwitchData(
    val configType: AdminPermissionSetting,
    var open: Boolean,
)

/*
 * Pairs a global config type with a mutable on/off flag.
 */
package app.room.api2

import com.lanlatix.weparty.config.GlobalConfigType

data class RoomConfigSwitchData(val configType : GlobalConfigType, var open : Boolean)

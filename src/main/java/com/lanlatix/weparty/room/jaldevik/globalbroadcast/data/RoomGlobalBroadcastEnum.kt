/*
 * Lists the switchable kinds of room-wide broadcast, each with a numeric id that becomes part of
 * its settings key and a string resource used as its label in the settings list.
 */
package com.lanlatix.weparty.room.jaldevik.globalbroadcast.data

import com.lanlatix.weparty.room.R

enum class RoomGlobalBroadcastEnum(val id: Int, val textRes: Int) {
    SEND_GIFT(1, R.string.room_send_gift_global_broadcast),
    LEVEL1_ROCKET(4, R.string.room_level1_rocket_global_broadcast),
    LEVEL2_ROCKET(5, R.string.room_level2_global_broadcast),
    LEVEL1_TREASURE(6, R.string.room_level1_treasure_global_broadcast),
    LEVEL2_TREASURE(7, R.string.room_level2_treasure_global_broadcast),
    VEHICLE_EFFECT(9, R.string.room_vehicle_effect_broadcast);

    companion object
}

/*
 * Copies RoomGameInviteFragment's arguments into its fields when Router binds the fragment. The
 * seat index is read as a Serializable. game and gameType accept either an int or a numeric string
 * under their keys and fall back to the current field value.
 */
package com.lanlatix.weparty.room.jaldevik.invite

import com.lanlatix.frame.router.ArgumentBinder
import com.lanlatix.weparty.room.sdk.data.MicIndex

class RoomGameInviteFragment_IBinder : ArgumentBinder {
    override fun bindArguments(target: Any) {
        val component = target as RoomGameInviteFragment

        this.bindExtra_mic_seat_index(component)
        this.bindGame(component)
        this.bindGameType(component)
    }

    private fun bindExtra_mic_seat_index(component: RoomGameInviteFragment) {
        // If an arguments bundle exists but holds no MicIndex under this key, micIndex becomes
        // null.
        component.micIndex = if (component.arguments == null) component.micIndex else component.arguments?.getSerializable("extra_mic_seat_index") as? MicIndex
    }

    private fun bindGame(component: RoomGameInviteFragment) {
        component.game = component.arguments?.run {
            var value = getString("game_type")?.toIntOrNull()
            if (value == null) {
                value = component.game ?: 0
            }
            // The parsed string is only the default for getInt. A stored string "5" gives 5, a
            // stored Int 7 gives 7, and a missing key keeps the current field.
            getInt("game_type", value)
        } ?: component.game
    }

    private fun bindGameType(component: RoomGameInviteFragment) {
        component.gameType = component.arguments?.run {
            var value = getString("game_room_type")?.toIntOrNull()
            if (value == null) {
                value = component.gameType ?: 0
            }
            // Same lookup as bindGame, under the game_room_type key.
            getInt("game_room_type", value)
        } ?: component.gameType
    }
}

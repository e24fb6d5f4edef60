/*
 * Copies the two invite mic indexes from the launching intent into a RoomActivity. Each setter
 * keeps its current value when the intent is null or neither extra parses.
 */
package com.lanlatix.weparty.room

import com.lanlatix.frame.router.ArgumentBinder

class RoomActivity_IBinder : ArgumentBinder {
    /**
     * The target must be a RoomActivity; any other type throws ClassCastException at the cast.
     */
    override fun bind(target: Any) {
        (target as RoomActivity).run {
            // An int extra wins; a numeric string extra is the fallback, then the current value.
            setInviteOnMicIndex(if (intent == null) {
                getInviteOnMicIndex()
            } else {
                intent.getIntExtra(
                    "extra_invite_on_mic_index",
                    intent.getStringExtra("extra_invite_on_mic_index")?.toIntOrNull() ?: getInviteOnMicIndex()
                )
            })
            setInviteGameMicIndex(if (intent == null) {
                getInviteGameMicIndex()
            } else {
                intent.getIntExtra(
                    "extra_invite_game_mic_index",
                    intent.getStringExtra("extra_invite_game_mic_index")?.toIntOrNull() ?: getInviteGameMicIndex()
                )
            })
        }
    }
}

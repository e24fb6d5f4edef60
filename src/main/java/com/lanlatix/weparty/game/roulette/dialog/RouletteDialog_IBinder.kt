/*
 * Sets RouletteDialog.roomId from "extra_room_id": stored as a long, else parsed from a string,
 * else the current roomId or 0; with no arguments it stays unchanged.
 */
package com.lanlatix.weparty.game.roulette.dialog

import com.lanlatix.frame.router.ArgumentBinder

class RouletteDialog_IBinder : ArgumentBinder {
    override fun bind(target: Any) {
        val targetTarget = target as RouletteDialog
        targetTarget.roomId = targetTarget.arguments?.getLong("extra_room_id", targetTarget.arguments?.getString("extra_room_id")?.toLongOrNull() ?: targetTarget.roomId ?: 0) ?: targetTarget.roomId
    }
}

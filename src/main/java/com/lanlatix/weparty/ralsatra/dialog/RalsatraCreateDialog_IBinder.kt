package com.lanlatix.weparty.ralsatra.dialog

import com.lanlatix.frame.router.ArgumentBinder

class RalsatraCreateDialog_IBinder : ArgumentBinder {
    override fun bind(target: Any) {
        val host = target as RalsatraCreateDialog
        // A parseable string wins; otherwise the int extra, else gameType keeps its value.
        val args = host.arguments
        // The game type may arrive as an int or as a numeric string
        host.gameType = args?.getString("extra_game_type")?.toIntOrNull() ?: args?.getInt("extra_game_type", host.gameType) ?: host.gameType
    }
}

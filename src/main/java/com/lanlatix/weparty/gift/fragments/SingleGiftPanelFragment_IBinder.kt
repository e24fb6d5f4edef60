package com.lanlatix.weparty.gift.fragments

import com.lanlatix.frame.router.RouterBinder

class SingleGiftPanelFragment_IBinder : RouterBinder {

    override fun bind(target: Any) {
        with(target as SingleGiftPanelFragment) {
            // The scene may arrive as an int or as a numeric string
            this.scene = arguments?.run {
                // An int extra wins. Otherwise a numeric string is parsed, a non-numeric one
                // throws NumberFormatException, and 0 is the last fallback.
                getInt(
                    "extra_from_scene",
                    getString("extra_from_scene")?.toInt() ?: this@with.scene ?: 0
                )
            } ?: this.scene
        }
    }
}

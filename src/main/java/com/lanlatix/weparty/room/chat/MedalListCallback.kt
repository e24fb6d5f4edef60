/*
 * Wraps a callback for a list of medal display configs and forwards each list unchanged.
 */
package com.lanlatix.weparty.room.chat

import medal.view.MedalDisplayConfig

class MedalListCallback(private val callback: (List<MedalDisplayConfig>) -> Unit) : (List<MedalDisplayConfig>) -> Unit {
    override fun invoke(list: List<MedalDisplayConfig>) {
        callback(list)
    }
}

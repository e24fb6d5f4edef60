/*
 * Copies extra_is_embed and extra_scene from the arguments into a RoomEmotionPanelFragment, taking
 * a typed value, else its string form, else the field's current value.
 */
package com.lanlatix.weparty.room.emotion

import com.lanlatix.frame.router.ArgumentBinder

class RoomEmotionPanelFragment_IBinder : ArgumentBinder {
    override fun bind(target: Any) {
        (target as com.lanlatix.weparty.room.emotion.RoomEmotionPanelFragment).run {
            isEmbed =arguments?.let {
                it.getBoolean("extra_is_embed", it.getString("extra_is_embed")?.toBoolean() ?: isEmbed ?: false)
            } ?: isEmbed
            scene =arguments?.let {
                it.getInt("extra_scene", it.getString("extra_scene")?.toIntOrNull() ?: scene)
            } ?: scene
        }
    }
}

/*
 * Supplies the reward animation with no replacement images. It gives one white 25px text under the
 * key "text", showing the string passed to the constructor.
 */
package com.lanlatix.weparty.room.game

import android.graphics.Color
import app.effect.anim.DynamicAnimImage
import app.effect.anim.DynamicAnimLoader
import app.effect.anim.DynamicAnimText

class NewUserRewardDynamicProvider(private val text: String) : DynamicAnimLoader {
    override fun loadImages(callback: (Map<String, DynamicAnimImage>) -> Unit) {
        callback(emptyMap())
    }

    override fun loadTexts(callback: (Map<String, DynamicAnimText>?) -> Unit) {
        val map = mapOf("text" to DynamicAnimText(text, Color.WHITE, fontSizePx = 25))
        callback(map)
    }
}

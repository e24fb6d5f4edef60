// Stand-in for the SVGA player's (com.opensource.svgaplayer, not served by any registry) sound of
// an animation: the SoundPool id it was loaded under, null until loaded.
package com.opensource.svgaplayer.entities

class SVGAAudioEntity(private var soundId: Int? = null) {
    fun getSoundId(): Int? = soundId
}

// Stand-in for the SVGA player's (com.opensource.svgaplayer, not served by any registry) sound of
// an animation: the SoundPool id it was loaded under and the stream id its play gave, null until
// loaded or played.
package com.opensource.svgaplayer.entities

class SVGAAudioEntity(private var soundId: Int? = null, private var playId: Int? = null) {
    fun getSoundId(): Int? = soundId

    fun getPlayId(): Int? = playId
}

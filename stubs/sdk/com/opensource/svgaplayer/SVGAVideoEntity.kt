// Stand-in for the SVGA player's (com.opensource.svgaplayer, not served by any registry) parsed
// animation: keeps the view box, frame rate and frame count that SVGAParser read; it holds no
// images or sprites, and plays no sound.
package com.opensource.svgaplayer

import checkresult.SvgaCheckResult
import com.opensource.svgaplayer.entities.SVGAAudioEntity
import com.opensource.svgaplayer.utils.SVGARect

class SVGAVideoEntity(var videoSize: SVGARect, var FPS: Int, var frames: Int) {
    private var volume = 1f

    /** The sound volume, 0..1 (kept; the stand-in plays no sound). */
    fun setVolume(volume: Float) {
        this.volume = volume
    }

    /** The animation's sounds: none, as the stand-in parser reads no sounds. */
    fun getAudioList(): List<SVGAAudioEntity> = emptyList()

    /** The stand-in parser runs no compliance check, so there is no result. */
    fun getCheckResult(): SvgaCheckResult? = null

    override fun toString(): String = "SVGAVideoEntity(videoSize=$videoSize, FPS=$FPS, frames=$frames)"
}

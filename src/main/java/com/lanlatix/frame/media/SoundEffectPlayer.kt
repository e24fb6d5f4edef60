/*
 * Controls sound effects by the Int id that playSoundEffect returns, with loops defaulting to 0
 * and publishing to off.
 */
package com.lanlatix.frame.media

interface SoundEffectPlayer {
    fun pauseSoundEffect(id: Int)

    fun playSoundEffect(filePath: String, loops: Int = 0, publish: Boolean = false): Int

    fun resumeSoundEffect(id: Int)

    fun setSoundEffectPitch(soundId: Int, pitch: Float)

    fun setSoundEffectVolume(id: Int, volume: Int)

    fun stopSoundEffect(id: Int)
}

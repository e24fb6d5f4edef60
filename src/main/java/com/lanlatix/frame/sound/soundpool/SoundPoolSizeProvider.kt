package com.lanlatix.frame.sound.soundpool

/**
 * 提供 SoundPool 的池容量。
 *
 * 决定 [android.media.SoundPool.Builder.setMaxStreams] 的值。
 */
interface SoundPoolSizeProvider {

    /** SoundPool 可同时播放的最大流数量。 */
    fun getMaxStreams(): Int
}

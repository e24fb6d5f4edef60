package com.lanlatix.frame.sound.systemmedia

/**
 * 提供 [MediaPlayerPool] 的池容量。
 *
 * @see MediaPlayerPool
 */
interface MediaPlayerSizeProvider {

    /** 池中最大 MediaPlayer 数量。 */
    fun getMaxPlayers(): Int
}

/*
 * Keeps up to maxPlayers MediaPlayer objects in a list and hands out slots as stream ids equal to
 * index + 1, so 0 stays free to mean failure. A caller calls prepare(filePath) to get a stream id
 * and waits for Listener.onPrepared. It then drives that id with play, pause and stop, and finally
 * calls release to empty the slot. Changes to the list are guarded by synchronized(players), and
 * calls on a single player by synchronized(player). Callbacks from MediaPlayer are mapped back to
 * their stream id by looking up the player's index, and failures reach the caller through
 * Listener.onError.
 */
package com.lanlatix.frame.sound.systemmedia

import android.media.MediaPlayer
import android.os.Build
import app.log.Logger3

/**
 * MediaPlayer 对象池，复用 MediaPlayer 实例。
 *
 * 管理一组 [MediaPlayer] 实例，提供准备、播放、暂停、停止、释放等操作，
 * 通过 [Listener] 回调状态变化。支持最大数量限制和反复使用已空闲的播放器。
 *
 * @property maxPlayers 池中 MediaPlayer 的最大数量
 * @property listener 播放器状态变化回调
 */
class MediaPlayerPool private constructor(
    private val maxPlayers: Int,
    private val listener: Listener?
) : MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener {

    /** 池回调接口。 */
    interface Listener {
        /** 播放器进入准备中状态。 */
        fun onPreparing(streamId: Int)
        /** 播放器准备就绪。 */
        fun onPrepared(streamId: Int)
        /** 播放器发生错误。 */
        fun onError(streamId: Int)
    }

    /** Builder 用于配置 [MediaPlayerPool]。 */
    class Builder {
        /**
         * Without setMaxPlayers, the pool holds one player.
         */
        private var maxPlayers = 1
        private var listener: Listener? = null

        /** 设置池中最大播放器数量，必须为正数。@param maxPlayers 最大播放器数量 @return Builder 实例 */
        fun setMaxPlayers(maxPlayers: Int): Builder {
            // require throws IllegalArgumentException for 0 or negative values.
            require(maxPlayers > 0) { "Strictly positive value required for the maximum number of players" }
            this.maxPlayers = maxPlayers
            return this
        }

        /** 设置播放器状态回调。 @param listener 回调监听器 @return Builder 实例  */
        fun setListener(listener: Listener): Builder {
            this.listener = listener
            return this
        }

        /** 构建 MediaPlayerPool 实例。 @return MediaPlayerPool */
        fun build(): MediaPlayerPool {
            return MediaPlayerPool(maxPlayers, listener)
        }
    }

    /**
     * Released slots hold null instead of being removed, so the indexes, and with them the stream
     * ids, of the other players stay stable.
     */
    private val players: MutableList<MediaPlayer?> = ArrayList(maxPlayers)

    /**
     * Returns the chosen slot index, or -1 when every slot holds a player that is playing.
     */
    private fun acquirePlayer(): Int {
        return synchronized(players) {
            // Grows the pool one player at a time until maxPlayers is reached. After that, a
            // released (null) slot is refilled first; otherwise the first idle player (not null
            // and not playing) is reused, which may cut off a prepared but unstarted stream.
            if (players.size < maxPlayers) {
                players.add(MediaPlayer())
                // After the add, lastIndex is the new slot; for example, the first call gives
                // index 0, which is stream id 1.
                return players.lastIndex
            }
            val freeIndex = players.indexOf(null)
            if (freeIndex >= 0) {
                players[freeIndex] = MediaPlayer()
                return freeIndex
            }

            players.forEachIndexed { index, player ->
                if (player != null && !player.isPlaying) {
                    return index
                }
            }
            -1
        }
    }

    /**
     * Returns -1 when the player is no longer in the list, for example after release.
     */
    private fun indexOfPlayer(player: MediaPlayer): Int {
        return synchronized(players) {
            players.indexOf(player)
        }
    }

    private fun getPlayer(index: Int): MediaPlayer? {
        return synchronized(players) {
            // getOrNull yields null for -1 or an out-of-range index, just as it does for a
            // released slot.
            players.getOrNull(index)
        }
    }

    private fun indexFromStreamId(streamId: Int): Int {
        // Stream id 0 maps to index -1, which getPlayer turns into null.
        return streamId - 1
    }

    private fun streamIdFromIndex(index: Int): Int {
        return index + 1
    }

    override fun onError(player: MediaPlayer?, what: Int, extra: Int): Boolean {
        if (player == null) {
            return false
        }
        // A player that is not found gives index -1, and so stream id 0, which the next check
        // catches.
        val streamId = streamIdFromIndex(index = indexOfPlayer(player))
        if (streamId == 0) {
            Logger3.e(TAG, "onError, no player found")
            return false
        }
        listener?.onError(streamId)
        // Returning false tells MediaPlayer that the error was not handled here.
        return false
    }

    override fun onPrepared(player: MediaPlayer?) {
        if (player == null) {
            return
        }
        val streamId = streamIdFromIndex(index = indexOfPlayer(player))
        if (streamId == 0) {
            Logger3.e(TAG, "onPrepared, no player found")
            return
        }
        listener?.onPrepared(streamId)
    }

    /** 准备音频文件并返回 streamId，用于后续 play/pause/stop 操作。@param filePath 音频文件的本地路径 @return streamId，0 表示准备失败 */
    fun prepare(filePath: String): Int {
        // When no slot is free, -1 comes back, getPlayer returns null, and prepare returns
        // DEFAULT_STREAM_ID.
        val index = acquirePlayer()
        val player = getPlayer(index)
        if (player == null) {
            Logger3.e(TAG, "prepare, no player found, filePath:$filePath")
            return DEFAULT_STREAM_ID
        }
        val streamId = streamIdFromIndex(index = index)
        synchronized(player) {
            try {
                listener?.onPreparing(streamId)
                player.apply {
                    // reset returns a reused player to the idle state, because setDataSource
                    // throws IllegalStateException in most other states.
                    reset()
                    setDataSource(filePath)
                    setOnPreparedListener(this@MediaPlayerPool)
                    setOnErrorListener(this@MediaPlayerPool)
                    // prepareAsync returns at once; readiness arrives later through onPrepared,
                    // which calls listener.onPrepared with the same stream id.
                    prepareAsync()
                }
            } catch (e: Exception) {
                Logger3.e(TAG, "prepare, filePath:$filePath, error:$e")
                listener?.onError(streamId)
                // After a failure the player stays in its slot, so acquirePlayer can reuse it
                // because it is not playing.
                return DEFAULT_STREAM_ID
            }
        }
        return streamId
    }

    /** 暂停播放器。@param streamId 播放器的 streamId @return 是否暂停成功 */
    fun pause(streamId: Int): Boolean {
        val player = getPlayer(indexFromStreamId(streamId))
        if (player == null) {
            Logger3.e(TAG, "pause, no player found, streamId:$streamId")
            return false
        }
        synchronized(player) {
            try {
                // A player that is not playing is left untouched, and the call still returns true.
                if (player.isPlaying) {
                    player.pause()
                }
            } catch (e: Exception) {
                Logger3.e(TAG, "pause, streamId:$streamId, error:$e")
                listener?.onError(streamId)
                return false
            }
        }
        return true
    }

    /** 播放已准备好的音频。 @param streamId 播放器的 streamId @param leftVolume 左声道音量 @param rightVolume 右声道音量 @param loop 是否循环 @param rate 播放速率 @param seekPosition 起始播放位置（毫秒），null 则不跳转 @return 是否播放成功 */
    fun play(
        streamId: Int,
        leftVolume: Float,
        rightVolume: Float,
        loop: Boolean,
        rate: Float,
        seekPosition: Int?
    ): Boolean {
        val player = getPlayer(indexFromStreamId(streamId))
        if (player == null) {
            Logger3.e(TAG, "play, no player found, streamId:$streamId")
            return false
        }
        synchronized(player) {
            try {
                if (seekPosition != null) {
                    // The seek happens before start, so playback begins at seekPosition
                    // milliseconds.
                    player.seekTo(seekPosition)
                }
                player.apply {
                    isLooping = loop
                    setVolume(leftVolume, rightVolume)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // 需要android API 23以上的系统
                        playbackParams = playbackParams.setSpeed(rate)
                    } else {
                        // On versions below M the rate argument is ignored and playback runs at
                        // normal speed.
                        Logger3.w(TAG, "play, no support rate, streamId:$streamId")
                    }
                    // On a player that is already playing, play only updates looping, volume and
                    // rate without restarting.
                    if (!isPlaying) {
                        start()
                    }
                }
            } catch (e: Exception) {
                Logger3.e(TAG, "play, streamId:$streamId, error:$e")
                listener?.onError(streamId)
                return false
            }
        }
        return true
    }

    /** 释放播放器资源，将其从池中移除。@param streamId 播放器的 streamId */
    fun release(streamId: Int) {
        // The slot is set to null under the list lock so that acquirePlayer can refill it, and the
        // old player is released afterwards under its own lock.
        val player = synchronized(players) {
            indexFromStreamId(streamId).let { index ->
                players.getOrNull(index).apply {
                    // Only an index inside the list is written, because the assignment would throw
                    // where getOrNull returned null.
                    if (index in players.indices) {
                        players[index] = null
                    }
                }
            }
        }
        if (player == null) {
            Logger3.e(TAG, "release, no player found, streamId:$streamId")
            return
        }
        synchronized(player) {
            player.release()
        }
    }

    /** 停止播放器。@param streamId 播放器的 streamId @return 是否停止成功 */
    fun stop(streamId: Int): Boolean {
        val player = getPlayer(indexFromStreamId(streamId))
        if (player == null) {
            Logger3.e(TAG, "stop, no player found, streamId:$streamId")
            return false
        }
        synchronized(player) {
            try {
                // The method returns true even when stop threw; in that case the failure is
                // reported only through listener.onError.
                player.stop()
            } catch (e: Exception) {
                Logger3.e(TAG, "stop, streamId:$streamId, error:$e")
                listener?.onError(streamId)
            }
        }
        return true
    }

    companion object {
        /** 无效的 streamId，表示准备失败 */
        const val DEFAULT_STREAM_ID = 0

        private const val TAG = "tag_sound_MediaPlayerPool"
    }
}

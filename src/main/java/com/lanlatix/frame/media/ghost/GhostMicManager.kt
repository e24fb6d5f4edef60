/*
 * Tracks which uids hold a business mic and which are sending audio, and flags uids that send
 * audio without holding a mic. Each public call only launches a coroutine on serialHandler's
 * dispatcher, so calls apply in the order they are posted and all state is touched on one thread.
 * startDetection turns detection on; stopDetection turns it off and empties all three sets. A
 * change to either set runs checkGhostMics, which calls onPunishAction with true for newly flagged
 * uids and with false for flagged uids now on a mic, and reports one stat event per uid.
 */
package com.lanlatix.frame.media.ghost

import android.os.Handler
import app.common.data.AppBaseHolder
import app.rtc.RtcChannelInfo
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.android.asCoroutineDispatcher

internal class GhostMicManager(
    private val serialHandler: Handler,
    private val onPunishAction: (uids: Set<Long>, shouldMute: Boolean) -> Unit,
) : GhostMicDetector, CoroutineScope {
    companion object {
        private const val TAG = "tag_media_ghost"
    }

    /**
     * The single-thread dispatcher lets the plain HashSets and flags go without locks, and
     * SupervisorJob keeps one failing launch from cancelling the rest of the scope.
     */
    override val coroutineContext: CoroutineContext = SupervisorJob() + serialHandler.asCoroutineDispatcher()

    private val businessMicUsers = HashSet<Long>()
    private val audioStreamUsers = HashSet<Long>()
    private val ghostMicUsers = HashSet<Long>()

    private var isDetectionEnabled = false
    private var channelInfo: RtcChannelInfo? = null

    override fun startDetection(channelInfo: RtcChannelInfo) {
        launch {
            AppBaseHolder.instance.logger.i(TAG, "startDetection")
            isDetectionEnabled = true
            this@GhostMicManager.channelInfo = channelInfo
        }
    }

    override fun stopDetection() {
        launch {
            AppBaseHolder.instance.logger.i(TAG, "stopDetection")
            isDetectionEnabled = false
            clear()
        }
    }

    /**
     * When called from inside a launch it is already on this dispatcher, so it runs inline and in
     * order with the surrounding work.
     */
    private suspend fun clear() = withContext(coroutineContext) {
        AppBaseHolder.instance.logger.i(TAG, "clear")
        channelInfo = null
        audioStreamUsers.clear()
        businessMicUsers.clear()
        ghostMicUsers.clear()
    }

    override fun updateBusinessMicUsers(newMicUsers: Set<Long>) {
        launch {
            AppBaseHolder.instance.logger.d(TAG, "updateBusinessMicUsers: $newMicUsers")
            // Sets compare by content, so posting the same mic list again triggers no check. The
            // list is stored even while detection is off.
            if (newMicUsers == businessMicUsers) return@launch
            businessMicUsers.clear()
            businessMicUsers.addAll(newMicUsers)
            if (!isDetectionEnabled) return@launch
            checkGhostMics(CheckGhostReason.BizMic)
        }
    }

    override fun onUserAudioAvailable(uid: Long, available: Boolean) {
        launch {
            // Audio changes that arrive while detection is off are dropped, so streams already
            // running before startDetection are not tracked.
            if (!isDetectionEnabled) return@launch
            AppBaseHolder.instance.logger.d(TAG, "onUserAudioAvailable, uid:$uid, available:$available")
            // add and remove return true only when the set actually changed, so a repeated or
            // unknown event causes no check.
            val result = if (available) {
                audioStreamUsers.add(uid)
            } else {
                audioStreamUsers.remove(uid)
            }
            AppBaseHolder.instance.logger.d(TAG, "onUserAudioAvailable, audioStreamUsers:$audioStreamUsers")
            if (result) {
                checkGhostMics(CheckGhostReason.AudioStream)
            }
        }
    }

    private suspend fun checkGhostMics(reason: CheckGhostReason) = withContext(coroutineContext) {
        if (!isDetectionEnabled) {
            AppBaseHolder.instance.logger.d(TAG, "checkGhostMics skipped, isDetectionEnabled:$isDetectionEnabled")
            return@withContext
        }
        AppBaseHolder.instance.logger.d(TAG, "checkGhostMics, reason:$reason, businessMicUsers:$businessMicUsers, audioStreamUsers:$audioStreamUsers")
        // Users sending audio without holding a business mic
        val micUsersWithAudio = audioStreamUsers - businessMicUsers
        AppBaseHolder.instance.logger.d(TAG, "checkGhostMics, ghostMicUsers:$micUsersWithAudio")
        // Already-flagged uids are skipped, so the mute callback fires only once per uid until it
        // is restored. For example, with audio {1,2,3}, mic {2} and ghosts {1}, the difference is
        // {1,3} and only 3 is new.
        val newGhosts = micUsersWithAudio.filter { !ghostMicUsers.contains(it) }.toSet()
        if (newGhosts.isNotEmpty()) {
            AppBaseHolder.instance.logger.i(TAG, "Detected ghost mic users: $newGhosts, muting audio.")
            ghostMicUsers.addAll(newGhosts)
            onPunishAction(newGhosts, true)
            newGhosts.forEach {
                GhostMicCheckStatEvent(GhostMicCheckStatEvent.Action.Detect).apply {
                    channelProperty().value = channelInfo?.channel
                    rtcTypeProperty().value = channelInfo?.rtcType
                    uidProperty().value = it
                    reasonProperty().value = reason.value
                }.report()
            }
        }
        // Muted users who are now on a business mic get their audio back
        val usersOnMic = businessMicUsers intersect ghostMicUsers
        if (usersOnMic.isNotEmpty()) {
            AppBaseHolder.instance.logger.i(TAG, "Users found on mic: $usersOnMic, restoring audio.")
            ghostMicUsers.removeAll(usersOnMic)
            onPunishAction(usersOnMic, false)
            usersOnMic.forEach {
                GhostMicCheckStatEvent(GhostMicCheckStatEvent.Action.RESTORE).apply {
                    channelProperty().value = channelInfo?.channel
                    rtcTypeProperty().value = channelInfo?.rtcType
                    uidProperty().value = it
                    reasonProperty().value = reason.value
                }.report()
            }
        }
    }

    /**
     * value is the string written into the stat event's reason field.
     */
    enum class CheckGhostReason(val value: String) {
        BizMic("0"),
        AudioStream("1")
    }
}

/*
 * While sharing is on, this room share button waits a minute, fades and shrinks out, then shows
 * the icon of a randomly picked share channel. It keeps that icon for 30 seconds before returning
 * to the default icon. Two Runnables drive it, scheduled and cancelled on this view:
 * pickChannelTask starts the swap and hideTask reverts it. Nothing reschedules pickChannelTask
 * after the revert, so each startRotation call produces one swap. setSharing and the window attach
 * and detach callbacks decide when the cycle runs.
 */
package com.lanlatix.weparty.room.share

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.lanlatix.frame.share.data.ShareChannel
import com.lanlatix.frame.util.removeCallbacks as cancelTask
import com.lanlatix.frame.util.postDelayed as scheduleTask
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.share.ShareModule
import com.lanlatix.weparty.room.R

class RoomShareImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * Built once, at construction, from the user's region at that moment; VK is only offered to
     * RU-region users, and later region changes are not picked up.
     */
    private val channels: List<ShareChannel> = buildList {
        add(ShareChannel.FB)
        add(ShareChannel.WHATSAPP)
        if (ProfileModule.getCurrentUserInfo()?.isRURegion() == true) {
            add(ShareChannel.VK)
        }
    }
    /**
     * Set as soon as a channel is picked, before its icon appears, and null whenever the default
     * icon is shown.
     */
    var currentChannel: ShareChannel? = null
    /**
     * Remembered so that re-attaching to a window can restart the rotation.
     */
    private var sharing = false

    init {
        setImageResource(R.drawable.room_share_ic)
    }

    private val pickChannelTask = Runnable { pickRandomChannel() }
    private val hideTask = Runnable { fadeOutThenReset() }

    private fun fadeOutThenReset() {
        animate().alpha(0f).scaleX(0f).scaleY(0f).setDuration(150)
            .withEndAction { showDefaultIcon() }.start()
    }

    private fun showDefaultIcon() {
        setImageResource(R.drawable.room_share_ic)
        currentChannel = null
        animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(150).start()
    }

    private fun showChannelIcon(channel: ShareChannel) {
        setImageResource(ShareModule.getShareIcon(channel))
        animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(150).withEndAction {
            scheduleHide()
        }.start()
    }

    private fun pickRandomChannel() {
        // The list always holds at least FB and WHATSAPP, so random() never sees an empty list.
        val next = channels.random()
        currentChannel = next
        animate().alpha(0f).scaleX(0f).scaleY(0f).setDuration(150)
            .withEndAction { showChannelIcon(next) }.start()
    }

    private fun scheduleHide() {
        scheduleTask(hideTask, 30 * 1000L)
    }

    /**
     * A cancelled ViewPropertyAnimator skips its end actions, so alpha, scale and the icon are
     * reset by hand here.
     */
    fun stopRotation() {
        cancelTask(pickChannelTask)
        cancelTask(hideTask)
        animate().cancel()
        alpha = 1f
        scaleX = 1f
        scaleY = 1f
        currentChannel = null
        setImageResource(R.drawable.room_share_ic)
    }

    fun setSharing(sharing: Boolean) {
        this.sharing = sharing
        if (sharing) {
            startRotation()
        } else {
            stopRotation()
        }
    }

    // After a minute the icon switches to a random share channel, then reverts 30s later.
    fun startRotation() {
        // Cancelling first keeps repeated calls from stacking tasks and restarts the full 60
        // second wait.
        cancelTask(pickChannelTask)
        scheduleTask(pickChannelTask, 60 * 1000L)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (sharing) {
            startRotation()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Only the tasks and the icon are reset; the sharing flag survives, so onAttachedToWindow
        // can resume.
        stopRotation()
    }
}

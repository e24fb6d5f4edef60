/*
 * Shows a treasure-gift banner with the sender, a packet image by reward level, an effect and a
 * countdown. The countdown runs over an 11-second window measured from the notify's localTime.
 * showTreasure stores the notify and starts the countdown. countdownRunnable then subtracts one
 * each second, refreshes the text and reschedules itself through scheduleTick until the count
 * reaches zero. Attaching to a window recomputes the count from the stored notify, while detaching
 * or stop() removes any pending tick. The button reports the click and then opens the room route
 * itself.
 */
package com.lanlatix.weparty.headline.view

import activity.setGone
import activity.setVisible
import android.app.Activity
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.ext.setSpanOnText
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.weparty.headline.R
import com.lanlatix.weparty.module.gift.data.TreasureGiftGlobalNotify
import com.lanlatix.weparty.module.profile.view.UserNameTextView
import com.lanlatix.weparty.room.data.EnterRoomInfo
import headline.databinding.GiftTreasureHeadlineBinding
import room.headline.HeadlineClickListener
import kotlin.math.max
import app.util.resource.ResourceUtil.getColorByRes
import app.util.resource.ResourceUtil.getString

class GiftTreasureHeadline @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs) {

    private val binding = GiftTreasureHeadlineBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Kept so startCountdown can recompute the remaining time from localTime whenever the view is
     * reattached.
     */
    private var treasureInfo: TreasureGiftGlobalNotify? = null
    private var countdownSeconds: Long = 0L
    /**
     * Runs on the view's own message queue through postDelayed; it decrements first, so the text
     * always shows the value after the tick.
     */
    private val countdownRunnable = Runnable {
        countdownSeconds--
        refreshCountdownText()
        scheduleTick()
    }

    var headlineOpListener: HeadlineClickListener? = null

    private fun cancelCountdown() {
        removeCallbacks(countdownRunnable)
    }

    /**
     * Zero or below posts nothing, which ends the loop; the text is hidden only while attached.
     */
    private fun scheduleTick() {
        if (countdownSeconds <= 0) {
            if (isAttachedToWindow) {
                binding.tvCountdown.setGone()
            }
        } else {
            // Removing before posting keeps at most one pending tick, so calling startCountdown
            // from showTreasure and onAttachedToWindow does not make it count twice as fast.
            removeCallbacks(countdownRunnable)
            postDelayed(countdownRunnable, 1000)
        }
    }

    fun refreshCountdownText() {
        // While detached the text is left as is; onAttachedToWindow recomputes it later.
        if (!isAttachedToWindow) return
        // A count of 0 sets the text to "0", but the same tick's scheduleTick hides it right
        // after; negative counts hide it at once.
        if (countdownSeconds >= 0) {
            binding.tvCountdown.setVisible()
            binding.tvCountdown.text = (max(0L, countdownSeconds)).toString()
        } else {
            binding.tvCountdown.setGone()
        }
    }

    fun startCountdown() {
        val info = treasureInfo ?: return
        // Example: localTime 3500 ms ago gives remainMs 7500 and countdownSeconds 7 (truncated);
        // 11500 ms ago gives 0, and 12000 ms ago gives -1, which hides the text. A localTime in
        // the future clamps elapsed to 0, giving 11.
        val totalMs = 11000L
        val elapsedMs: Long = max(0L, System.currentTimeMillis() - info.localTime)
        val remainMs: Long = totalMs - elapsedMs
        countdownSeconds = remainMs / 1000L
        refreshCountdownText()
        scheduleTick()
    }

    fun showTreasure(info: TreasureGiftGlobalNotify?) {
        info ?: return
        treasureInfo = info
        startCountdown()

        binding.avatarIv.setImageUrl(info.avatar)
        val nickName = UserNameTextView.getDisplayName(info.uid, info.nickName)
        val desc = getString(
            R.string.headline_gift_treasure,
            nickName
        )
        val builder = SpannableStringBuilder(desc)
        builder.setSpanOnText(
            ForegroundColorSpan(getColorByRes(com.lanlatix.weparty.R.color.color_FFFFDC7B)),
            nickName
        )
        binding.descTv.text = builder

        binding.btnGo.text = getString(R.string.headline_go)
        // The listener is called first, so it still fires when no current activity exists and
        // navigation is skipped.
        binding.btnGo.setOnClickListener {
            headlineOpListener?.onHeadlineRightBtnClick()
            val currentActivity: Activity = AppUtil.currentActivity() ?: return@setOnClickListener
            val nav = Router.createRequest(currentActivity, "/room")
                .putExtra("extra_enter_room_info", EnterRoomInfo(info.roomId, "extra_enter_room_from"))
            nav.navigate()
        }

        // Levels 1 and 2 have their own drawables; any other value, including 0 or negatives, uses
        // the level-3 packet.
        val packetRes = when(info.rewardLevel) {
            1 -> com.lanlatix.weparty.R.drawable.common_gift_packet_level_1
            2 -> com.lanlatix.weparty.R.drawable.common_gift_packet_level_2
            else -> com.lanlatix.weparty.R.drawable.common_gift_packet_level_3
        }
        binding.packetIv.setImageResource(packetRes)
        binding.effectBg.setVisible()
        binding.effectBg.playAsset("headline_gift_treasure_global.tcmp4")
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Reattaching restarts from the stored notify's time, so time spent detached still counts
        // down.
        startCountdown()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelCountdown()
    }

    /**
     * Stops the effect and pending ticks but leaves the countdown text as it was.
     */
    fun stop() {
        binding.effectBg.stopPlay()
        cancelCountdown()
    }

    companion object
}

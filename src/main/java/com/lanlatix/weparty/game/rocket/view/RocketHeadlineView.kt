package com.lanlatix.weparty.game.rocket.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.aab.util.AabViewUtil
import com.lanlatix.frame.effect.svga.getSvgaParser
import com.lanlatix.frame.router.FragmentRouter
import com.lanlatix.frame.util.ActivityUtil
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.weparty.game.export.R
import com.lanlatix.weparty.game.rocket.RocketLevel
import com.lanlatix.weparty.room.data.EnterRoomInfo
import com.lanlatix.weparty.room.data.JoinRoomFrom
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import config.MallHeadlineConfig
import databinding.RocketHeadlineBinding
import headline.RocketHeadlineNotify
import java.net.URL
import kotlin.math.max
import viewext.findActivity
import viewext.gone
import activity.setVisible as visible

/**
 * 火箭头条 View
 */
class RocketHeadlineView(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

    val binding: RocketHeadlineBinding = RocketHeadlineBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * 当前展示的数据
     */
    private var currentNotify: RocketHeadlineNotify? = null

    private var countdownSeconds = 0L

    fun setKeepTime(keepTime: Long) {
    }

    private val countdownTask = Runnable {
        onCountdownTick()
    }

    private fun onCountdownTick() {
        countdownSeconds--
        updateCountdownText()
        scheduleCountdown()
    }

    private fun updateCountdownText() {
        if (!isAttachedToWindow) {
            return
        }
        // The count goes negative once the notify is more than 11 s old, and that hides the label.
        if (countdownSeconds >= 0L) {
            binding.tvCountdown.visible()
            binding.tvCountdown.text = max(0L, countdownSeconds).toString()
        } else {
            binding.tvCountdown.gone()
        }
    }

    private fun scheduleCountdown() {
        // Reaching zero ends the ticks and hides the label in the same pass, so "0" is never left
        // on screen.
        if (countdownSeconds <= 0L) {
            if (isAttachedToWindow) {
                binding.tvCountdown.gone()
            }
            return
        }
        // Drop any pending tick first. Both bindNotify and attach start the countdown, and two
        // queued ticks would count twice as fast.
        removeCallbacks(countdownTask)
        postDelayed(countdownTask, 1_000L)
    }

    private fun playEffect(type: Int, media: String?) {
        if (media.isNullOrEmpty()) {
            // With no effect URL, the default animation configured for the notify's level is used.
            getSvgaParser().OooOoo(URL(MallHeadlineConfig.getMallDefaultHeadlineResId(RocketLevel.fromValue(type))), svgaCallback)
        } else {
            getSvgaParser().OooOo0o(media, svgaCallback)
        }
    }

    fun stop() {
        binding.svgaView.OooOoO0(true)
        cancelCountdown()
    }

    fun cancelCountdown() {
        removeCallbacks(countdownTask)
    }

    fun bindNotify(notify: RocketHeadlineNotify) {
        currentNotify = notify
        // 播放 SVGA 特效
        playEffect(notify.level, notify.effectUrl)
        binding.tvTitle.text = AabViewUtil.getString(R.string.game_rocket_headline_title, notify.roomId)
        binding.avatarIv.setImageUrl(notify.avatar)
        binding.tvTip.text = AabViewUtil.getString(R.string.game_rocket_headline_tip)
        binding.clHeadline.setOnClickListener { v -> openRoom(notify, v) }
        refreshCountdown()
    }

    private fun refreshCountdown() {
        val notify = currentNotify ?: return
        val now = System.currentTimeMillis()
        // Elapsed wall-clock time since notify.time is clamped at zero for future stamps, and one
        // second is added. For a notify sent 3.5 s ago: 10000 - 3500 + 1000 = 7500 ms, shown as 7
        // seconds.
        val remainMillis = (KEEP_TIME - max(0L, now - notify.time)) + 1_000L
        countdownSeconds = remainMillis / 1_000L
        updateCountdownText()
        scheduleCountdown()
    }

    private val svgaCallback = object : SVGAParser.ParseCompletion {
        override fun onComplete(videoItem: SVGAVideoEntity) {
            // Parsing completes asynchronously, so the result is not shown if the hosting activity
            // is already unusable.
            if (ActivityUtil.isActivityBad(this@RocketHeadlineView.findActivity())) {
                return
            }
            val drawable = SVGADrawable(videoItem)
            binding.svgaView.setImageDrawable(drawable)
            binding.svgaView.OooOOo()
        }

        override fun onError() {
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Ticks were cancelled on detach, so resync the count from the notify's timestamp.
        refreshCountdown()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelCountdown()
    }

    /**
     * 打开房间
     */
    private fun openRoom(notify: RocketHeadlineNotify, view: View) {
        // The room opens through the top activity, not this view's context. If there is none, the
        // click does nothing.
        val activity = AppUtil.getTopActivity() ?: return
        FragmentRouter.of(activity, "/room")
            .putExtra("extra_enter_room_info", EnterRoomInfo(notify.roomId, JoinRoomFrom.ROCKET_HEADLINE.from, notify = notify.level))
            .start()
    }

    companion object {
        // 展示的时间 10 秒
        private const val KEEP_TIME = 10_000L
    }
}

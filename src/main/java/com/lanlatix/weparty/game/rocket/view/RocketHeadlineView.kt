/*
 * Shows one rocket headline: an SVGA background, a title and avatar for the room, a description,
 * and a seconds countdown. bindNotify stores the notify, starts decoding the background and fills
 * the text. It makes the whole root tappable to open the room, then derives the countdown from the
 * notify's lastUpdateTime. A self-reposting Runnable lowers countdownSeconds once a second until
 * it reaches zero. Attaching to a window recomputes the count, while detaching and stop() drop the
 * pending tick. A tap routes to "/room" and then tells the HeadlineOpListener.
 */
package com.lanlatix.weparty.game.rocket.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.aab.util.AabViewUtil
import com.lanlatix.frame.effect.svga.getSvgaParser
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ActivityUtil
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.weparty.game.R
import com.lanlatix.weparty.module.game.rocket.RocketLevel
import com.lanlatix.weparty.module.game.ralralia.effect.HeadlineOpListener
import com.lanlatix.weparty.room.data.EnterRoomInfo
import com.lanlatix.weparty.room.data.JoinRoomFrom
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import rocket.util.getRocketHeadlineAnimationUrl
import app.binding2.RocketHeadlineBinding
import app.rocket.RocketUpgradeNotify as RocketHeadlineNotify
import java.io.File
import java.io.FileInputStream
import java.net.URL
import kotlin.math.max
import activity.setGone as gone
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

    /**
     * Whole seconds left on the headline; a negative value hides tvCountdown.
     */
    private var countdownSeconds = 0L

    fun setKeepTime(keepTime: Long) {
    }

    /** Told when the headline is tapped (the room opens), so its holder can go away. */
    private var headlineOpListener: HeadlineOpListener? = null

    fun setHeadlineOpListener(listener: HeadlineOpListener?) {
        headlineOpListener = listener
    }

    /**
     * Runs on this view's handler; each run counts down one second and reposts itself while time
     * remains.
     */
    private val countdownTask = Runnable {
        onCountdownTick()
    }

    private fun onCountdownTick() {
        countdownSeconds--
        updateCountdownText()
        scheduleCountdown()
    }

    private fun updateCountdownText() {
        // While detached the text is left alone, because onAttachedToWindow recomputes the count
        // from the timestamp anyway.
        if (!isAttachedToWindow) {
            return
        }
        if (countdownSeconds >= 0L) {
            binding.tvCountdown.visible()
            binding.tvCountdown.text = max(0L, countdownSeconds).toString()
        } else {
            binding.tvCountdown.gone()
        }
    }

    private fun scheduleCountdown() {
        // At zero or below the tick stops reposting and the text is hidden. Going from 1 to 0, "0"
        // is set and then hidden right away, so the last visible number is 1.
        if (countdownSeconds <= 0L) {
            if (isAttachedToWindow) {
                binding.tvCountdown.gone()
            }
            return
        }
        // Clearing first keeps at most one tick pending when bindNotify and onAttachedToWindow
        // both start a countdown.
        removeCallbacks(countdownTask)
        postDelayed(countdownTask, 1_000L)
    }

    private fun playEffect(type: Int, media: String?) {
        // extraInfo is used only when it names an existing file; otherwise the animation is
        // fetched by the URL chosen from the rocket level.
        if (media.isNullOrEmpty() || !File(media).isFile) {
            getSvgaParser().decodeFromURL(URL(getRocketHeadlineAnimationUrl(RocketLevel.fromLevel(type))), svgaCallback)
        } else {
            getSvgaParser().decodeFromInputStream(FileInputStream(File(media)), media, svgaCallback, true)
        }
    }

    fun stop() {
        binding.svgaBg.stopAnimation(true)
        cancelCountdown()
    }

    fun cancelCountdown() {
        removeCallbacks(countdownTask)
    }

    fun bindNotify(notify: RocketHeadlineNotify) {
        currentNotify = notify
        // 播放 SVGA 特效
        playEffect(notify.level, notify.extraInfo)
        binding.titleTv.text = AabViewUtil.getString(R.string.game_rocket_headline_title, notify.roomId)
        binding.avatarIv.setImageUrl(notify.picUrl)
        binding.descTv.text = AabViewUtil.getString(R.string.game_rocket_headline_tip)
        // The click handler captures this notify, so a tap opens the room bound at that time.
        binding.root.setOnClickListener { v -> openRoom(notify, v) }
        refreshCountdown()
    }

    private fun refreshCountdown() {
        val notify = currentNotify ?: return
        val now = System.currentTimeMillis()
        // The elapsed time is clamped at zero, and one extra second is added before whole seconds
        // are taken. For example, 3 500 ms after the update gives 10 000 − 3 500 + 1 000 = 7 500
        // ms, which is 7 s. A future timestamp gives 11 s, and 12 000 ms after the update gives −1
        // s, so the text is hidden.
        val remainMillis = (KEEP_TIME - max(0L, now - notify.lastUpdateTime)) + 1_000L
        countdownSeconds = remainMillis / 1_000L
        updateCountdownText()
        scheduleCountdown()
    }

    private val svgaCallback = object : SVGAParser.ParseCompletion {
        override fun onComplete(videoItem: SVGAVideoEntity) {
            // A decode that finishes after the hosting activity is destroyed is dropped without
            // touching the views.
            if (ActivityUtil.isActivityDestroyed(this@RocketHeadlineView.context)) {
                return
            }
            val drawable = SVGADrawable(videoItem)
            binding.svgaBg.setImageDrawable(drawable)
            binding.svgaBg.startAnimation()
        }

        override fun onError() {
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Recomputing from lastUpdateTime counts the time spent detached, so the countdown does
        // not resume from a stale value.
        refreshCountdown()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Removes the pending tick so nothing keeps running while the view is off the window.
        cancelCountdown()
    }

    /**
     * 打开房间
     */
    private fun openRoom(notify: RocketHeadlineNotify, view: View) {
        // If there is no top activity, the tap does nothing and the listener is not called.
        val activity = AppUtil.getTopActivity() ?: return
        Router.createRequest(activity, "/room")
            .putParcelable("extra_enter_room_info", EnterRoomInfo(notify.roomId, JoinRoomFrom.ROCKET_HEADLINE.from, rocketLevel = notify.level))
            .navigate()
        // Called after the navigation request so the holder can dismiss the headline once the room
        // is opening.
        headlineOpListener?.onHeadlineBtnClick()
    }

    companion object {
        // 展示的时间 10 秒
        private const val KEEP_TIME = 10_000L
    }
}

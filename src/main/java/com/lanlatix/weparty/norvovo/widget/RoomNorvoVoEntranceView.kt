/*
 * PK entrance panel for a room, with an expanded and a collapsed layout, implementing PkPanelView.
 * bindPkInfo fills both sides' avatars, names, ids, scores and the countdown text in both layouts.
 * It then starts a one-second countdown loop that runs while attached and stops on detach. A tap
 * on the collapse control or on the collapsed panel switches layouts through setCollapse, which
 * reports each real change to the collapse listener.
 */
package com.lanlatix.weparty.norvovo.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import activity.setGone
import activity.setVisible
import app.norvovo.databinding.NorvoVoRoomEntranceBinding
import app.pk.view.PkPanelView
import app.ui.touch.GestureTouchDelegate
import app.ui.touch.TouchGestureListener
import app.util.resource.ResourceUtil
import com.lanlatix.frame.util.DateUtils2
import com.lanlatix.weparty.R
import com.lanlatix.weparty.module.norvovo.data.PKInfoData

class RoomNorvoVoEntranceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), PkPanelView {

    private val binding = NorvoVoRoomEntranceBinding.inflate(LayoutInflater.from(context), this)
    private var collapsed = false
    private var collapseListener: ((Boolean) -> Unit)? = null
    private var entranceClickListener: (() -> Unit)? = null
    private var collapseLongPressListener: ((MotionEvent) -> Unit)? = null
    private var pkInfo: PKInfoData? = null

    private val countdownRunnable = object : Runnable {
        override fun run() {
            updateCountdown()
        }
    }

    init {
        setupListeners()
    }

    override fun setEntranceClick(onClick: () -> Unit) {
        entranceClickListener = onClick
    }

    override fun setCollapseLongPress(onLongPress: (MotionEvent) -> Unit) {
        collapseLongPressListener = onLongPress
    }

    override fun setOwnerAvatarClick(onClick: () -> Unit) {
        // Avatar clicks are set directly on the image views, while the entrance and long-press
        // handlers are stored and invoked from setupListeners.
        binding.ivLeft.setOnClickListener { onClick.invoke() }
    }

    override fun setOtherAvatarClick(onClick: () -> Unit) {
        binding.ivRight.setOnClickListener { onClick.invoke() }
    }

    override fun setCollapseChangeListener(onChanged: (Boolean) -> Unit) {
        collapseListener = onChanged
    }

    override fun bindPkInfo(pkInfo: PKInfoData) {
        this.pkInfo = pkInfo
        binding.ivLeft.setImageUrl(pkInfo.ownerImg)
        binding.tvNameLeft.text = pkInfo.ownerName
        binding.tvIdLeft.text = ResourceUtil.getString(R.string.common_short_id, pkInfo.ownerId)
        binding.ivRight.setImageUrl(pkInfo.otherImg)
        binding.tvNameRight.text = pkInfo.otherName
        binding.tvIdRight.text = ResourceUtil.getString(R.string.common_short_id, pkInfo.otherId)
        binding.progress.setProgress(pkInfo.ownerScore, pkInfo.otherScore)
        binding.ivCollapseLeft.setImageUrl(pkInfo.ownerImg)
        binding.ivCollapseRight.setImageUrl(pkInfo.otherImg)
        // Formatting the countdown right away shows it before the first one-second tick.
        val countdown = DateUtils2.formatDuration(pkInfo.closeLeftTime)
        binding.tvCountDown.text = countdown
        binding.tvCollapseCountDown.text = countdown
        scheduleCountdown()
    }

    override fun isCollapsed(): Boolean = collapsed

    private fun setupListeners() {
        binding.clExpand.setOnClickListener {
            entranceClickListener?.invoke()
        }
        binding.vCollapseClick.setOnClickListener {
            setCollapse(!collapsed)
        }

        // The collapsed container is made clickable so it receives touches; a single tap toggles
        // the layout and a long press passes its event to the stored long-press handler.
        binding.clCollapse.isClickable = true
        binding.clCollapse.touchDelegate = GestureTouchDelegate(
            binding.clCollapse,
            object : TouchGestureListener {
                override fun onDown(e: MotionEvent): Boolean = true

                override fun onLongPress(e: MotionEvent) {
                    collapseLongPressListener?.invoke(e)
                }

                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    setCollapse(!collapsed)
                    return true
                }
            })
    }

    private fun setCollapse(collapse: Boolean) {
        // Setting the current state again returns early, so the listener fires only on a real
        // change.
        if (collapsed == collapse) return
        collapsed = collapse
        if (collapse) {
            // (rotation + 180) % 360 is 0 only when the arrow rests at 180 (or -180, 540).
            // Collapsing turns it there unless it is already there, and expanding turns it back to
            // 0 unless it already rests at 0.
            if ((binding.ivCollapse.rotation.toInt() + 180) % 360 != 0) {
                binding.ivCollapse.animate().rotation(180f).setDuration(300).start()
            }
            setGone(binding.clExpand)
            setVisible(binding.clCollapse)
        } else {
            if (binding.ivCollapse.rotation != 0f) {
                binding.ivCollapse.animate().rotation(0f).setDuration(300).start()
            }
            setVisible(binding.clExpand)
            setGone(binding.clCollapse)
        }
        // The listener is called after visibility has switched, so it sees the new layout.
        collapseListener?.invoke(collapse)
    }

    private fun updateCountdown() {
        // A run that arrives after detach ends the loop, and onAttachedToWindow starts it again.
        if (!isAttachedToWindow) return
        val info = pkInfo ?: return
        val countdown = DateUtils2.formatDuration(info.closeLeftTime)
        binding.tvCountDown.text = countdown
        binding.tvCollapseCountDown.text = countdown
        // The loop reposts only while closeLeftTime is positive; at zero or below it ends and the
        // last text stays.
        if (info.closeLeftTime > 0) {
            postDelayed(countdownRunnable, 1000)
        }
    }

    private fun scheduleCountdown() {
        // Clearing the pending run first keeps one loop alive when bindPkInfo and
        // onAttachedToWindow both schedule it.
        removeCallbacks(countdownRunnable)
        val info = pkInfo ?: return
        if (info.closeLeftTime > 0) {
            postDelayed(countdownRunnable, 1000)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        scheduleCountdown()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(countdownRunnable)
    }
}

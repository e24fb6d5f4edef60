/*
 * Shows a ring effect: a looping SVGA animation with sender, receiver and ring name texts, hidden
 * again after a fixed display time. play accepts only a RingEffectItem whose path is an SVGA file
 * and loads that path into svgaView. When loading finishes, the load callback shows the root and
 * posts a hide task that reports completion. hideRunnable is the state that play, that callback
 * and stop share: each removes the pending task before scheduling a new one or hiding, so a hide
 * left over from an earlier effect cannot end the current one.
 */
package com.lanlatix.weparty.module.room.ring

import activity.findBaseActivity
import activity.getViewInflater
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import app.effect.anim.EffectEntity
import com.lanlatix.frame.effect.view.AnimView2
import com.lanlatix.frame.ext.isSvgaFile
import com.lanlatix.frame.util.ActivityUtil
import com.lanlatix.frame.util.CharSequenceUtil
import com.lanlatix.frame.util.UriUtils
import com.opensource.svgaplayer.control.RequestLogger
import databinding.RingEffectBinding
import app.effect.listener.EffectListener
import app.room.ring.RingEffectItem
import svga.entity.SvgaInfo

class RingEffectView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), AnimView2 {

    /**
     * Inflated with attachToParent true, so the layout's views become children of this
     * FrameLayout; binding.root is used for visibility and for posting delayed work.
     */
    private val binding = RingEffectBinding.inflate(getViewInflater(), this, true)

    /**
     * The hide task runs 5000 ms after loading finishes, however many animation loops have played
     * by then.
     */
    private val durationMillis = 5000L

    /**
     * Most recent hide task, kept so a later play or stop can cancel it before it fires.
     */
    private var hideRunnable: Runnable? = null

    override fun addToParent(parent: ViewGroup, params: ViewGroup.LayoutParams) {
        parent.addView(this, params)
    }

    override fun removeFromParent(parent: ViewGroup) {
        parent.removeView(this)
    }

    override fun isVisibility(): Boolean {
        return visibility == View.VISIBLE
    }

    /**
     * false maps to GONE, not INVISIBLE, and isVisibility is true only for VISIBLE, so the hide
     * task sees a stopped view as not visible.
     */
    override fun setVisibility(visible: Boolean) {
        visibility = if (visible) View.VISIBLE else View.GONE
    }

    @SuppressLint("SetTextI18n")
    override fun play(entity: EffectEntity<out AnimView2>?, listener: EffectListener?) {
        // Cancels a hide pending from the previous play so it cannot complete or hide this new
        // effect early.
        binding.root.removeCallbacks(hideRunnable)
        val itemData = entity as? RingEffectItem
        when {
            // A null entity, a non-RingEffectItem or a non-SVGA path all fall to the else branch.
            itemData != null && itemData.path.isSvgaFile() -> {
                val path = itemData.path
                // An unparseable path reports 101 without loading, but the texts and click
                // listeners below are still set.
                if (UriUtils.parseUri(path) != null) {
                    binding.svgaView.apply {
                        setAutoPlay(true)
                        // Effectively endless looping; only the timed hide, a tap or stop ends the
                        // effect.
                        loops = Int.MAX_VALUE

                        setUrl(path, null, object : RequestLogger {
                            override fun logFinish(requestId: String?, finish: SvgaInfo?) {
                                // Visibility is set only here, once loading succeeds, so the
                                // display time counts from this moment.
                                binding.root.isVisible = true
                                // Hide again after the display time unless the host is gone or the view was hidden
                                binding.root.removeCallbacks(hideRunnable)
                                val hide = Runnable {
                                    if (!ActivityUtil.isActivityDestroyed(findBaseActivity()) && isVisibility()) {
                                        listener?.onComplete()
                                        binding.root.isVisible = false
                                    }
                                }
                                hideRunnable = hide
                                binding.root.postDelayed(hide, durationMillis)
                            }

                            override fun logError(requestId: String?, throwable: Throwable?) {
                                // Load failures report the same code, 101, as an unparseable path.
                                listener?.onError(101)
                            }
                        })
                    }
                } else {
                    listener?.onError(101)
                }

                // Both names go through CharSequenceUtil.truncate with a limit of 10; fromText
                // gets a trailing space and toText a leading one.
                binding.fromText.text = "${CharSequenceUtil.truncate(itemData.fromMember.name, 10)} "
                binding.toText.text = " ${CharSequenceUtil.truncate(itemData.toMember.name, 10)}"
                binding.ringNameText.text = itemData.ringName

                // Consumes clicks on the animation itself so they don't dismiss it
                binding.svgaView.setOnClickListener { }

                // A tap elsewhere ends the effect early; stop cancels the pending hide, so
                // onComplete comes from here and not also from the hide task.
                binding.root.setOnClickListener {
                    stop()
                    listener?.onComplete()
                }
            }
            else -> {
                // Reports 100 and keeps the root hidden.
                listener?.onError(100)
                binding.root.isVisible = false
            }
        }
    }

    override fun stop() {
        binding.root.removeCallbacks(hideRunnable)
        binding.svgaView.apply {
            // Stops with true passed, then clears svgaView, so the next play must load its path
            // again.
            stopAnimation(true)
            clear()
        }
        binding.root.isVisible = false
    }

    /**
     * Only pauses the animation; a pending hide task is not cancelled and still fires after the
     * display time.
     */
    override fun pause() {
        binding.svgaView.pauseAnimation()
    }

}

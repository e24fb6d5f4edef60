/*
 * Shows a full-screen dimmed guide dialog whose SVGA animation is placed so its bottom lines up
 * with an anchor Y passed in the arguments. Each time the animation starts or repeats, its
 * callback replays a fade-in, hold and fade-out of the description text. A tap on the background
 * dismisses the dialog once 300 ms have passed since setup, and every dismissal reports the guide
 * label.
 */
package com.lanlatix.weparty.room.norvovo.guide

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import app.room.binding.SvgaGuideBinding
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.room.R
import com.opensource.svgaplayer.SVGACallback
import guide.GuideReader
import java.lang.reflect.Proxy

class NorvoVoDragGuideDialog : BaseDialogFragment(R.layout.layout_room_betting_pk_drag_guide) {
    private val binding by viewBinding(SvgaGuideBinding::bind)
    private var textDescAnim: AnimatorSet? = null
    private fun playGuideTextAnim() {
        textDescAnim?.start()
    }

    override fun initViews() {
        super.initViews()
        val anchorY = arguments?.getInt(EXTRA_ANCHOR_Y) ?: -1
        // An anchor of -1 (absent or unset argument) pins the guide to the parent's top.
        if (anchorY == -1) {
            binding.svgaGuide.updateLayoutParams<ConstraintLayout.LayoutParams> {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            }
        } else {
            binding.svgaGuide.updateLayoutParams<ConstraintLayout.LayoutParams> {
                val y = anchorY
                val guideH = 520f
                val guideW = 650f
                // The guide height is scaled by screen width over 650. On a 1080 px screen, 1080 /
                // 650 * 520 = 864 px, so anchor 1000 gives topMargin 136.
                val relativeGuideH = DensityUtil.screenWidth() / guideW * guideH
                val top = (y - relativeGuideH).coerceAtLeast(0f)
                // Anchor 800 gives 800 - 864 < 0, which is clamped to 0, so the top is pinned to
                // the parent instead of using a margin.
                if (top <= 0f) {
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                } else {
                    topMargin = top.toInt()
                }
            }
        }

        // Taps within CLICK_DISMISS_DELAY ms of this timestamp are ignored, so the dialog cannot
        // be closed at once.
        initTs = System.currentTimeMillis()
        binding.view.setOnClickListener {
            if (System.currentTimeMillis() - initTs > CLICK_DISMISS_DELAY) {
                dismiss()
            }
        }
        binding.svgaGuide.callback = GuideSvgaCallback(this)
        textDescAnim = AnimatorSet().apply {
            val alpha0to1 = ObjectAnimator.ofFloat(binding.desc, View.ALPHA, 0f, 1f).apply { duration = 200 }
            // The three steps total 200 + 2550 + 500 = 3250 ms.
            val alpha1to1 = ObjectAnimator.ofFloat(binding.desc, View.ALPHA, 1f, 1f).apply { duration = 3000 - 200 - 250 }
            val alpha1to0 = ObjectAnimator.ofFloat(binding.desc, View.ALPHA, 1f, 0f).apply { duration = 500 }
            playSequentially(alpha0to1, alpha1to1, alpha1to0)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This runs on every dismissal, including the background tap.
        GuideReader.report("label_betting_pk_drag")
    }

    private var initTs = 0L
    override fun resetWindowAttributes(window: Window) {
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.attributes = window.attributes.apply {
            gravity = Gravity.CENTER
            // The window fills the screen with a transparent background, so only the 0.7 dim shows
            // behind the content.
            dimAmount = 0.7f
        }
    }

    // Callbacks not overridden here go to a proxy that does nothing
    private class GuideSvgaCallback(private val dialog: NorvoVoDragGuideDialog) : SVGACallback by
    (Proxy.newProxyInstance(
        SVGACallback::class.java.classLoader,
        arrayOf(SVGACallback::class.java)
    ) { _, _, _ -> } as SVGACallback) {
        // This replays the text fade on each loop of the SVGA.
        override fun onRepeat() {
            dialog.playGuideTextAnim()
        }

        override fun onStart() {
            dialog.playGuideTextAnim()
        }
    }

    companion object {
        const val EXTRA_ANCHOR_Y = "extra_anchor_y"

        private const val CLICK_DISMISS_DELAY = 300
    }
}

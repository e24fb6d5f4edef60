/*
 * Defines a one-page guide for the room's share button. buildGuide builds a page labelled
 * "label_big_support_share" that highlights the view tagged tag_room_share_btn and places an
 * AnimatedGuideTip below it. Whether the page may appear depends on GuideReader's state for that
 * label, and the page's condition checks the same state again. The two callback fields are state
 * held by the singleton: the guide calls shareCallback before it shows and dismissCallback when it
 * is dismissed. The tip keeps its left margin on screen and runs looping scale animations, which
 * are built on inflation, started on pulse and stopped on cancel.
 */
package com.lanlatix.weparty.room.guide

import activity.intToInt
import android.animation.ValueAnimator
import android.view.Gravity
import android.view.View
import androidx.annotation.LayoutRes
import app.guide.layout.GuideBuilder
import app.guide.layout.GuideView
import app.guide.layout.MarginInfo
import app.guide.layout.Offset
import com.lanlatix.frame.guide.core.highlight.HighLight
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.room.R
import guidebase.ChoiceModel
import guide.Guide
import guide.GuideReader
import guidepage.GuidePage

object BigSupportShareGuide : ChoiceModel() {

	override fun getGuideType(): String = "big_support_share"

	/**
	 * Same result as isLabelEnabled, so callers and the page condition use one rule.
	 */
	fun shouldShow(): Boolean = isLabelEnabled()

	fun isLabelEnabled(): Boolean {
		// Reads GuideReader's stored state for the page's label, the same label string that
		// buildGuide sets on the page.
		return GuideReader.isShown("label_big_support_share")
	}

	override fun buildGuide(): Guide {
		// Registers one page with priority 0 and setShowOnce(true). Outside touches are turned off
		// for the highlight, and its click handler does nothing.
		return guide.GuideBuilder.create(getGuideOwner())
			.addPage(
				GuidePage()
					.setLabel("label_big_support_share")
					.setCondition { isLabelEnabled() }
					.setShowOnce(true)
					.setHighlight(
						R.string.tag_room_share_btn,
						HighLight.Shape.ROUND_RECTANGLE,
						0F,
						0F,
						GuideBuilder()
							.setRelativeGuide(AnimatedGuideTip(R.layout.layout_big_support_share_guide))
							.setOutsideTouchable(false)
							.setClickListener { onHighlightClick(it) }
					)
					.setDismissible(true)
					.setPriority(0)
			)
			// The share callback hears the page as it shows.
			.onBeforeShow { shareCallback?.invoke("label_big_support_share") }
			.onDismiss { dismissCallback?.invoke(it) }
			.build()
	}

	// 点击高亮区域时无需处理
	private fun onHighlightClick(view: View) {
	}

	/**
	 * Called with the page label just before the guide shows. Because the object is a singleton,
	 * any lambda assigned here stays referenced until it is replaced or set to null.
	 */
	var shareCallback: ((String) -> Unit)? = null
	/**
	 * Receives the String that the guide's onDismiss passes. Like shareCallback, it stays set
	 * across guide builds.
	 */
	var dismissCallback: ((String) -> Unit)? = null

    /**
     * 分享引导Tip视图
     * 支持动画和适配屏幕边界
     */
    class AnimatedGuideTip(@LayoutRes layoutRes: Int) : GuideView(layoutRes, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, true) {

        /**
         * Pulse animator for tv_guide. It stays null when the layout has no such view, and the ?.
         * calls in start and cancel then skip it.
         */
        private var guideAnimator: ValueAnimator? = null

        /**
         * Each star animator is created in onInflated only if its star view exists in the inflated
         * layout.
         */
        private var star1Animator: ValueAnimator? = null

		private var star2Animator: ValueAnimator? = null

		private var star3Animator: ValueAnimator? = null

        // 适配屏幕边界
        override fun adjustOffset(relativeView: View, marginInfo: MarginInfo, outOffset: Offset) {
            // The base class computes marginInfo first, and this method only clamps the left
            // margin it produced.
            super.adjustOffset(relativeView, marginInfo, outOffset)

            // 确保Tip不会被遮挡在屏幕外
            val screenMargin = 30.intToInt()
            // The right-hand limit is the screen width minus the relative view's width and the
            // margin. For example, if 30.intToInt() gave 90 on a 1080-wide screen with a 600-wide
            // view, the limit would be 390.
            val maxTipOffset = DensityUtil.screenWidth() - relativeView.width - 30.intToInt()
            
            // A left margin of 20 would be raised to 90, and 500 would be lowered to 390. If the
            // screen is so narrow that the limit falls below the margin, this first branch wins.
            if (marginInfo.left < screenMargin) {
                // 使用screenMargin作为左边距
                marginInfo.left = screenMargin
            } else if (marginInfo.left > maxTipOffset) {
                // Pins the tip at the highest allowed left margin.
                marginInfo.left = maxTipOffset
            }

        }

        /**
         * Only builds the animators and does not start them. startPulseAnimation depends on this
         * having run first; otherwise every field is null and nothing plays.
         */
        override fun onInflated(view: View) {
            val tvView = view.findViewById<View>(R.id.tv_guide)
            if (tvView != null) {
                // Uses the mirrored background in right-to-left layouts.
                if (DensityUtil.isRtl()) {
                    tvView.setBackgroundResource(R.drawable.room_big_support_share_guide_bg_rtl)
                } else {
                    tvView.setBackgroundResource(R.drawable.room_big_support_share_guide_bg)
                }

                val animator = ValueAnimator.ofFloat(1f, 1.1f)
                animator.addUpdateListener {
                    // If animatedValue is not a Float, the scale falls back to 1.
                    tvView.scaleX = it.animatedValue as? Float ?: 1f
                    tvView.scaleY = it.animatedValue as? Float ?: 1f
                }
                // REVERSE with INFINITE repeats grows the view to 1.1 over 800 ms and back again,
                // forever. Only cancelAnimation ends it.
                animator.repeatMode = ValueAnimator.REVERSE
                animator.repeatCount = ValueAnimator.INFINITE
                animator.duration = 800
                guideAnimator = animator
            }
            view.findViewById<View>(R.id.iv_star_1)?.let { view ->
                val animator = ValueAnimator.ofFloat(1f, 1.2f, 0.8f)
                animator.addUpdateListener {
                    view.scaleX = it.animatedValue as? Float ?: 1f
                    view.scaleY = it.animatedValue as? Float ?: 1f
                }
                animator.repeatMode = ValueAnimator.REVERSE
                animator.repeatCount = ValueAnimator.INFINITE
                animator.duration = 800
                star1Animator = animator
            }
            view.findViewById<View>(R.id.iv_star_2)?.let { view ->
                val animator = ValueAnimator.ofFloat(0f, 1.2f, 0.8f)
                animator.addUpdateListener {
                    view.scaleX = it.animatedValue as? Float ?: 1f
                    view.scaleY = it.animatedValue as? Float ?: 1f
                }
                animator.repeatMode = ValueAnimator.REVERSE
                animator.repeatCount = ValueAnimator.INFINITE
                animator.duration = 800
                star2Animator = animator
            }
            view.findViewById<View>(R.id.iv_star_3)?.let { view ->
                val animator = ValueAnimator.ofFloat(0f, 1.2f, 0.8f)
                animator.addUpdateListener {
                    view.scaleX = it.animatedValue as? Float ?: 1f
                    view.scaleY = it.animatedValue as? Float ?: 1f
                }
                animator.repeatMode = ValueAnimator.REVERSE
                animator.repeatCount = ValueAnimator.INFINITE
                animator.duration = 800
                star3Animator = animator
            }
        }

        override fun startPulseAnimation(relativeView: View) {
            // Each start is null-safe, so a layout without some of these views still animates the
            // rest.
            guideAnimator?.start()
            star1Animator?.start()
            star2Animator?.start()
            star3Animator?.start()
        }

        override fun cancelAnimation() {
            // Cancelling stops the endless updates that would otherwise keep changing the inflated
            // views' scale.
            guideAnimator?.cancel()
            star1Animator?.cancel()
            star2Animator?.cancel()
            star3Animator?.cancel()
        }
    }
}

/*
 * Defines a singleton guide that points a new user at a mic seat's gift. It is available only when
 * GuideReader's state for its label and RoomLocalService.hasClickNewUserMicGift are both true, and
 * clicking the highlight sets that flag. A seat page attaches the guide while its view exists and
 * releases it afterwards. showGuide asks GuideManager to show the label. GiftGuideTip loads
 * imageUrl into the tip and moves the tip and its arrow so the arrow sits under the highlighted
 * view's centre, even when the tip is pushed in from a screen edge.
 */
package com.lanlatix.weparty.room.guide

import android.view.Gravity
import android.view.View
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import app.guide.layout.GuideBuilder
import app.guide.layout.GuideView
import app.guide.layout.MarginInfo
import app.guide.layout.Offset
import app.room.binding.GiftGuideBinding
import com.lanlatix.frame.guide.core.highlight.HighLight
import com.lanlatix.frame.guide.core.highlight.ViewHighLight
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.module.room.datasource.local.RoomLocalService
import com.lanlatix.weparty.room.sdk.data.MicIndex
import com.lanlatix.weparty.room.R
import androidx.fragment.app.FragmentActivity
import guidebase.ChoiceModel
import guide.Guide
import guide.GuideManager
import guide.GuideReader
import guidepage.GuidePage

object NewUserMicGiftGuide : ChoiceModel() {

	/**
	 * Read by GiftGuideTip.adjustOffset on every layout pass, so set it before the tip is laid
	 * out.
	 */
	var imageUrl: String? = null

	override fun getGuideType(): String = "room_guide_type_new_user_mic_gift"

	fun shouldShow(): Boolean = isAvailable()

	fun isAvailable(): Boolean {
		return GuideReader.isShown("label_new_user_mic_gift") &&
				RoomLocalService.hasClickNewUserMicGift

	}

	/**
	 * In this file it is only checked for null by hasTargetMic; the page and tip never read its
	 * value.
	 */
	var targetMicIndex: MicIndex? = null

	fun hasTargetMic() = targetMicIndex != null

	/** The seat view model's page attaches the guide while its view lives (released with it). */
	fun onViewCreated(activity: FragmentActivity?) {
		// Attaches only when an activity is given; a null activity leaves the guide detached.
		activity?.let { attach(it) }
	}

	fun onDestroyView(activity: FragmentActivity?) {
		// Releases whatever attach set up, whatever activity is passed.
		release()
	}

	/** The empty seat's avatar carries the guide's tag: the page highlights it. */
	fun showGuide(avatarView: View) {
		// post runs the request later on the avatar view's UI thread, not inline during the
		// caller's work.
		avatarView.post { GuideManager.showGuideLabel(getGuideType(), "label_new_user_mic_gift") }
	}

	override fun buildGuide(): Guide {
		// Unlike the share guide, this page does not set show-once; its condition is isAvailable.
		return guide.GuideBuilder.create(getGuideOwner())
			.addPage(
				GuidePage()
					.setLabel("label_new_user_mic_gift")
					.setCondition { isAvailable() }
					.setHighlight(
						R.string.tag_room_new_user_mic_gift,
						HighLight.Shape.ROUND_RECTANGLE,
						0F,
						0F,
						GuideBuilder()
							.setRelativeGuide(GiftGuideTip(R.layout.layout_new_user_mic_gift_guide))
							.setOutsideTouchable(false)
							.setClickListener {
								onGiftGuideClick(it)
							}
					)
					.setDismissible(true)
					.setPriority(0)
			)
			.build()
	}

	private fun onGiftGuideClick(view: View) {
		// Updates the flag that isAvailable reads, so later condition checks see the click.
		RoomLocalService.hasClickNewUserMicGift = true
	}

	class GiftGuideTip(@LayoutRes layoutRes: Int) : GuideView(layoutRes, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, true) {

		override fun adjustOffset(relativeView: View, marginInfo: MarginInfo, outOffset: Offset) {
			super.adjustOffset(relativeView, marginInfo, outOffset)
			// Without a cached rect, for example when the highlight is not a ViewHighLight, the
			// margin the base class computed stays as it is and the arrow is not moved.
			val cachedRect = (highLight as? ViewHighLight)?.cachedRect
			if (cachedRect != null) {
				// 高亮节点区域左右超出屏幕宽度，需要调整下箭头的位置
				val binding = GiftGuideBinding.bind(relativeView)
				binding.gift.setImageUrl(imageUrl)
				val left = marginInfo.left
				// A negative left means the tip would start off screen. It is moved to the
				// highlight's left edge, and the arrow goes to half the highlight width minus half
				// the arrow: highlight 200 and arrow 20 give marginStart 90, centring the arrow at
				// 100.
				if (left < 0) {
					marginInfo.left = cachedRect.left.toInt()
					val arrowLayoutParams = (binding.topArrow.layoutParams as ConstraintLayout.LayoutParams).apply {
						marginStart = if (DensityUtil.isRtl()) {
							// In RTL the start margin counts from the right. With a 600-wide tip,
							// that gives 600 - 110 = 490, which puts the arrow's centre 100 from
							// the left.
							relativeView.measuredWidth - ((cachedRect.width() + binding.topArrow.measuredWidth) / 2).toInt()
						} else {
							((cachedRect.width() - binding.topArrow.measuredWidth) / 2).toInt()
						}
					}
					binding.topArrow.layoutParams = arrowLayoutParams
				} else {
					// Right edge of the tip if it were left at the margin the base class computed.
					val realContentWidth = left + relativeView.width
					val offset = DensityUtil.screenWidth()
					if (realContentWidth > offset) {
						// 说明右边超出了
						marginInfo.left = offset - relativeView.width -
								(DensityUtil.screenWidth() - cachedRect.right.toInt())
						val arrowLayoutParams = (binding.topArrow.layoutParams as ConstraintLayout.LayoutParams).apply {
							// 设置箭头本身的横向位置与高亮区域的中心重叠
							marginStart = if (DensityUtil.isRtl()) {
								((cachedRect.width() - binding.topArrow.measuredWidth) / 2).toInt()
							} else {
								// Puts the arrow's centre half the highlight width in from the
								// tip's right edge, which is the highlight's centre.
								relativeView.measuredWidth -
										((cachedRect.width() + binding.topArrow.measuredWidth) / 2).toInt()
							}
						}
						binding.topArrow.layoutParams = arrowLayoutParams
					} else {
						// 居中
						val arrowLayoutParams = (binding.topArrow.layoutParams as ConstraintLayout.LayoutParams).apply {
							// Neither edge overflows, so the arrow is centred: a 600-wide tip with
							// a 20-wide arrow gives 290.
							marginStart = (relativeView.measuredWidth - binding.topArrow.measuredWidth) / 2
						}
						binding.topArrow.layoutParams = arrowLayoutParams
					}
				}
			}
		}
	}
}

/*
 * Shows one gift-sent notice row in a room, with sender and receiver avatars and names, the gift
 * icon, an SVIP-dependent background frame and a combo counter. A caller fills the row through
 * bindNotice, which sets up the send-back button and the background, then hands off to
 * showComboCount. showComboCount can also be called alone to update the count. The only state kept
 * between calls is lastComboTarget, which stops the same combo-target tip from playing twice in a
 * row. The delayed hide of that tip is cancelled whenever it is re-posted and when the view leaves
 * the window.
 */
package com.lanlatix.weparty.module.gift.effect

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import com.lanlatix.frame.ext.setBuilderSpanSafe
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ActivityUtil
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.frame.util.removeCallbacks as cancelDelayed
import com.lanlatix.frame.util.runOnMainThread
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.BaseActivity
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.module.gift.data.ComboTarget
import com.lanlatix.weparty.module.gift.data.SendBackpackItemNotify
import com.lanlatix.weparty.module.gift.data.SendGiftNotify
import com.lanlatix.weparty.module.level.LevelModule
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.SVIPLevel
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.opensource.svgaplayer.FillMode
import activity.findBaseActivity
import activity.setGone
import activity.setInvisible
import activity.setVisible
import binding.SendGiftNoticeBinding
import combotarget.CurrencyRequestData
import app.common.data.LazyUtils
import level.medal.SvipUtils

class SendGiftNoticeView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyle: Int = 0,
) : ConstraintLayout(context, attr, defStyle) {

    private val binding = SendGiftNoticeBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Combo target of the previous notice. The tip animation only plays when ComboTarget.fromCombo
     * gives a value different from this one.
     */
    private var lastComboTarget: ComboTarget? = null

    /**
     * Built lazily so that every post and cancel uses the same Runnable instance, which lets
     * cancelDelayed match and remove the pending hide.
     */
    private val hideComboTargetRunnable by LazyUtils.lazyUnsynchronized {
        Runnable {
            // If the hide fires after the host activity is destroyed, it does nothing.
            if (!ActivityUtil.isDestroyed(context)) {
                runOnMainThread {
                    binding.ivComboTargetTip.setInvisible()
                }
            }
        }
    }

    init {
        // With FillMode.Clear the SVGA tip clears its last frame when playback stops, instead of
        // keeping it on screen.
        binding.ivComboTargetTip.setFillMode(FillMode.Clear)
    }

    /**
     * Returns silently when the activity is not a BaseActivity or the router gives no fragment.
     * Otherwise it opens the gift panel with the given uid as the only preselected receiver.
     */
    private fun showSendGiftPanel(activity: Activity?, uid: Long) {
        val baseActivity = activity as? BaseActivity ?: return
        val sendGiftPanel = Router.create("/room/send_gift_panel") as BaseDialogFragment?
        if (sendGiftPanel == null) return
        sendGiftPanel.arguments = Bundle().apply {
            putLongArray("extra_uids", longArrayOf(uid))
        }
        sendGiftPanel.show(baseActivity.supportFragmentManager, "SendGiftPanel")
    }

    fun bindNotice(
        fromMember: UserInfo,
        toMember: UserInfo,
        backpackNotice: SendBackpackItemNotify?,
        notice: SendGiftNotify?,
        sendGiftNotice: SendGiftNotice? = null,
    ) {
        // The send-back button is only offered when the current user is the receiver, and tapping
        // it opens the panel aimed at the sender. setInvisible rather than gone keeps the row's
        // layout the same width either way.
        if (toMember.uid == ProfileModule.currentUid) {
            binding.ivSendBack.setVisible()
            binding.ivSendBack.setOnClickListener {
                showSendGiftPanel(binding.root.findBaseActivity(), fromMember.uid)
            }
        } else {
            binding.ivSendBack.setInvisible()
        }

        binding.ivAvatar.setImageUrl(fromMember.url)
        binding.ivGift.setImageUrl(notice?.giftInfo?.iconUrl)
        binding.tvSenderName.setDisplayNameWithColor(fromMember)
        binding.tvReceiverName.setDisplayNameWithColor(toMember)
        val svipLevel = fromMember.sVipLevel
        val levelInfo = LevelModule.getLevelInfo(svipLevel)
        val isRoomSendGiftFrame = levelInfo?.roomSendGiftFrame ?: false
        // Background and avatar margin are only reconfigured when a SendGiftNotify is present. A
        // backpack-only bind leaves them as the previous bind set them.
        notice?.let {
            // A dynamic frame needs both SVIP three or above and the level's roomSendGiftFrame
            // flag. For example, SVIP 4 with the flag set takes the 50dp ivBg path, while SVIP 6
            // takes the ivBgBig path.
            if (svipLevel >= SVIPLevel.THREE.level && isRoomSendGiftFrame) {
                if (SvipUtils.isSvipSixLevelOrAbove(svipLevel)) {
                    binding.ivBgBig.setVisible()
                    binding.ivBg.setInvisible()
                    val url = LevelModule.getLevelInfo(svipLevel)?.roomSendGiftFrameDynamicUrl
                    if (url != null) binding.ivBgBig.setUrl(url)
                    binding.ivAvatar.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        leftMargin = DensityUtil.dpToPx(8f)
                    }
                } else {
                    binding.ivBgBig.setGone()
                    binding.ivBg.setVisible()
                    binding.ivBg.updateLayoutParams {
                        height = DensityUtil.dpToPx(50f)
                    }
                    binding.ivAvatar.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        leftMargin = DensityUtil.dpToPx(8f)
                    }
                    val url = LevelModule.getLevelInfo(svipLevel)?.roomSendGiftFrameDynamicUrl
                    if (url != null) binding.ivBg.setUrl(url)
                }
            } else {
                // Plain static background, 36dp high with a 4dp avatar margin. Its drawable
                // depends on whether the current user is the receiver.
                binding.ivBgBig.setGone()
                binding.ivBg.setVisible()
                val bgResId = if (toMember.uid == ProfileModule.currentUid) {
                    R.drawable.gift_send_to_me_notice_bg
                } else {
                    R.drawable.gift_send_notice_bg
                }
                binding.ivBg.setImageResource(bgResId)
                binding.ivBg.updateLayoutParams {
                    height = DensityUtil.dpToPx(36f)
                }
                binding.ivAvatar.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    leftMargin = DensityUtil.dpToPx(4f)
                }
            }
        }

        showComboCount(backpackNotice, notice)
    }

    fun showComboCount(backpackNotice: SendBackpackItemNotify?, notice: SendGiftNotify?) {
        if (notice != null) {
            val combo = notice.combo
            // At exactly 99, a light strip sweeps 112dp to the right over 500ms and then hides.
            // Its translation is reset first so that every sweep starts from 0.
            if (combo == 99) {
                binding.ivLight.setVisible()
                binding.ivLight.translationX = 0f
                binding.ivLight.animate().translationX(DensityUtil.dpToPx(112f).toFloat())
                    .setDuration(500)
                    .withEndAction {
                        binding.ivLight.setGone()
                    }.start()
            } else {
                binding.ivLight.setGone()
            }
            val justCount = notice.count
            var currentComboTarget = ComboTarget.fromCombo(combo)
            var showTarget: ComboTarget? = null
            // A target equal to the last one is dropped, so the tip and the 1.4x pulse only happen
            // on the notice that first reaches it. A null target also clears lastComboTarget.
            if (lastComboTarget == currentComboTarget) {
                currentComboTarget = null
            } else {
                lastComboTarget = currentComboTarget
            }
            val count: Int
            val scaleFactor: Float
            // Worked cases: a new target gives the combo count at 1.4x; combo 5 with no new target
            // gives "x5" at 1.1x; combo 1 or lower shows notice.count with no pulse.
            when {
                currentComboTarget != null -> {
                    count = notice.combo
                    scaleFactor = 1.4f
                    showTarget = currentComboTarget
                }

                combo > 1 -> {
                    count = notice.combo
                    scaleFactor = 1.1f
                }

                else -> {
                    count = justCount
                    scaleFactor = 1f
                }
            }
            // The span covers only index 0, so just the "x" is drawn at 16sp. The trailing space
            // adds a gap after the number.
            val comboText = SpannableStringBuilder("x$count ")
            comboText.setBuilderSpanSafe(
                AbsoluteSizeSpan(DensityUtil.spToPx(16f)),
                0,
                1,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            // Scale is reset before the new text is set, so a pulse starts from normal size even
            // if an earlier one was cut off.
            binding.tvComboCount.scaleX = 1f
            binding.tvComboCount.scaleY = 1f
            binding.tvComboCount.text = comboText
            if (scaleFactor > 1f) {
                // Grows over 100ms and then shrinks back over 100ms. A ViewPropertyAnimator starts
                // on its own at the next frame.
                binding.tvComboCount.animate().scaleX(scaleFactor).scaleY(scaleFactor)
                    .setDuration(100L)
                    .withEndAction {
                        binding.tvComboCount.animate().scaleX(1f).scaleY(1f).setDuration(100L)
                            .start()
                    }
            }
            showTarget?.let { target ->
                binding.ivComboTargetTip.stopAnimation(true)
                binding.ivComboTargetTip.setVisible()
                binding.ivComboTargetTip.setAsset(CurrencyRequestData.assetFor(target))
                // Removing the pending hide first restarts the 2s timer when targets come in quick
                // succession.
                cancelDelayed(hideComboTargetRunnable)
                // Qualified so that View.postDelayed does not take over the call
                com.lanlatix.frame.util.postDelayed(hideComboTargetRunnable, 2000L)
            }
        } else if (backpackNotice != null) {
            // Backpack items have no combo logic and just show their giftCount in the same "x"
            // format.
            val giftCount = backpackNotice.giftCount
            val comboText = SpannableStringBuilder("x$giftCount ")
            comboText.setBuilderSpanSafe(
                AbsoluteSizeSpan(DensityUtil.spToPx(16f)),
                0,
                1,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            binding.tvComboCount.text = comboText
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Drops a pending hide so the Runnable does not stay queued after the view is detached.
        cancelDelayed(hideComboTargetRunnable)
    }
}

/*
 * Shows a banner in a room announcing that one member sent a gift to another. showGiftNotice fills
 * in the avatar, names, gift icon and count, and picks the background. When the current user is
 * the receiver, a send-back button opens the gift panel aimed at the sender through
 * openSendGiftPanel. Senders at SVIP level three or above whose level has an effect get a 50dp
 * background playing a downloaded SVGA animation. Other senders get a 36dp static drawable.
 */
package com.lanlatix.weparty.room.gift.widget

import viewutil.ViewVisibilityUtil
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import com.lanlatix.frame.aab.util.AabViewUtil
import com.lanlatix.weparty.commonui.BaseActivity
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.effect.svga.svgaEffect
import com.lanlatix.frame.ext.safeSetSpan
import com.lanlatix.frame.router.FragmentRouter
import com.lanlatix.frame.util.ActivityUtil
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.gift.data.GiftBatchInfo
import com.lanlatix.weparty.level.LevelHelper
import com.lanlatix.weparty.profile.ProfileProvider
import com.lanlatix.weparty.module.profile.data.SVIPLevel
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.data.RoomMember
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import databinding.SendGiftNoticeBinding
import androidx.constraintlayout.widget.ConstraintLayout
import java.net.URL

class SendGiftNoticeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Passing this as the parent attaches the inflated views straight to this layout.
     */
    private val binding = SendGiftNoticeBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Returns without doing anything if the activity is not a BaseActivity or the router yields no
     * fragment. The target uid reaches the panel under "extra_uid".
     */
    fun openSendGiftPanel(it: Activity?, uid: Long) {
        val activity = it as? BaseActivity ?: return
        val frag = FragmentRouter.createFragment("/room/send_gift_panel") as BaseDialogFragment? ?: return
        frag.arguments = Bundle().apply {
            putLong("extra_uid", uid)
        }
        frag.show(activity.supportFragmentManager, "SendGiftPanel")
    }

    fun showGiftNotice(iconUrl: String, totalCount: Int, fromMember: RoomMember, toMember: RoomMember, giftBatchInfo: GiftBatchInfo?) {
        // The send-back button appears only when the current user received the gift, so a member
        // is never offered a gift back to a notice about others.
        if (toMember.uid == ProfileProvider.currentUid()) {
            ViewVisibilityUtil.show(binding.ivSendBack)
            binding.ivSendBack.setOnClickListener {
                // 送回礼物
                openSendGiftPanel(ViewVisibilityUtil.getActivity(binding.root), fromMember.uid)
            }
        } else {
            ViewVisibilityUtil.hide(binding.ivSendBack)
        }

        //3星级以上的使用秀场礼物动画，其他的使用原来的方式
        val isVip3Plus = fromMember.sVipLevel >= SVIPLevel.THREE.type
        val hasVipEffect = LevelHelper.getLevelInfo(fromMember.sVipLevel)?.hasEffect()?: false
        if (isVip3Plus && hasVipEffect){
            // Height and avatar margin are set in both branches so that a view reused for another
            // notice does not keep the other branch's size.
            binding.ivBg.updateLayoutParams<ViewGroup.LayoutParams> {
                height = DensityUtil.dp(50f)
            }
            binding.ivAvatar.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                leftMargin = DensityUtil.dp(8f)
            }
            LevelHelper.getLevelInfo(fromMember.sVipLevel)?.also { levelInfo ->
                levelInfo.effectUrl?.also { effectUrl ->
                    svgaEffect().loadUrl(URL(effectUrl), object : SVGAParser.ParseCallback {
                        override fun onComplete(videoItem: SVGAVideoEntity) {
                            // The SVGA load finishes asynchronously, so the activity may already
                            // be gone by the time it completes.
                            if (ActivityUtil.isDestroyed(binding.ivBg.context)) return
                            binding.ivBg.setImageDrawable(SVGADrawable(videoItem))
                            binding.ivBg.startAnimation()
                        }
                        // On failure ivBg keeps whatever image it showed before.
                        override fun onError() {
                            // 不处理
                        }
                    })
                }
            }
        }else{
            binding.ivBg.updateLayoutParams<ViewGroup.LayoutParams> {
                height = DensityUtil.dp(36f)
            }
            binding.ivAvatar.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                leftMargin = DensityUtil.dp(4f)
            }
            // The receiver gets a different static background when it is the current user.
            val bgResId = if (toMember.uid == ProfileProvider.currentUid()) R.drawable.gift_send_to_me_notice_bg else R.drawable.gift_send_notice_bg
            binding.ivBg.setImageResource(bgResId)
        }
        binding.ivAvatar.setImageUrl(fromMember.avatarUrl)
        binding.ivGift.setImageUrl(iconUrl)
        binding.tvFromName.text = fromMember.name
        binding.tvToName.text = toMember.name
        // This count is overwritten below when batch info is present.
        binding.tvCount.text = AabViewUtil.getString(com.lanlatix.weparty.R.string.commonui_count, totalCount.toString())

        // Batch info replaces both the gift icon and the count text.
        if (giftBatchInfo != null) {
            binding.ivGift.setImageUrl(giftBatchInfo.iconUrl)
            val count = "x${giftBatchInfo.count}"
            val spannable = SpannableStringBuilder(count)
            // The span covers only index 0, the "x". For a count of 99 the text is "x99", where
            // the x is 16sp and the digits keep the TextView's own size.
            spannable.safeSetSpan(AbsoluteSizeSpan(DensityUtil.sp(16f)), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            binding.tvCount.text = spannable
        }

    }
}

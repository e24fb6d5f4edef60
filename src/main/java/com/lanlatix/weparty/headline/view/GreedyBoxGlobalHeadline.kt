/*
 * Draws a global headline banner for a greedy box lottery win. bindData filters by broadcast uri
 * and passes the LotteryRewardNotify to bindHeadline. bindHeadline picks an RTL or LTR background
 * asset and sets the same horizontal bias on the content block and the button. It hides the right
 * icon and colors the coin amount inside a sentence that also names the greedy box. A button tap
 * reports GREEDY_BOX_NOTIFY with no payload.
 */
package com.lanlatix.weparty.headline.view

import activity.setInvisible
import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.ext.setBuilderSpanSafe
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.headline.R
import com.lanlatix.weparty.module.headline.view.BaseHeadlineView
import com.lanlatix.weparty.module.profile.view.UserNameTextView
import com.lanlatix.weparty.module.room.data.RoomNotifyType
import headline.databinding.CommonGlobalHeadlineBinding
import app.room.notify.GlobalCalveTorNotify
import app.room.notify.LotteryRewardNotify
import app.util.resource.ResourceUtil

class GreedyBoxGlobalHeadline @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BaseHeadlineView(context, attrs, defStyleAttr) {

    private val binding = CommonGlobalHeadlineBinding.inflate(LayoutInflater.from(context), this, true)

    override fun bindData(notify: GlobalCalveTorNotify) {
        if (notify.broadcastUri == RoomNotifyType.GREEDY_BOX_NOTIFY.uri) {
            bindHeadline(notify.lotteryRewardNotify)
        }
    }

    fun bindHeadline(greedyBoxRewardNotify: LotteryRewardNotify?) {
        if (greedyBoxRewardNotify == null) return

        // Chooses the asset by layout direction, for example "headline_greedy_box_rtl.tcmp4" under
        // RTL and "headline_greedy_box.tcmp4" otherwise.
        val rtl = if (DensityUtil.isRtl()) "_rtl" else ""
        // Rotation is reset to 0, so the effect view is never left flipped; the direction comes
        // only from the chosen asset.
        binding.effectBg.rotationY = 0f
        binding.effectBg.playAsset("headline_greedy_box$rtl.tcmp4")

        // A bias of 0.54 places each view slightly past the middle of its constrained span (0 is
        // the start, 1 the end). Reassigning layoutParams makes the change take effect.
        val biasLeft = 0.54f
        val contentLp = binding.clLeftContent.layoutParams as ConstraintLayout.LayoutParams
        contentLp.horizontalBias = biasLeft
        binding.clLeftContent.layoutParams = contentLp

        val btnLp = binding.btnPlay.layoutParams as ConstraintLayout.LayoutParams
        btnLp.horizontalBias = biasLeft
        binding.btnPlay.layoutParams = btnLp

        binding.ivAvatar.setImageUrl(greedyBoxRewardNotify.rewardUidImgUrl)
        binding.tvName.text = UserNameTextView.getDisplayName(greedyBoxRewardNotify.rewardUid, greedyBoxRewardNotify.rewardUidName)
        binding.ivRightIcon.setInvisible()
        binding.btnPlay.text = ResourceUtil.getString(R.string.headline_go)

        val amountText = greedyBoxRewardNotify.rewardCoin.toString()
        // The format gets two arguments: the coin amount, then the greedy box name, which is
        // itself read from resources.
        val descText = ResourceUtil.getString(R.string.headline_win, amountText, ResourceUtil.getString(com.lanlatix.weparty.R.string.common_greedy_box))
        val sStyle = SpannableStringBuilder(descText)
        // The first match of the coin digits is colored; if the template text holds the same
        // digits earlier, that earlier run is colored instead.
        val startIndex = descText.indexOf(amountText)
        val color = ForegroundColorSpan(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FFFFEF29))
        val endIndex = startIndex + amountText.length
        sStyle.setBuilderSpanSafe(color, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        binding.tvDesc.text = sStyle

        binding.btnPlay.setOnClickListener { notifyRightBtnClick() }
    }

    private fun notifyRightBtnClick() {
        headlineOpListener?.onHeadlineRightBtnClick(RoomNotifyType.GREEDY_BOX_NOTIFY, null)
    }
}

/*
 * Shows a Teen Patti win in a headline banner. bindData reads a global notify and acts only when
 * its broadcast URI matches the Teen Patti reward type, passing the nested reward payload to
 * showReward. showReward starts the background effect, then fills the avatar, display name, a
 * fixed right icon and a description in which the coin amount is tinted. It finally sets the play
 * button to report the Teen Patti type to the headline listener.
 */
package com.lanlatix.weparty.headline.view

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import app.room.notify.GlobalCalveTorNotify
import app.room.notify.TeenPattiRewardNotify
import app.util.resource.ResourceUtil
import com.lanlatix.frame.ext.setBuilderSpanSafe
import com.lanlatix.weparty.headline.R
import com.lanlatix.weparty.module.headline.view.BaseHeadlineView
import com.lanlatix.weparty.module.profile.view.UserNameTextView
import com.lanlatix.weparty.module.room.data.RoomNotifyType
import headline.databinding.LotteryCommonHeadlineBinding
import com.lanlatix.weparty.R as commonR

class TeenPattiGlobalHeadline @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseHeadlineView(context, attrs, defStyleAttr) {

    /**
     * The layout is inflated with this view as parent and attached at construction, so every
     * binding field exists before bindData can run.
     */
    private val binding = LotteryCommonHeadlineBinding.inflate(LayoutInflater.from(context), this, true)

    override fun bindData(notify: GlobalCalveTorNotify) {
        // Notifies with any other URI are ignored, and whatever the banner showed before stays on
        // screen.
        if (notify.broadcastUri == RoomNotifyType.TEEN_PATTI_REWARD_NOTIFY.uri) {
            showReward(notify.teenPattiRewardNotify)
        }
    }

    fun showReward(teenPattiRewardNotify: TeenPattiRewardNotify?) {
        // A null payload returns before any view is touched, so the background effect is not
        // started either.
        teenPattiRewardNotify ?: return
        playEffectBackground()

        binding.ivAvatar.setImageUrl(teenPattiRewardNotify.rewardUidImgUrl)
        binding.tvName.text = UserNameTextView.getDisplayName(teenPattiRewardNotify.rewardUid, teenPattiRewardNotify.rewardUidName)
        binding.ivRightIcon.setImageResource(R.drawable.headline_teen_patti_ic)
        val rewardCoin = teenPattiRewardNotify.rewardCoin.toString()
        val rewardTipsFormat = ResourceUtil.getString(R.string.headline_teen_patti_win, rewardCoin)
        val spannable = SpannableStringBuilder(rewardTipsFormat)
        // The highlight covers the first match of the amount, e.g. coin 5000 in "won 5000" gives
        // index 4 and span 4 to 8.
        val rewardCoinIndex = rewardTipsFormat.indexOf(rewardCoin)
        spannable.setBuilderSpanSafe(
            ForegroundColorSpan(ResourceUtil.getColorByRes(commonR.color.color_FFFFEF29)),
            rewardCoinIndex, rewardCoinIndex + rewardCoin.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        binding.tvDesc.text = spannable
        // The listener is replaced on each call. If headlineOpListener is null, a tap does
        // nothing.
        binding.btnPlay.setOnClickListener {
            headlineOpListener?.onHeadlineRightBtnClick(RoomNotifyType.TEEN_PATTI_REWARD_NOTIFY, null)
        }
    }

    private fun playEffectBackground() {
        val fileName = "headline_teen_patti_reward_global.tcmp4"
        binding.effectBg.loadAssetPath(assetName = fileName)
    }

}

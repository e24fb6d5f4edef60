/*
 * Binds reward entries into tiles that take 32% of itemWidth, against 19% in the plain reward
 * list, and have a taller-than-wide shape. Each holder is sized once in onCreateViewHolder from
 * itemWidth, which defaults to the screen width. Binding then fills the background, badge, reward
 * image, coin icon and name from the item's data, with its own winning background and badge
 * drawables.
 */
package brilelio.reward

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.frame.util.DensityUtil
import activity.setInvisible
import activity.setVisible
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import brilelio.databinding.RewardTopItemBinding
import com.lanlatix.weparty.brilelio.reward.model.RewardInviteItem
import com.lanlatix.weparty.brilelio.R
import com.lanlatix.weparty.R as CommonUiR

class TopRewardAdapter(private val itemWidth: Int = DensityUtil.screenWidth()) :
    MultiTypeItemBinder<RewardInviteItem, BindingViewHolder<RewardTopItemBinding>>() {

    override fun onBindViewHolder(
        holder: BindingViewHolder<RewardTopItemBinding>,
        item: RewardInviteItem
    ) {
        val rewardInviteItem = item.data
        with(holder.binding) {
            // The background is set in both branches because recycled holders would otherwise keep
            // the previous item's drawable.
            if (rewardInviteItem.isWinning()) {
                root.setBackgroundResource(R.drawable.treasure_reward_top_bingo_bg)
            } else {
                root.setBackgroundResource(R.drawable.treasure_reward_bg)
            }
            // The badge appears only here, with a mirrored drawable for right-to-left layouts, and
            // the else branch hides it on reused holders.
            if (rewardInviteItem.isExpiredReward()) {
                if (DensityUtil.isRtl()) {
                    durationText.setBackgroundResource(R.drawable.treasure_reward_top_mark_rtl_ic)
                } else {
                    durationText.setBackgroundResource(R.drawable.treasure_reward_top_mark_ic)
                }
                durationText.setVisible()
                durationText.text = rewardInviteItem.getCountDesc()
            } else {
                durationText.setInvisible()
            }
            rewardIcon.setImageUrl(rewardInviteItem.rewardResourceUrl)
            valueIcon.setActualImageResource(CommonUiR.drawable.common_coin_16_ic)
            numText.text = rewardInviteItem.getRewardName()
        }
    }

    private fun applyItemSize(binding: RewardTopItemBinding) {
        val view = binding.root
        val layoutParams = view.layoutParams
        layoutParams.width = (itemWidth * 0.32f).toInt()
        // The height keeps a 238:296 width-to-height ratio. With itemWidth 1080 the width is 345
        // px, and the height is 345 / 238 * 296 ≈ 429.08, truncated to 429.
        layoutParams.height = (layoutParams.width / 238.0f * 296.0f).toInt()
        view.layoutParams = layoutParams
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<RewardTopItemBinding> {
        val binding = RewardTopItemBinding.inflate(inflater, parent, false)
        val holder = BindingViewHolder(binding)
        // The root's layout params come from inflating with parent and attachToRoot false, so they
        // are present before resizing.
        applyItemSize(binding)
        return holder
    }

}

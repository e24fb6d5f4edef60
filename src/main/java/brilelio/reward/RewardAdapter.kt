/*
 * Binds reward entries into square tiles for a multi-type list. Each view holder is sized once
 * when it is created, from the itemWidth passed to the constructor, which defaults to the screen
 * width. Binding then sets the background, badge, reward image, coin icon and name from the item's
 * data.
 */
package brilelio.reward

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.frame.util.DensityUtil
import activity.setInvisible
import activity.setVisible
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import brilelio.databinding.RewardItemBinding
import com.lanlatix.weparty.brilelio.reward.model.RewardItem2
import com.lanlatix.weparty.brilelio.R
import com.lanlatix.weparty.R as CommonUiR

class RewardAdapter(private val itemWidth: Int = DensityUtil.screenWidth()) :
    MultiTypeItemBinder<RewardItem2, BindingViewHolder<RewardItemBinding>>() {

    override fun onBindViewHolder(
        holder: BindingViewHolder<RewardItemBinding>,
        item: RewardItem2
    ) {
        val rewardInviteItem = item.data
        with(holder.binding) {
            // Both branches set a background because holders are recycled, and a skipped branch
            // would leave the previous item's background on the tile.
            if (rewardInviteItem.isWinning()) {
                root.setBackgroundResource(R.drawable.treasure_reward_bingo_bg)
            } else {
                root.setBackgroundResource(R.drawable.treasure_reward_bg)
            }
            // The badge text is shown only in this case, and the other branch hides it so a reused
            // holder does not keep old text. Right-to-left layouts get a mirrored badge drawable.
            if (rewardInviteItem.isExpiredReward()) {
                if (DensityUtil.isRtl()) {
                    durationText.setBackgroundResource(R.drawable.treasure_reward_mark_rtl_ic)
                } else {
                    durationText.setBackgroundResource(R.drawable.treasure_reward_mark_ic)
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

    private fun applyItemSize(binding: RewardItemBinding) {
        val view = binding.root
        val layoutParams = view.layoutParams
        // The side is 19% of itemWidth, truncated: with itemWidth 1080 it is 205 px, and the
        // height copies it to make a square.
        layoutParams.width = (itemWidth * 0.19f).toInt()
        layoutParams.height = layoutParams.width
        view.layoutParams = layoutParams
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<RewardItemBinding> {
        val binding = RewardItemBinding.inflate(inflater, parent, false)
        val holder = BindingViewHolder(binding)
        // The layout params exist here because the view was inflated against parent. Sizing once
        // per holder is enough because itemWidth is a val.
        applyItemSize(binding)
        return holder
    }

}

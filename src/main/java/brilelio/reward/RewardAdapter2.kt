/*
 * Binds reward cells in a multi-type list, each showing a RewardItem2's image and name, plus a
 * duration badge for expired-type rewards. The width passed to the constructor is applied once per
 * cell, when its holder is created, so binding never resizes cells.
 */
package brilelio.reward

import activity.setInvisible
import activity.setVisible
import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.brilelio.R
import brilelio.databinding.GetRewardItemBinding
import com.lanlatix.weparty.brilelio.reward.model.RewardItem2

class RewardAdapter2(private val containerWidth: Int) : MultiTypeItemBinder<RewardItem2, BindingViewHolder<GetRewardItemBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<GetRewardItemBinding> {
        val holder = BindingViewHolder(GetRewardItemBinding.inflate(inflater, parent, false))
        // Sizing happens here rather than in bind because the width depends only on
        // containerWidth, so once per holder is enough.
        applyItemWidth(holder.binding)
        return holder
    }

    override fun onBindViewHolder(holder: BindingViewHolder<GetRewardItemBinding>, item: RewardItem2) {
        val rewardDetail = item.data
        if (rewardDetail.isExpiredReward()) {
            // The badge drawable is mirrored for right-to-left layouts.
            if (DensityUtil.isRtl()) {
                holder.binding.durationText.setBackgroundResource(R.drawable.treasure_reward_mark_rtl_ic)
            } else {
                holder.binding.durationText.setBackgroundResource(R.drawable.treasure_reward_mark_ic)
            }
            holder.binding.durationText.setVisible()
            holder.binding.durationText.text = rewardDetail.getCountDesc()
        } else {
            // For other rewards the badge is hidden, while the image and name below are set either
            // way.
            holder.binding.durationText.setInvisible()
        }
        holder.binding.rewardIcon.setImageUrl(rewardDetail.rewardResourceUrl)
        holder.binding.numText.text = rewardDetail.getRewardName()
    }

    // Each item takes 23% of the container width.
    private fun applyItemWidth(binding: GetRewardItemBinding) {
        val itemView = binding.root
        val layoutParams = itemView.layoutParams
        // containerWidth is taken in pixels like layoutParams.width, and toInt truncates, so a
        // width of 1080 gives 248.4, stored as 248.
        layoutParams.width = (containerWidth * 0.23f).toInt()
        itemView.layoutParams = layoutParams
    }

}

/*
 * Binds reward items for a reward tab list. Each holder shows the reward image and its count
 * description. The reward type label appears only when the adapter was built for the room online
 * user tab. Each item's width is set to a fixed share of the width passed to the constructor.
 */
package com.lanlatix.weparty.game.rocket.adapter

import activity.setGone
import activity.setVisible
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.net.toUri
import androidx.core.view.updateLayoutParams
import app.game.binding.RocketLevelRewardItemBinding
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.game.rocket.data.TopRewardTabIndex
import com.lanlatix.weparty.module.operation.activity.RewardDetailData

internal class RocketRewardTabAdapter(
    private val tabIndex: TopRewardTabIndex?,
    private val parentWidth: Int
) : MultiTypeItemBinder<RewardDetailData, RocketRewardTabAdapter.RewardTabViewHolder>() {

    override fun onBindViewHolder(holder: RewardTabViewHolder, item: RewardDetailData) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RewardTabViewHolder {
        return RewardTabViewHolder(RocketLevelRewardItemBinding.inflate(inflater, parent, false))
    }

    inner class RewardTabViewHolder(binding: RocketLevelRewardItemBinding) : BindingViewHolder<RocketLevelRewardItemBinding>(binding) {

        fun bind(data: RewardDetailData) {
            // A null `tabIndex` takes the else branch, like any other tab, and hides the type
            // label. Both branches set visibility, so recycled holders do not keep a stale label.
            if (tabIndex == TopRewardTabIndex.RoomOnlineUser) {
                binding.ivRewardType.setVisible()
                binding.tvRewardType.setVisible()
                binding.tvRewardType.text = data.getResourceTypeName()
            } else {
                binding.ivRewardType.setGone()
                binding.tvRewardType.setGone()
            }
            binding.reward.rewardIcon.setImageURI(data.rewardResourceUrl.toUri(), true)
            binding.reward.rewardText.text = data.getCountDesc()
            // The width is 30% of `parentWidth`, truncated. For example, 1000 px gives 300 px, so
            // about three items fit across. The value is fixed when the adapter is constructed and
            // does not follow later parent resizes.
            binding.root.updateLayoutParams<ViewGroup.LayoutParams> {
                this.width = (parentWidth * 0.3f).toInt()
            }
        }
    }

}

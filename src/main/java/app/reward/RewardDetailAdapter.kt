/*
 * Binds a RewardDetailData item into a RedPacketRewardBinding row, showing its resource image and
 * the count text produced by getCountDesc.
 */
package app.reward

import android.view.LayoutInflater
import android.view.ViewGroup
import app.room.binding.RedPacketRewardBinding
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.module.operation.activity.RewardDetailData

class RewardDetailAdapter : MultiTypeItemBinder<RewardDetailData, BindingViewHolder<RedPacketRewardBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<RedPacketRewardBinding> {
        val binding = RedPacketRewardBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    /**
     * Visibility is never changed here, so both views keep whatever visibility the inflated layout
     * gives them, unlike in the rank adapter.
     */
    override fun onBindViewHolder(holder: BindingViewHolder<RedPacketRewardBinding>, item: RewardDetailData) {
        val ivReward = holder.binding.ivReward
        ivReward.setImageUrl(item.rewardResourceUrl)
        val tvCount = holder.binding.tvCount
        tvCount.text = item.getCountDesc()
    }
}

/*
 * Binds each `BigSupportInviteRewardItemData` into an inflated reward row. Each bind fills the
 * image, the localized name and the count from the item's `reward`.
 */
package app.reward.adapter

import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import app.reward.model.BigSupportInviteRewardItemData
import app.session.LocaleManagerHolder
import app.ui.binding.BigSupportInviteRewardBinding
import android.view.LayoutInflater
import android.view.ViewGroup

class RewardDetailAdapter :
    MultiTypeItemBinder<BigSupportInviteRewardItemData, BindingViewHolder<BigSupportInviteRewardBinding>>() {
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<BigSupportInviteRewardBinding> {
        // `false` leaves attaching the row to the parent to the list itself, as list view holders
        // require.
        val binding = BigSupportInviteRewardBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<BigSupportInviteRewardBinding>,
        item: BigSupportInviteRewardItemData
    ) {
        val reward = item.reward
        // All three views are set on every bind, so a recycled row never keeps the previous item's
        // image or text.
        holder.binding.ivReward.setImageUrl(reward.rewardResourceUrl)
        // If `getInstance()` returns null, the safe call passes a null tag, and choosing a name is
        // left to `getRewardName`.
        holder.binding.tvName.text = reward.getRewardName(LocaleManagerHolder.getInstance()?.getLanguageTag())
        holder.binding.tvCount.text = reward.getCountDesc()
    }
}

/*
 * Binds reward tiles that show an image, a type name and a count from the item's reward. Each
 * tile's width is a fixed share of the container width given by the caller. The width does not
 * depend on the item, so it is applied once when the holder is created rather than on each bind.
 */
package app.reward.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.reward.model.BigSupportInviteRewardItemData
import app.ui.binding.InviteRewardBinding2
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder

class RewardAdapter(private val containerWidth: Int) : MultiTypeItemBinder<BigSupportInviteRewardItemData, BindingViewHolder<InviteRewardBinding2>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<InviteRewardBinding2> {
        val holder=BindingViewHolder(InviteRewardBinding2.inflate(inflater, parent, false))
        // Done at creation, so recycled holders keep this width without it being computed again.
        applyItemWidth(holder.binding)
        return holder
    }

    override fun onBindViewHolder(holder: BindingViewHolder<InviteRewardBinding2>, item: BigSupportInviteRewardItemData) {
        val reward=item.reward
        holder.binding.ivReward.setImageUrl(reward.rewardResourceUrl)
        holder.binding.tvName.text=reward.getResourceTypeName()
        holder.binding.tvCount.text=reward.getCountDesc()
    }

    private fun applyItemWidth(binding:InviteRewardBinding2){
        val itemView=binding.root
        val params=itemView.layoutParams
        // Thirty percent of the container, truncated toward zero: a 1080-pixel container gives
        // 324, and a 1001-pixel one gives 300 (300.3 truncated).
        params.width=(containerWidth*0.3f).toInt()
        // Assigning the params back makes the view take the new width. The root already has layout
        // params because it was inflated with a parent.
        itemView.layoutParams=params
    }

}

/*
 * Binds one red-packet rank entry into a RedPacketUserBinding row. The avatar and nickname are
 * always set, while the reward icon and count appear only when the entry has a coin-type reward.
 * Both reward views are set on every bind because holders are recycled between items.
 */
package app.reward

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.room.binding.RedPacketUserBinding
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.module.operation.activity.ProductTypeConstant
import com.lanlatix.weparty.room.data.RedPacketRankRewardInfo

class RedPacketRankAdapter : MultiTypeItemBinder<RedPacketRankRewardInfo, BindingViewHolder<RedPacketUserBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<RedPacketUserBinding> {
        val binding = RedPacketUserBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<RedPacketUserBinding>, item: RedPacketRankRewardInfo) {
        val avatar = holder.binding.avatar
        avatar.setImageUrl(item.avatar)
        val tvNickname = holder.binding.tvNick
        tvNickname.text = item.name
        // Only the first reward whose type equals the coin product type is used; if rewards is
        // null or holds only non-coin rewards, rewardData is null and the else branch runs.
        val rewardData = item.rewards?.firstOrNull {
            it.rewardResourceType == ProductTypeConstant.Coin.type
        }
        // With no coin reward, ivReward and tvCount are hidden so a recycled holder shows nothing
        // from the previous item.
        rewardData?.let { data ->
            val ivReward = holder.binding.ivReward
            // This is set back to VISIBLE each time because an earlier bind of this holder may
            // have hidden it.
            ivReward.visibility = View.VISIBLE
            ivReward.setImageUrl(data.rewardResourceUrl)
            val tvCount = holder.binding.tvCount
            tvCount.visibility = View.VISIBLE
            tvCount.text = data.getCountDesc()
        } ?: run {
            // INVISIBLE rather than GONE keeps the views' space, so rows with and without a coin
            // reward keep the same layout.
            holder.binding.ivReward.visibility = View.INVISIBLE
            holder.binding.tvCount.visibility = View.INVISIBLE
            holder.binding.tvCount.text = ""
        }
    }
}

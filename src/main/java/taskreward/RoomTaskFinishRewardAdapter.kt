/*
 * Binds a RoomTaskFinishRewardItem to a list row that shows the reward image, count and
 * description. The multitype list inflates the row once per holder and rebinds it for each item.
 */
package taskreward

import android.view.LayoutInflater
import android.view.ViewGroup
import app.roomtask.binding.TaskFinishItemBinding
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.roomtask.data.RoomTaskFinishRewardItem

class RoomTaskFinishRewardAdapter : MultiTypeItemBinder<RoomTaskFinishRewardItem, BindingViewHolder<TaskFinishItemBinding>>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<TaskFinishItemBinding> {
        // attachToParent is false because the RecyclerView adds the row itself.
        val binding = TaskFinishItemBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<TaskFinishItemBinding>, item: RoomTaskFinishRewardItem) {
        // Every bind sets all three fields, so a recycled row keeps nothing from its previous
        // item.
        holder.binding.ivReward.setImageUrl(item.rewardImg)
        holder.binding.tvRewardCount.text = item.rewardCount
        holder.binding.tvRewardDesc.text = item.rewardDesc
    }
}

package com.lanlatix.weparty.level.roomlevel.adapter.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.level.binding.ItemRoomLevelUpgradeRewardBinding
import app.level.resource.RoomLevelResources
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.module.level.roomlevel.data.RoomLevelRewardItem

/**
 * Renders one room-level upgrade reward as a name plus an icon, both looked up in
 * RoomLevelResources.
 */
class RoomLevelRewardItemViewBinder : MultiTypeItemBinder<RoomLevelRewardItem, RoomLevelRewardItemViewBinder.RoomLevelRewardViewHolder>() {


    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RoomLevelRewardViewHolder {
        // attachToRoot stays false because RecyclerView attaches item views itself.
        val binding = ItemRoomLevelUpgradeRewardBinding.inflate(inflater, parent, false)
        return RoomLevelRewardViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RoomLevelRewardViewHolder, item: RoomLevelRewardItem) {
       holder.bindItem(item)
    }
    inner class RoomLevelRewardViewHolder(binding: ItemRoomLevelUpgradeRewardBinding): BindingViewHolder<ItemRoomLevelUpgradeRewardBinding>(binding){
      fun bindItem(item: RoomLevelRewardItem){
          binding.apply {
              // The name depends only on the reward type, while the icon also varies with level.
              giftName.text = RoomLevelResources.getRoomLevelConfigName(item.type)
              ivGift.setImageUrl(RoomLevelResources.getRoomLevelConfigUrl(item.type, item.level))
          }
      }
    }
}

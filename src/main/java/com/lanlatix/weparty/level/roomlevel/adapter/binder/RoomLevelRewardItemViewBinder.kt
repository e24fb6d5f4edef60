/*
 * Turns each RoomLevelRewardItem into a view holder inflated from
 * ItemRoomLevelUpgradeRewardBinding and hands all binding work to that holder's bindItem.
 */
package com.lanlatix.weparty.level.roomlevel.adapter.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.level.binding.ItemRoomLevelUpgradeRewardBinding
import app.level.resource.getRoomLevelConfigName
import app.level.resource.getRoomLevelConfigUrl
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.module.level.roomlevel.data.RoomLevelRewardItem

/**
 * Renders one room-level upgrade reward as a name plus an icon, both looked up in
 * 
 */
class RoomLevelRewardItemViewBinder : MultiTypeItemBinder<RoomLevelRewardItem, RoomLevelRewardItemViewBinder.RoomLevelRewardViewHolder>() {


    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RoomLevelRewardViewHolder {
        val binding = ItemRoomLevelUpgradeRewardBinding.inflate(inflater, parent, false)
        return RoomLevelRewardViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RoomLevelRewardViewHolder, item: RoomLevelRewardItem) {
       holder.bindItem(item)
    }
    /**
     * Inner holder that fills the reward views; it keeps no per-item state, so bindItem fully
     * rewrites both views on every bind.
     */
    inner class RoomLevelRewardViewHolder(binding: ItemRoomLevelUpgradeRewardBinding): BindingViewHolder<ItemRoomLevelUpgradeRewardBinding>(binding){
      fun bindItem(item: RoomLevelRewardItem){
          binding.apply {
              giftName.text = getRoomLevelConfigName(item.type)
              // The name depends only on the reward type, while the icon URL also takes the level,
              // so one reward type can show different artwork at different levels.
              giftImage.setImageUrl(getRoomLevelConfigUrl(item.type, item.level))
          }
      }
    }
}

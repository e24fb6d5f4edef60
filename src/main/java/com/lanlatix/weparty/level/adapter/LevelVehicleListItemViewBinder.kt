/*
 * Binds a vehicle reward row showing a level label, the vehicle's image and name, and a lock icon
 * that stays visible until the vehicle is received. Tapping the vehicle image builds a car-type
 * reward preview from the static image and dynamic resource URLs. The preview is shown through the
 * fragment manager of the activity hosting the tapped view.
 */
package com.lanlatix.weparty.level.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.level.VehicleListItem
import app.level.binding.LevelVehicleListItemBinding
import activity.findBaseActivity
import activity.setGone
import activity.setVisible
import app.util.click.setClickListener as setSafeOnClickListener
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.level.rewardpreview.LevelRewardPreviewFactory
import com.lanlatix.weparty.module.operation.activity.ProductTypeConstant

class LevelVehicleListItemViewBinder :
    MultiTypeItemBinder<VehicleListItem, BindingViewHolder<LevelVehicleListItemBinding>>() {
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<LevelVehicleListItemBinding> {
        val binding = LevelVehicleListItemBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<LevelVehicleListItemBinding>,
        item: VehicleListItem
    ) {
        //赋值文字等级信息
        holder.binding.levelView.setLevel(item.level)
        //赋值座驾icon
        holder.binding.vehicleIcon.setImageUrl(item.vehicleImg)
        //赋值座驾名字
        holder.binding.vehicleText.text = item.vehicleName
        //是否展示ivUnlock
        if (item.received) {
            // Both branches set the icon's visibility, so a recycled holder never keeps the lock
            // state of a previous vehicle.
            holder.binding.unlockIcon.setGone()
        } else {
            holder.binding.unlockIcon.setVisible()
        }
        //点击跳转到popup
        holder.binding.vehicleIcon.setSafeOnClickListener {
            // The host activity is found from the tapped view. If no activity is found, or build()
            // returns null, no preview opens.
            it.findBaseActivity()?.let { act ->
                LevelRewardPreviewFactory()
                    .setRewardType(ProductTypeConstant.Car.type)
                    .setRewardImg(item.vehicleImg)
                    .setDynamicResourceUrl(item.vehicleDynamicUrl)
                    .build()
                    ?.startPreview(act.supportFragmentManager)
            }
        }
    }
}

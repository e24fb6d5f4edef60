/*
 * Shows a placeholder row for a profile section that has no content. It inflates a layout holding
 * a message view and an icon view. On bind, it picks the message string and the icon that match
 * the item's empty type.
 */
package com.lanlatix.weparty.profile.userprofile.view

import android.view.LayoutInflater
import android.view.ViewGroup
import app.profile.model.ProfileSectionEmptyData as SectionEmptyData
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.profile.R
import com.lanlatix.weparty.profile.userprofile.data.ProfileEmptyType
import profile.binding.ProfileEmptyBinding

class EmptyItemViewBinder : MultiTypeItemBinder<SectionEmptyData, BindingViewHolder<ProfileEmptyBinding>>() {
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<ProfileEmptyBinding> {
        // Inflates without attaching to the parent, because RecyclerView adds the item view to the
        // list itself.
        val binding = ProfileEmptyBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<ProfileEmptyBinding>,
        item: SectionEmptyData
    ) {
        // Each listed type sets both the text and the icon from the matching resources. For
        // example, Car uses profile_car_empty with profile_car_empty_ic. The else branch covers
        // the remaining type values without touching either view.
        when(item.type) {
            ProfileEmptyType.PhotoWall -> {
                holder.binding.tvEmpty.text = ResourceUtil.getString(R.string.profile_photo_wall_empty)
                holder.binding.ivEmpty.setImageResource(R.drawable.profile_photo_empty_ic)
            }

            ProfileEmptyType.Car -> {
                holder.binding.tvEmpty.text = ResourceUtil.getString(R.string.profile_car_empty)
                holder.binding.ivEmpty.setImageResource(R.drawable.profile_car_empty_ic)
            }

            ProfileEmptyType.AvatarFrame -> {
                holder.binding.tvEmpty.text = ResourceUtil.getString(R.string.profile_frame_empty)
                holder.binding.ivEmpty.setImageResource(R.drawable.profile_avatar_frame_empty_ic)
            }

            ProfileEmptyType.Medal -> {
                holder.binding.tvEmpty.text = ResourceUtil.getString(R.string.profile_medal_empty)
                holder.binding.ivEmpty.setImageResource(R.drawable.profile_medal_empty_ic)
            }

            ProfileEmptyType.GiftWall -> {
                holder.binding.tvEmpty.text = ResourceUtil.getString(R.string.profile_gift_wall_empty)
                holder.binding.ivEmpty.setImageResource(R.drawable.profile_gift_empty_ic)
            }

            else -> {
            }
        }
    }
}

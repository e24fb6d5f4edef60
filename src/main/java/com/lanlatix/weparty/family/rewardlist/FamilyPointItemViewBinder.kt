/*
 * Binds a FamilyPointItem into one list row. The score, reward image and reward count are always
 * shown, while the name and avatar appear only when a user name is present. Because rows are
 * recycled, every branch sets both visibility and background rather than relying on the inflated
 * defaults.
 */
package com.lanlatix.weparty.family.rewardlist

import android.view.LayoutInflater
import android.view.ViewGroup
import activity.setGone
import activity.setVisible
import app.family.databinding.ItemFamilyPointTabBinding
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder

internal class FamilyPointItemViewBinder : MultiTypeItemBinder<FamilyPointItem, BindingViewHolder<ItemFamilyPointTabBinding>>() {
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<ItemFamilyPointTabBinding> {
        // The view is not attached to the parent here, because the list attaches it itself.
        val binding = ItemFamilyPointTabBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemFamilyPointTabBinding>,
        item: FamilyPointItem
    ) {
        holder.binding.weeklyPoints.text = item.score.toString()
        holder.binding.image.setImageUrl(item.rewardImg)
        holder.binding.countText.text = item.rewardCount
        // A null or empty name hides both the name and the avatar, even if an avatar URL is set.
        if (item.userName?.isNotEmpty() == true) {
            holder.binding.nameText.setVisible()
            holder.binding.nameText.text = item.userName
            holder.binding.avatar.setVisible()
            holder.binding.avatar.setImageUrl(item.avatarUrl)
        } else {
            holder.binding.nameText.setGone()
            holder.binding.avatar.setGone()
        }
        // Alternate rows get a darker background.
        if (holder.layoutPosition % 2 == 1) {
            holder.binding.root.setBackgroundColor(ResourceUtil.getColorByRes(R.color.color_4D000000))
        } else {
            // Clearing the background stops a recycled odd row's colour from carrying over to an
            // even position.
            holder.binding.root.background = null
        }
    }
}

/*
 * Shows a room member level privilege as a plain icon and title, with no level label and no click
 * handling, using the same RoomMemberLevelText lookups as the clickable variant.
 */
package com.lanlatix.weparty.level.roomlevel.adapter.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.weparty.level.databinding.RoomMemberLevelPrivilegeItemSimpleBinding
import app.level.resource.RoomMemberLevelText
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.module.level.roomlevel.data.RoomMemberLevelPrivilegeItem

class RoomMemberLevelPrivilegeItemViewBinder: MultiTypeItemBinder<RoomMemberLevelPrivilegeItem, BindingViewHolder<RoomMemberLevelPrivilegeItemSimpleBinding>>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<RoomMemberLevelPrivilegeItemSimpleBinding> {
        return BindingViewHolder(
            RoomMemberLevelPrivilegeItemSimpleBinding.inflate(
                inflater, parent, false
            )
        )
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<RoomMemberLevelPrivilegeItemSimpleBinding>,
        item: RoomMemberLevelPrivilegeItem
    ) {
        // The icon URL is keyed by both resLevel and the resource type, whereas the title below
        // uses the type alone, so two levels of one privilege share a name but may differ in icon.
        holder.binding.nivPrivilege.setImageUrl(
            RoomMemberLevelText.getPrivilegeIconUrl(item.resLevel, item.roomMemberLevelResType)
        )
        holder.binding.privilegeNameText.text = RoomMemberLevelText.getTitle(item.roomMemberLevelResType)
    }

}

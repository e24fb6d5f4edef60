/*
 * Binds one room member level privilege into a row showing its icon, its title and, when the item
 * asks for it, a level label, and reports taps on the row to the callback passed to the
 * constructor. The icon URL and title come from RoomMemberLevelText lookups keyed by the item's
 * resource level and type.
 */
package com.lanlatix.weparty.level.roomlevel.adapter.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import activity.setGone
import activity.setVisible
import app.level.binding.PrivilegeItemBinding
import app.level.resource.RoomMemberLevelText
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.module.level.roomlevel.data.RoomMemberLevelPrivilegeItem

class ClickableRoomMemberLevelPrivilegeItemViewBinder(
    private val onItemClick: (RoomMemberLevelPrivilegeItem) -> Unit
): MultiTypeItemBinder<RoomMemberLevelPrivilegeItem, BindingViewHolder<PrivilegeItemBinding>>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<PrivilegeItemBinding> {
        return BindingViewHolder(
            PrivilegeItemBinding.inflate(inflater, parent, false)
        )
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<PrivilegeItemBinding>,
        item: RoomMemberLevelPrivilegeItem
    ) {
        with(holder.binding) {
            icon.setImageUrl(RoomMemberLevelText.getPrivilegeIconUrl(item.resLevel, item.roomMemberLevelResType))
            privilegeName.text = RoomMemberLevelText.getTitle(item.roomMemberLevelResType)
            // Both branches set visibility because holders are recycled; without the else branch a
            // row could keep a label from an earlier item.
            if (item.needShowLevel) {
                extraLevel.setVisible()
                extraLevel.text = ResourceUtil.getString(R.string.level_user_level_3, item.level.toString())
            } else {
                extraLevel.setGone()
            }
            // The listener is replaced on each bind, so the captured item always matches what the
            // row now shows.
            root.setOnClickListener {
                onItemClicked(item, it)
            }
        }
    }

    private fun onItemClicked(item: RoomMemberLevelPrivilegeItem, view: View) {
        onItemClick.invoke(item)
    }

}

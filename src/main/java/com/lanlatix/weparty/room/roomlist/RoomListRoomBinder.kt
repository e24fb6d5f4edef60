/*
 * Binds one room row from the item's WPRoomInfo. It fills the owner, room and tag views, and hides
 * the optional flag and family frame when their URLs are empty. A tap goes to the
 * RoomClickCallback given to the constructor, together with the row's position and room info.
 */
package com.lanlatix.weparty.room.roomlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.room.binding.RoomListItemBinding
import app.room.notify.RoomListItemData
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.module.profile.data.Gender
import com.lanlatix.weparty.room.data.WPRoomInfo

class RoomListRoomBinder(private val roomClickCallback: RoomClickCallback) : MultiTypeItemBinder<RoomListItemData, BindingViewHolder<RoomListItemBinding>>() {

    companion object {}

    override fun onBindViewHolder(holder: BindingViewHolder<RoomListItemBinding>, item: RoomListItemData) {
        val roomInfo = item.roomInfo
        with(holder.binding) {
            // Any gender value other than the female one shows the male icon.
            ownerGender.setImageResource(
                if (roomInfo.ownerGender == Gender.FEMALE.gender) R.drawable.common_gender_female_pink_16_ic
                else R.drawable.common_gender_male_blue_16_ic
            )
            roomOwnerName.setDisplayNameWithColor(roomInfo.toUserInfo())
            roomName.text = item.roomInfo.roomName
            roomCover.setImageUrl(item.roomInfo.roomCoverUrl)
            roomMembers.text = item.roomInfo.memberCount.toString()
            roomWave.setActualImageResource(R.drawable.common_online_wave)
            // adapterPosition is read when the tap happens, not at bind time. RecyclerView gives
            // -1 (NO_POSITION) if the row has left the adapter.
            root.setOnClickListener { roomClickCallback.onRoomClick(holder.adapterPosition, item.roomInfo) }

            // Both branches set visibility explicitly, because a recycled row may keep the state
            // of its previous item.
            if (roomInfo.ownerFlag.isEmpty()) {
                nation.visibility = View.GONE
            } else {
                nation.visibility = View.VISIBLE
                nation.setImageUrl(roomInfo.ownerFlag)
            }
            if (item.roomInfo.familyCoverBorder.isEmpty()) {
                familyFrame.visibility = View.GONE
            } else {
                familyFrame.visibility = View.VISIBLE
                familyFrame.setImageUrl(item.roomInfo.familyCoverBorder)
            }
            roomTags.bindRoomInfo(roomInfo)
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<RoomListItemBinding> {
        return BindingViewHolder(RoomListItemBinding.inflate(inflater, parent, false))
    }

    /**
     * Receives the adapter position and the room of a tapped row.
     */
    interface RoomClickCallback {
        fun onRoomClick(position: Int, roomInfo: WPRoomInfo)
    }
}

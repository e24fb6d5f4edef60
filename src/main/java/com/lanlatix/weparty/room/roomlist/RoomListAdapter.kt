/*
 * Binds RoomFamilyLabelData rows to family room cards in a two-column list. Each bind fixes the
 * card width, then fills the name, cover, member count, owner gender icon, owner name, an optional
 * nation flag, an optional family frame and the room tags from the row's WPRoomInfo. Clicks report
 * the holder's current adapter position to RoomItemClickListener. The width is worked out once in
 * the companion object and shared by every adapter instance.
 */
package com.lanlatix.weparty.room.roomlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.room.binding.RoomFamilyListItemBinding
import app.util.resource.ResourceUtil
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.module.profile.data.Gender
import com.lanlatix.weparty.room.data.WPRoomInfo

internal class RoomListAdapter(
    private val listener: RoomItemClickListener
) : MultiTypeItemBinder<RoomFamilyLabelData, BindingViewHolder<RoomFamilyListItemBinding>>() {
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<RoomFamilyListItemBinding> {
        return BindingViewHolder(RoomFamilyListItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<RoomFamilyListItemBinding>,
        item: RoomFamilyLabelData
    ) {
        holder.binding.apply {
            val layoutParams = root.layoutParams
            // toInt truncates. With a 1080 px screen and 16 px padding, (1080 - 32) / 2 gives 524.
            layoutParams.width = calculateItemWidth().toInt()
            root.layoutParams = layoutParams
            item.familyRoomInfoData.apply {
                tvRoomName.text = roomName
                ivRoomCover.setImageUrl(roomCoverUrl)
                tvRoomMembers.text = memberCount.toString()

                // Any gender value other than the female one, including null, gets the male icon.
                ivOwnerGender.setImageResource(if (ownerGender == Gender.FEMALE.gender) R.drawable.common_gender_female_pink_16_ic else R.drawable.common_gender_male_blue_16_ic)
                tvRoomOwnerName.setNameWithColor(toUserInfo())

                // A null or empty flag hides the icon. Both branches set visibility, so a recycled
                // card never keeps an old flag.
                ownerFlag.takeIf { it?.isNotEmpty() == true }?.let {
                    holder.binding.ivNation.visibility = View.VISIBLE
                    holder.binding.ivNation.setImageUrl(it)
                } ?: kotlin.run {
                    holder.binding.ivNation.visibility = View.GONE
                }

                holder.binding.ivRoomWave.setActualImageResource(R.drawable.common_online_wave)

                holder.binding.root.setOnClickListener {
                    // The position is read when the click happens, so it follows later moves. It
                    // can be RecyclerView.NO_POSITION (-1) if the item has since been removed.
                    listener.onFamilyRoomItemClick(holder.bindingAdapterPosition, item.familyRoomInfoData)
                }

                // Uses the same show-or-hide pattern as the flag, for the family frame border.
                familyCoverBorder.takeIf { it.isNullOrEmpty().not() }?.let {
                    holder.binding.ivFamilyFrame.visibility = View.VISIBLE
                    holder.binding.ivFamilyFrame.setImageUrl(familyCoverBorder)
                } ?: kotlin.run {
                    holder.binding.ivFamilyFrame.visibility = View.GONE
                }
                holder.binding.cvRoomTags.bindRoomInfo(item.familyRoomInfoData, compact = true)
            }
        }
    }

    companion object {
        /**
         * Zero means the width has not been computed yet. It lives in the companion, so it is
         * shared process-wide.
         */
        private var itemWidth: Float = 0F

        // Half of the screen width minus the list padding, cached after the first computation
        fun calculateItemWidth(): Float {
            // Only a positive width is cached. If the padding takes up the whole screen width, the
            // result is 0 or less and gets recomputed on every call.
            if (itemWidth > 0) return itemWidth
            val listPadding =
                ResourceUtil.getDimension2(com.lanlatix.weparty.room.R.dimen.room_list_horizontal_padding).toFloat()
            val parentWidth = DensityUtil.getScreenWidth().toFloat()
            itemWidth = (parentWidth - (2f * listPadding)) / 2f
            return itemWidth
        }
    }

    /**
     * Receives the clicked card's adapter position and its room info.
     */
    interface RoomItemClickListener {
        fun onFamilyRoomItemClick(position: Int, roomInfo: WPRoomInfo)
    }
}

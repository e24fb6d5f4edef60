/*
 * Binds the family-ranking card in the room list, which shows up to three top families, each with
 * a cover image, a name and an animated cover frame. onBindViewHolder first hides all three slots
 * and then reveals one slot for each entry of topFamilyRankInfoList, so a reused holder never
 * keeps slots left over from an earlier item. A tap anywhere on the card calls the listener, which
 * receives no item data.
 */
package com.lanlatix.weparty.room.roomlist

import activity.setGone
import activity.setVisible
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.room.binding.ItemRoomListFamilyBinding
import com.lanlatix.frame.effect.view.WeAnimView
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import family.resource.FamilyAssets

internal class RoomFamilyStarItemViewBinder(private val listener: RoomFamilyClickListener) : MultiTypeItemBinder<RoomFamilyData, BindingViewHolder<ItemRoomListFamilyBinding>>() {
    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemRoomListFamilyBinding>,
        item: RoomFamilyData
    ) {
        holder.binding.root.setOnClickListener { listener.onRoomFamilyClick() }
        // The slots are hidden first because the loop below only turns them on. With a two-entry
        // list, top1 and top2 show and top3 stays gone.
        holder.binding.top1Layout.setGone()
        holder.binding.top2Layout.setGone()
        holder.binding.top3Layout.setGone()
        // Entries past index 2 match no branch and are skipped, so at most three families are
        // shown.
        item.topFamilyRankInfoList.forEachIndexed { index, data ->
            when(index){
                0 -> {
                    holder.binding.top1Layout.setVisible()
                    holder.binding.top1CoverView.setImageUrl(data.coverUrl)
                    holder.binding.top1Name.text = data.name
                    playCoverEffect(FamilyAssets.taskBannerTop1MonthUrl,holder.binding.top1CoverFrame)

                }

                1 -> {
                    holder.binding.top2Layout.setVisible()
                    holder.binding.top2CoverView.setImageUrl(data.coverUrl)
                    holder.binding.top2Name.text = data.name
                    playCoverEffect(FamilyAssets.taskBannerTop2MonthUrl,holder.binding.top2CoverFrame)
                }

                2 -> {
                    holder.binding.top3Layout.setVisible()
                    holder.binding.top3CoverView.setImageUrl(data.coverUrl)
                    holder.binding.top3Name.text = data.name
                    playCoverEffect(FamilyAssets.taskBannerTop3MonthUrl,holder.binding.top3CoverFrame)
                }
            }
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<ItemRoomListFamilyBinding> {
        return BindingViewHolder(ItemRoomListFamilyBinding.inflate(inflater,parent,false))
    }

   /**
    * Shows the frame and hands it the per-rank asset URL from FamilyAssets. It runs once for each
    * visible slot on every bind.
    */
   private fun playCoverEffect(url: String, view: WeAnimView) {
        view.setVisibility(View.VISIBLE)
        view.setFileInnerOf(url)
    }
}

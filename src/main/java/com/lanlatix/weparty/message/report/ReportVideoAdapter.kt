/*
 * Binds a ChatChoiceModel carrying video content to a selectable report row. The row shows a check
 * icon from item.checked, the sender avatar, and the video's cover image in a view sized by
 * UriUtils.calculateThumbnailSize from the video's own width and height. A row click passes
 * choiceId to onItemClick, and the adapter leaves item.checked untouched.
 */
package com.lanlatix.weparty.message.report

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.frame.util.UriUtils
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import app.chat.report.ChatChoiceModel
import message.binding.ChoiceChatVideoItemBinding

class ReportVideoAdapter(val onItemClick: (choiceId: Int) -> Unit) :
    MultiTypeItemBinder<ChatChoiceModel, BindingViewHolder<ChoiceChatVideoItemBinding>>() {

    override fun onBindViewHolder(
        holder: BindingViewHolder<ChoiceChatVideoItemBinding>,
        item: ChatChoiceModel
    ) {
        // Both branches set an icon, so recycled rows carry no earlier check state.
        if (item.checked) {
            holder.binding.choiceImage.setImageResource(R.drawable.common_checked_ic)
        } else {
            holder.binding.choiceImage.setImageResource(R.drawable.common_check_normal_ic)
        }

        holder.binding.avatarView.apply {
            setImageUrl(item.avatar)
        }

        // The listener is replaced on each bind, so the reported choiceId matches the item being
        // shown.
        holder.binding.root.setOnClickListener {
            onItemClick(item.choiceId)
        }

        item.content.body?.videoContent?.let { shareContent->
            // Fit the cover within 43% of the screen width and 120dp of height
            val width = UriUtils.calculateThumbnailSize(shareContent.width, shareContent.height, (DensityUtil.screenWidth() * 0.43f).toInt(),
                DensityUtil.dp2px(120f))
            // Index 0 of the result is the width and index 1 the height; the existing layout
            // params are changed in place.
            holder.binding.mediaImage.layoutParams.apply {
                this.width = width[0]
                this.height = width[1]
            }
            // The cover image, not the video itself, is loaded into the thumbnail view.
            holder.binding.mediaImage.setImageUrl(shareContent.coverUrl)
        }
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<ChoiceChatVideoItemBinding> {
        // attachToRoot is false because the list attaches the row itself.
        return BindingViewHolder(
            ChoiceChatVideoItemBinding.inflate(
                layoutInflater,
                parent,
                false
            )
        )
    }

}

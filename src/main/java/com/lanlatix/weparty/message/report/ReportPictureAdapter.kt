/*
 * Binds a ChatChoiceModel holding shared image content to a selectable report row. The row shows a
 * check icon, the sender avatar and a thumbnail whose view size is computed by
 * UriUtils.calculateThumbnailSize from the image's own width and height. Clicking the row hands
 * choiceId to onItemClick, and the adapter itself never changes item.checked.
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
import message.binding.ChoiceChatImageItemBinding

class ReportPictureAdapter(val onItemClick: (choiceId: Int) -> Unit) :
    MultiTypeItemBinder<ChatChoiceModel, BindingViewHolder<ChoiceChatImageItemBinding>>() {

    override fun onBindViewHolder(
        holder: BindingViewHolder<ChoiceChatImageItemBinding>,
        item: ChatChoiceModel
    ) {
        // Both branches set an icon, so a recycled row shows only the current item's check state.
        if (item.checked) {
            holder.binding.choiceImage.setImageResource(R.drawable.common_checked_ic)
        } else {
            holder.binding.choiceImage.setImageResource(R.drawable.common_check_normal_ic)
        }

        holder.binding.avatarView.apply {
            setImageUrl(item.avatar)
        }

        // The listener is replaced on every bind, so a click reports this item's choiceId and not
        // one from an earlier bind.
        holder.binding.root.setOnClickListener {
            onItemClick(item.choiceId)
        }

        item.content.body?.shareContent?.let { shareContent->
            // Fit the image within 43% of the screen width and 120dp of height
            val width = UriUtils.calculateThumbnailSize(shareContent.width, shareContent.height,
                (DensityUtil.screenWidth() * 0.43f).toInt(), DensityUtil.dp2px(120f))
            // calculateThumbnailSize returns the width at index 0 and the height at index 1. On a 1080px-wide
            // screen, 1080 × 0.43 = 464.4, which truncates to a 464px width bound.
            holder.binding.mediaImage.layoutParams.apply {
                this.width = width[0]
                this.height = width[1]
            }
            // Only the share URL is loaded here; with no share content, the elvis branch clears
            // the image instead.
            holder.binding.mediaImage.setImageUrl(shareContent.url)
        } ?: holder.binding.mediaImage.setImageUrl(null)
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<ChoiceChatImageItemBinding> {
        // The view is inflated with attachToRoot false; the list adds it to parent when it is
        // shown.
        return BindingViewHolder(
            ChoiceChatImageItemBinding.inflate(
                layoutInflater,
                parent,
                false
            )
        )
    }

}

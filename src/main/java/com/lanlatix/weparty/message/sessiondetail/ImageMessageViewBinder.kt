/*
 * Binds one outgoing image message row in the session detail list: time line, avatar, send status
 * and a sized thumbnail that opens a full preview on tap. onCreateViewHolder inflates the row
 * once, and onBindViewHolder refills it for each item as rows are recycled.
 */
package com.lanlatix.weparty.message.sessiondetail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import activity.findBaseActivity
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.message.MessageItemBaseViewBinder
import com.lanlatix.weparty.message.MessageTimeFormatter
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.util.MediaPreviewUtil
import app.message.model.MessageItem
import message.binding.MessageImageOutBinding

class ImageMessageViewBinder : MessageItemBaseViewBinder<BindingViewHolder<MessageImageOutBinding>>() {

    override fun onBindViewHolder(holder: BindingViewHolder<MessageImageOutBinding>, item: MessageItem) {
        // The avatar and the preview both use the signed-in user's uid, read once per bind.
        val currentUid = ProfileModule.getCurrentUid()
        bindTimeLine(holder.binding.timeLine, item.timestamp, holder.adapterPosition)
        bindAvatar(holder.binding.avatar, currentUid)
        bindSendStatus(holder.binding.progress, item)
        // Holders are reused, so the old listener and visibility are cleared first; a message with
        // no body or shareContent then shows no image and ignores taps.
        holder.binding.content.setOnClickListener(null)
        holder.binding.content.visibility = View.GONE
        val body = item.body
        if (body != null) {
            val image = body.shareContent
            if (image != null) {
                holder.binding.content.visibility = View.VISIBLE
                // Element 0 of the size computed from the image's own width and height becomes the
                // view width, element 1 its height.
                val thumbnailSize =
                    MessageTimeFormatter.getThumbnailSize(image.width, image.height)
                holder.binding.content.layoutParams.apply {
                    width = thumbnailSize[0]
                    height = thumbnailSize[1]
                }
                val imageUrl = image.url
                holder.binding.content.setImageUrl(imageUrl)
                holder.binding.content.setOnClickListener {
                    // When findBaseActivity gives null at tap time, the tap does nothing.
                    val activity = holder.binding.root.findBaseActivity() ?: return@setOnClickListener
                    MediaPreviewUtil.openImagePreview(activity, arrayListOf(imageUrl), uid = currentUid)
                }
            }
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<MessageImageOutBinding> {
        val binding = MessageImageOutBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }
}

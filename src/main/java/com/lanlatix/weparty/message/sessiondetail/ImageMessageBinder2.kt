/*
 * Shows an image message from another user in the message list. The binder uses a plain
 * BindingViewHolder over ImageInMessageBinding. Each bind sets the time line and the userId
 * avatar, then resets the image view and, when the message has shareContent, sizes it, loads the
 * URL and attaches a click handler. A click calls openImagePreview, which finds the hosting
 * activity and opens MediaPreviewUtil's preview for that single image.
 */
package com.lanlatix.weparty.message.sessiondetail

import activity.findBaseActivity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.message.MessageItemBaseViewBinder
import com.lanlatix.weparty.message.MessageTimeFormatter
import com.lanlatix.weparty.util.MediaPreviewUtil
import app.message.model.MessageItem
import message.binding.ImageInMessageBinding

/**
 * 消息列表界面的图片消息展示项（接收者展示）。
 */
internal class ImageMessageBinder2(
    private val userId: Long,
) : MessageItemBaseViewBinder<BindingViewHolder<ImageInMessageBinding>>() {
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<ImageInMessageBinding> {
        return BindingViewHolder(ImageInMessageBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<ImageInMessageBinding>,
        item: MessageItem
    ) {
        bindTimeLine(holder.binding.tvTimeLine, item.time, holder.adapterPosition)
        bindAvatar(holder.binding.ivAvatar, userId)
        // Only messages with shareContent get sized, loaded, shown and made clickable.
        holder.binding.ivContent.setOnClickListener(null)
        holder.binding.ivContent.visibility = View.GONE
        item.body?.shareContent?.let {
            holder.binding.ivContent.visibility = View.VISIBLE
            // 预先设置 ImageView 大小
            val thumbnailSize = MessageTimeFormatter.getThumbnailSize(it.width, it.height)
            val imageView = holder.binding.ivContent
            val layoutParams = imageView.layoutParams
            layoutParams.width = thumbnailSize[0]
            layoutParams.height = thumbnailSize[1]
            // The URL is captured in a local, so the click handler opens the image of the message
            // bound at that time.
            val imageUrl = it.url
            // 加载图片
            holder.binding.ivContent.setImageUrl(imageUrl)
            // 打开预览
            holder.binding.ivContent.setOnClickListener { openImagePreview(holder, imageUrl) }
        }
    }

    private fun openImagePreview(holder: BindingViewHolder<ImageInMessageBinding>, imageUrl: String) {
        val view = holder.binding.root
        // If no base activity is found from the root view, the click does nothing.
        val activity = view.findBaseActivity() ?: return
        // The preview receives a one-element list holding only this message's URL, tagged with the
        // binder's userId.
        MediaPreviewUtil.openImagePreviewForUser(
            activity,
            arrayListOf(imageUrl),
            uid = userId
        )
    }
}

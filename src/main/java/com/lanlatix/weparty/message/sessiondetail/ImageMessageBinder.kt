/*
 * Renders an outgoing video message as a sized cover thumbnail with a play icon, and opens a video
 * preview when the thumbnail is tapped. Each bind first sets the time line, avatar and send
 * status, then reads the video content from the message body. It sizes the content view from the
 * video's width and height, loads the cover, and wires the click to the companion's preview
 * helper.
 */
package com.lanlatix.weparty.message.sessiondetail

import activity.findBaseActivity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.message.body.VideoContent
import app.message.model.MessageItem
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.message.MessageTimeFormatter as ImageSizeCalculator
import com.lanlatix.weparty.message.MessageItemBaseViewBinder
import com.lanlatix.weparty.module.image.data.VideoItem
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.util.MediaPreviewUtil
import message.binding.VideoOutItemBinding

class ImageMessageBinder : MessageItemBaseViewBinder<BindingViewHolder<VideoOutItemBinding>>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<VideoOutItemBinding> {
        return BindingViewHolder(VideoOutItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<VideoOutItemBinding>,
        item: MessageItem
    ) {
        val uid = ProfileModule.getCurrentUid()
        bindTimeLine(holder.binding.timeLine, item.time, holder.adapterPosition)
        bindAvatar(holder.binding.avatar, uid)
        bindSendStatus(holder.binding.progress, item)

        // Without video content, binding stops here, after the time line, avatar and send status
        // are set.
        val content = item.body?.videoContent ?: return
        // The returned array holds width at index 0 and height at index 1; both are written into
        // the content view's existing layout params.
        val imageSize = ImageSizeCalculator.getThumbnailSize(content.width, content.height)
        val layoutParams = holder.binding.content.layoutParams
        layoutParams.width = imageSize[0]
        layoutParams.height = imageSize[1]
        holder.binding.content.setImageUrl(content.coverUrl)
        holder.binding.play.visibility = View.VISIBLE
        holder.binding.content.setOnClickListener { openImagePreview(holder,content,uid,it) }
    }

    companion object {
        private fun openImagePreview(
            holder: BindingViewHolder<VideoOutItemBinding>,
            content: VideoContent,
            uid:Long,
            it: View?,
        ) {
            // The preview needs the hosting base activity; if none is found, the tap does nothing.
            val context = holder.binding.root.findBaseActivity() ?: return
            val videoList = arrayListOf(
                VideoItem(
                    url = content.videoUrl,
                    width = content.width,
                    height = content.height
                )
            )
            MediaPreviewUtil.openVideoPreview(context, videoList, 0, uid)
        }
    }
}

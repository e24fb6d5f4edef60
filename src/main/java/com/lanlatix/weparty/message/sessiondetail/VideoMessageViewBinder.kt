/*
 * Binds a video message row for one session. The time line and the session's avatar are always
 * set. When the body holds video content, the thumbnail is sized from the video's width and
 * height, its cover is loaded and a play icon is shown. Tapping the thumbnail opens a preview of
 * that single video, tagged with the session id.
 */
package com.lanlatix.weparty.message.sessiondetail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import activity.findBaseActivity
import app.message.body.VideoContent
import app.message.model.MessageItem
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.message.MessageItemBaseViewBinder
import com.lanlatix.weparty.message.MessageTimeFormatter
import com.lanlatix.weparty.module.image.data.VideoItem
import com.lanlatix.weparty.util.MediaPreviewUtil
import message.binding.VideoInMessageBinding

class VideoMessageViewBinder(private val sessionId: Long) : MessageItemBaseViewBinder<BindingViewHolder<VideoInMessageBinding>>() {

    override fun onBindViewHolder(holder: BindingViewHolder<VideoInMessageBinding>, item: MessageItem) {
        bindTimeLine(holder.binding.tvTimeLine, item.time, holder.adapterPosition)
        // The avatar comes from the constructor's sessionId rather than from the message item.
        bindAvatar(holder.binding.ivAvatar, sessionId)

        // 把消息转成视频消息
        val content = item.body?.videoContent ?: return

        // 计算缩略图的显示大小
        val thumbnailSize = MessageTimeFormatter.getThumbnailSize(content.width, content.height)
        // Binding stops before this point when there is no video content, so size, cover and click
        // listener are set only for rows that have it. Index 0 of the formatter's result is
        // written to width and index 1 to height, on the view's existing layout params.
        holder.binding.ivContent.layoutParams.apply {
            width = thumbnailSize[0]
            height = thumbnailSize[1]
        }
        holder.binding.ivPlay.visibility = View.VISIBLE
        // 加载视频缩略图
        holder.binding.ivContent.setImageUrl(content.coverUrl)

        holder.binding.ivContent.setOnClickListener {
            onVideoItemClick(holder, content)
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<VideoInMessageBinding> {
        return BindingViewHolder(VideoInMessageBinding.inflate(inflater, parent, false))
    }

    private fun onVideoItemClick(holder: BindingViewHolder<VideoInMessageBinding>, content: VideoContent) {
        // With no base activity reachable from the row, the tap is ignored.
        val activity = holder.binding.root.findBaseActivity() ?: return
        // The preview gets a one-item list built from the video URL and size, starts at index 0
        // and carries the session id.
        MediaPreviewUtil.openVideoPreview(
            activity,
            arrayListOf(
                VideoItem(
                    url = content.videoUrl,
                    width  = content.width,
                    height = content.height
                )
            ),
            0,
            sessionId
        )
    }
}

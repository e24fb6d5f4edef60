/*
 * Binds each YoutubeVideoListItem to a VideoListItemBinding row in a multi-type list.
 * onCreateViewHolder inflates the row. onBindViewHolder fills in the thumbnail, duration, title
 * and selection mark, and reports taps with the item's video data.
 */
package youtube.list

import activity.setGone
import activity.setVisible
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.VideoListItemBinding
import com.lanlatix.frame.util.DateUtils2
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import youtube.list.model.YoutubeVideoListItem

class YoutubeVideoListAdapter(private val listener: VideoClickListener?) : MultiTypeItemBinder<YoutubeVideoListItem, BindingViewHolder<VideoListItemBinding>>() {
    override fun onBindViewHolder(
        holder: BindingViewHolder<VideoListItemBinding>, item: YoutubeVideoListItem) {
        val data = item.videoData
        holder.binding.ivVideo.setImageUrl(data.videoImg)
        holder.binding.tvDuration.text = DateUtils2.formatSecondsDuration(data.videoDuration)
        // Shows the description when the video name is empty.
        holder.binding.tvDesc.text = data.videoName.ifEmpty { data.videoDesc }
        // Both branches set visibility because holders are reused; otherwise a recycled row could
        // keep the previous item's mark.
        if (item.selected) {
            holder.binding.ivSelected.setVisible()
        } else {
            holder.binding.ivSelected.setGone()
        }
        // Set again on each bind so the tap reports this item's data. With a null listener, taps
        // do nothing.
        holder.binding.root.setOnClickListener {
            listener?.onVideoClick(data)
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<VideoListItemBinding> {
        // Not attached here; the list attaches the row itself.
        return BindingViewHolder(VideoListItemBinding.inflate(inflater, parent, false))
    }
}

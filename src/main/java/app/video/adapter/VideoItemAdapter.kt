/*
 * Binds each VideoItem2 to a cell with its cover image and a minutes:seconds length label, and
 * hands the whole item to VideoListener.onVideoSelected on tap.
 */
package app.video.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import binding.ItemVideoBinding
import app.video.callback.VideoListener
import app.video.model.VideoItem2
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import java.util.Locale

/**
 * 视频列表的适配器
 */
class VideoItemAdapter(val listener: VideoListener) :
    MultiTypeItemBinder<VideoItem2, BindingViewHolder<ItemVideoBinding>>() {

    override fun onBindViewHolder(holder: BindingViewHolder<ItemVideoBinding>, item: VideoItem2) {
        holder.binding.coverIv.setImageUrl(item.url)

        // Integer division drops the sub-second part, and minutes never roll into hours: 125500
        // gives 125, then 2 and 5, shown as "2:05", while 3725000 shows "62:05".
        val totalSec = item.duration / 1000
        val minute = totalSec / 60
        val second = totalSec % 60
        // Seconds are zero-padded to two digits, and the default locale may change the digits
        // used.
        val durationText = String.format(Locale.getDefault(), "%d:%02d", minute, second)

        holder.binding.tvDuration.text = durationText

        holder.binding.view.setOnClickListener {
            listener.onVideoSelected(item)
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<ItemVideoBinding> =
        BindingViewHolder(ItemVideoBinding.inflate(inflater, parent, false))
}

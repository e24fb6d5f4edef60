/*
 * Binds each MusicItem to a music row showing its title, its artist text and one icon. The icon is
 * either a playing marker or an add/added button. Tapping a row reports an add to the
 * ItemActionListener unless the item is already added.
 */
package app.music.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.item.action.ItemActionListener
import app.music.MusicItem
import app.music.binding.MusicItemBinding
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.music.R

class MusicAddAdapter(private val listener: ItemActionListener) : MultiTypeItemBinder<MusicItem, BindingViewHolder<MusicItemBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<MusicItemBinding> {
        return BindingViewHolder(MusicItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: BindingViewHolder<MusicItemBinding>, item: MusicItem) {
        holder.binding.musicName.text = item.title
        holder.binding.musicInfo.text = ResourceUtil.getString(R.string.music_artist, item.artist)
        // A playing item hides the add icon entirely. Otherwise the add icon is gray when added
        // and green when not, so added=true with playing=false gives the gray icon.
        if (item.playing) {
            holder.binding.addIv.isVisible = false
            holder.binding.playingIv.isVisible = true
        } else {
            holder.binding.playingIv.isVisible = false
            holder.binding.addIv.isVisible = true
            if (item.added) {
                holder.binding.addIv.setImageResource(R.drawable.music_added_gray_24_ic)
            } else {
                holder.binding.addIv.setImageResource(R.drawable.music_add_green_24_ic)
            }
        }
        // The click handler is set on every bind and checks only item.added, not playing. A
        // playing item that is not added still triggers onAddClick.
        holder.binding.root.setOnClickListener {
            if (!item.added) {
                listener.onAddClick(item)
            }
        }
    }
}

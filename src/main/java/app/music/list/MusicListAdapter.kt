/*
 * Binds MusicItem rows in a multi-type list and passes user actions to an ItemActionListener. Each
 * holder registers its listeners once and reads the item stored by the latest bind, so a recycled
 * holder acts on its current row. A tap asks to play the item unless it is already playing. When
 * long press is enabled, it opens a popup whose delete button reports the removal and closes the
 * popup. bind switches the row between its playing and idle look.
 */
package app.music.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.music.R
import app.item.action.ItemActionListener
import app.music.binding.MusicItemBinding
import app.music.binding.OperatePopupBinding
import app.music.MusicItem
import popup.PopupFactory
import popup.Popup
import app.util.resource.ResourceUtil

class MusicListAdapter(
    private val longPressEnabled: Boolean,
    private val actionListener: ItemActionListener
) : MultiTypeItemBinder<MusicItem, MusicListAdapter.MusicViewHolder>() {


    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): MusicViewHolder {
        val binding = MusicItemBinding.inflate(inflater, parent, false)
        return MusicViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MusicViewHolder, item: MusicItem) {
        holder.bind(item)
    }

    private fun showItemMenu(view: View, item: MusicItem) {
        val binding1 = OperatePopupBinding.inflate(LayoutInflater.from(view.context))
        // The popup is shown anchored to the pressed row. The delete listener is attached after
        // show because it needs the returned Popup to dismiss it.
        val popup = PopupFactory.create(view.context, -2)
            .setArrowDirection(1).setContentView(binding1.root)
            .setCornerRadius(DensityUtil.dp2px(12f))
            .setPadding(DensityUtil.dp2px(0f))
            .setArrowSize(DensityUtil.dp2px(16f), DensityUtil.dp2px(8f))
            .setFocusable(false)
            .setOutsideTouchable(true)
            .setDimBackground(true)
            .setGravity(3)
            .show(view)
        binding1.delete.setOnClickListener { onRemoveClicked(item, popup, it) }
    }

    private fun onRemoveClicked(item: MusicItem, popup: Popup, view: View) {
        actionListener.onRemoveClick(item)
        popup.dismiss()
    }

    inner class MusicViewHolder(binding: MusicItemBinding): BindingViewHolder<MusicItemBinding>(binding) {
        /**
         * Null until the first bind, so the click handlers do nothing before then.
         */
        var item: MusicItem? = null

        init {
            binding.root.setOnClickListener { onItemClick(it) }
            // Read once per holder, and longPressEnabled is a val, so the setting is fixed for the
            // adapter's lifetime.
            if (longPressEnabled) {
                binding.root.setOnLongClickListener { onItemLongClick(it) }
            }
        }

        private fun onItemClick(view: View) {
            item?.let {
                // Returns from onItemClick, so tapping the row that is already playing sends no
                // event.
                if (it.playing) return
                actionListener.onPlayClick(it)
            }
        }

        private fun onItemLongClick(view: View): Boolean {
            item?.let {
                showItemMenu(view, it)
            }
            // Returns true even when there is no item, which consumes the long press so no tap
            // click follows.
            return true
        }

        fun bind(item: MusicItem) {
            this.item = item
            binding.musicName.text = item.title
            binding.musicInfo.text = ResourceUtil.getString(R.string.music_artist, item.artist)
            // Playing rows get the main color and the playing icon; idle rows get the add icon,
            // set to a play image. The download progress layout is hidden in both states.
            if (item.playing) {
                binding.musicName.setTextColor(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_app_main))
                binding.addIv.visibility = View.GONE
                binding.downloadProgressLayout.visibility = View.GONE
                binding.playingIv.visibility = View.VISIBLE
            } else {
                binding.musicName.setTextColor(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_222222))
                binding.playingIv.visibility = View.GONE
                binding.addIv.visibility = View.VISIBLE
                binding.downloadProgressLayout.visibility = View.GONE
                binding.addIv.setImageResource(R.drawable.music_play_black_24_ic)
            }
        }
    }
}

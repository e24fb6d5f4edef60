/*
 * Renders one image cell in the picker grid. The multiSelect flag decides once per holder whether
 * the check area, counter and mask are visible. Each bind loads the thumbnail, shows the gif tag
 * for gif paths, and wires two taps: the whole cell goes to onImageSelected and the check area to
 * onCountChanged. A checked item shows its selection number in the counter.
 */
package com.lanlatix.weparty.imageselect.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.binding2.ImageItemBinding
import imageselect.callback.MediaPickListener
import com.lanlatix.frame.util.UriUtils
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.imageselect.model.ImageInfo
import activity.isGif

class ImageItemViewBinder(
    private val listener: MediaPickListener,
    private val multiSelect: Boolean
) : MultiTypeItemBinder<ImageInfo, BindingViewHolder<ImageItemBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<ImageItemBinding> {
        return BindingViewHolder(ImageItemBinding.inflate(inflater, parent, false)).apply {
            // Done at creation because multiSelect is fixed for the binder's lifetime, so binds
            // never need to reset these views.
            binding.vCheckArea.isVisible = multiSelect
            binding.tvCount.isVisible = multiSelect
            binding.vMask.isVisible = multiSelect
        }
    }

    override fun onBindViewHolder(holder: BindingViewHolder<ImageItemBinding>, item: ImageInfo) {
        holder.binding.imageIv.setImageUrl(UriUtils.parseUri(item.filePath)?.toString())
        holder.binding.ivGifTag.isVisible = item.filePath.isGif()
        holder.binding.root.setOnClickListener { listener.onImageSelected(item) }
        // The position is read when the tap happens, not at bind time, so it reflects any moves
        // made after binding.
        holder.binding.vCheckArea.setOnClickListener { listener.onCountChanged(holder.bindingAdapterPosition) }
        // Both branches are needed because holders are reused; without the else, a cell bound to
        // an unchecked item would keep an earlier item's number and selected state. A checked item
        // with number 3 shows "3" in the selected style.
        if (item.isChecked) {
            holder.binding.tvCount.text = item.number.toString()
            holder.binding.tvCount.isSelected = true
        }else {
            holder.binding.tvCount.text = ""
            holder.binding.tvCount.isSelected = false
        }
    }

}

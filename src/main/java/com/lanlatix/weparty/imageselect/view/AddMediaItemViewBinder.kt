/*
 * Supplies the grid's "add" tile: it inflates ItemAddBinding and, on tap, calls the one
 * MediaPickListener callback that the bound item's mediaType selects.
 */
package com.lanlatix.weparty.imageselect.view

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding2.ItemAddBinding
import imageselect.callback.MediaPickListener
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.imageselect.model.AddInfo
import com.lanlatix.frame.imageselect.model.MediaType

class AddMediaItemViewBinder(
    private val listener: MediaPickListener
) : MultiTypeItemBinder<AddInfo, BindingViewHolder<ItemAddBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<ItemAddBinding> {
        return BindingViewHolder(ItemAddBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: BindingViewHolder<ItemAddBinding>, item: AddInfo) {
        // The listener is set on every bind, so a reused holder always acts on its current item.
        holder.binding.root.setOnClickListener {
            // ALL opens the camera, IMAGE opens the album and VIDEO cancels; any other mediaType
            // makes the tap do nothing.
            when (item.mediaType) {
                MediaType.ALL -> listener.onCameraClick()
                MediaType.IMAGE -> listener.onAlbumClick()
                MediaType.VIDEO -> listener.onCancel()
                else -> {}
            }
        }
    }
}

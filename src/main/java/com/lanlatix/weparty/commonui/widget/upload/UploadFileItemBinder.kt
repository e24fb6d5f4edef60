/*
 * Binds each UploadFileItem to one shared cell layout, showing either the add view or the photo
 * view, and passes taps to the listener.
 */
package com.lanlatix.weparty.commonui.widget.upload

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding2.ItemUploadFileBinding
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder

class UploadFileItemBinder(private val callback: UploadFileActionListener) : MultiTypeItemBinder<UploadFileItem, BindingViewHolder<ItemUploadFileBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<ItemUploadFileBinding> {
        return BindingViewHolder(ItemUploadFileBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: BindingViewHolder<ItemUploadFileBinding>, item: UploadFileItem) {
        // Both visibilities are set on every bind because a recycled holder may last have shown
        // the other kind.
        if (item.addBtn) {
            holder.binding.addView.visibility = View.VISIBLE
            holder.binding.photoLayout.visibility = View.GONE
            holder.binding.addView.setOnClickListener {
                callback.onAddClick()
            }
        } else {
            holder.binding.addView.visibility = View.GONE
            holder.binding.photoLayout.visibility = View.VISIBLE
            holder.binding.ivPhoto.setImageUrl(item.uri)
            holder.binding.removeBtn.setOnClickListener {
                // The bound item itself is passed back, so the owner removes that entry rather
                // than a position.
                callback.onRemove(item)
            }
            holder.binding.ivPhoto.setOnClickListener {
                // The position is read when the tap happens, not at bind time, so it stays correct
                // after earlier items are removed; UploadFileAddView then subtracts the add
                // button.
                callback.onPhotoClick(holder.bindingAdapterPosition)
            }
        }
    }
}

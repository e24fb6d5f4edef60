/*
 * Binds the tiles of a photo-editing list, where each item is either an "add" tile or an existing
 * photo. Taps go to the optional Listener, which gets the adapter position for delete and open.
 * The width given at construction applies to every tile this binder creates.
 */
package com.lanlatix.weparty.profile.userprofile.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import app.profile.model.ProfileEditPhotoItemData
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import profile.binding.PhotoEditBinding

class ProfileEditPhotoBinder(
    val listener: Listener?,
    val itemWidth: Int,
) : MultiTypeItemBinder<ProfileEditPhotoItemData, BindingViewHolder<PhotoEditBinding>>() {

    interface Listener {
        fun onDelete(position: Int)
        fun onAddClick()
        fun onPhotoClick(position: Int)
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<PhotoEditBinding> {
        // The value -1 keeps the layout's own width. Any other value is written into the root's
        // layout params, so 300 makes each tile 300 px wide.
        if (itemWidth != -1) {
            return BindingViewHolder(PhotoEditBinding.inflate(inflater, parent, false)).apply {
                binding.root.updateLayoutParams {
                    width = itemWidth
                }
            }
        }
        return BindingViewHolder(PhotoEditBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<PhotoEditBinding>,
        item: ProfileEditPhotoItemData
    ) {
        // Both containers are set on every bind, because a recycled holder may have shown the
        // other kind of item before.
        if (item.isAddBtn) {
            holder.binding.clAdd.visibility = View.VISIBLE
            holder.binding.clPhoto.visibility = View.GONE

            holder.binding.clAdd.setOnClickListener {
                listener?.onAddClick()
            }
        } else {
            holder.binding.clAdd.visibility = View.GONE
            holder.binding.clPhoto.visibility = View.VISIBLE

            // The remote URL is used first; the local URI is used only when photoUrl is null.
            holder.binding.ivPhoto.setImageUrl(item.photoUrl ?: item.photoUri)

            holder.binding.ivDelete.setOnClickListener {
                // The position is read when the click happens, not when the row is bound, so it
                // stays correct after earlier items are removed.
                listener?.onDelete(holder.bindingAdapterPosition)
            }

            holder.binding.ivPhoto.setOnClickListener {
                listener?.onPhotoClick(holder.bindingAdapterPosition)
            }
        }
    }
}

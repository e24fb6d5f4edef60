/*
 * Binds feedback photo items into a reusable row that shows either an add tile or a photo
 * thumbnail with a delete control. onCreateViewHolder inflates one layout per holder, and
 * onBindViewHolder switches the clAdd and clPhoto visibility on each bind. A recycled row
 * therefore never keeps the other mode's views visible. Clicks are forwarded to an optional
 * PhotoActionListener, and if the listener is null they do nothing.
 */
package com.lanlatix.weparty.setting.feedback

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import app.setting.databinding.LayoutFeedbackPhotoBinding
import app.model2.FeedbackPhotoItemData

class FeedbackPhotoAdapter(private val listener: PhotoActionListener?) :
    MultiTypeItemBinder<FeedbackPhotoItemData, BindingViewHolder<LayoutFeedbackPhotoBinding>>() {

    interface PhotoActionListener {
        fun onRemove(pos: Int)
        fun onAddClick()
        fun onPreview(pos: Int)
    }

    private fun onRemoveClick(holder: BindingViewHolder<LayoutFeedbackPhotoBinding>, view: View) {
        // The position is read when the click happens, not at bind time, so items removed above
        // this row don't make the index stale. It can be RecyclerView.NO_POSITION (-1) while the
        // row is being removed.
        listener?.onRemove(holder.bindingAdapterPosition)
    }

    private fun onAddClick(view: View) {
        listener?.onAddClick()
    }

    private fun onPreviewClick(holder: BindingViewHolder<LayoutFeedbackPhotoBinding>, view: View) {
        listener?.onPreview(holder.bindingAdapterPosition)
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<LayoutFeedbackPhotoBinding>,
        item: FeedbackPhotoItemData
    ) {
        if (item.isAddBtn) {
            holder.binding.clAdd.visibility = View.VISIBLE
            holder.binding.clPhoto.visibility = View.GONE
            // Listeners are set again on every bind because one holder can serve add items and
            // photo items in turn.
            holder.binding.clAdd.setOnClickListener {
                onAddClick(it)
            }
        } else {
            holder.binding.clAdd.visibility = View.GONE
            holder.binding.clPhoto.visibility = View.VISIBLE
            // A remote URL takes precedence, and the local uri is used only when photoUrl is null.
            holder.binding.ivPhoto.setImageUrl(item.photoUrl ?: item.photoUri)
            holder.binding.ivDelete.setOnClickListener {
                onRemoveClick(holder, it)
            }
            holder.binding.ivPhoto.setOnClickListener {
                onPreviewClick(holder, it)
            }
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<LayoutFeedbackPhotoBinding> {
        return BindingViewHolder(LayoutFeedbackPhotoBinding.inflate(inflater, parent, false))
    }
}

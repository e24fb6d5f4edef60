/*
 * Binds the photo grid used when editing a moment, where each MomentEditPhotoItemData becomes
 * either an add-button cell or a photo cell. Taps are forwarded to the PhotoCallback given by the
 * owner. The image shown is photoUrl when it is set, otherwise the local path passed through
 * resolvePhotoUrl.
 */
package com.lanlatix.weparty.moment.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import app.moment.databinding.MomentPubPhotoBinding
import com.lanlatix.frame.util.UriUtils
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.module.moment.data.MomentEditPhotoItemData

/**
 * 编辑，修改
 */
class MomentEditPhotoAdapter(private val photoCallback: PhotoCallback) :
    MultiTypeItemBinder<MomentEditPhotoItemData, BindingViewHolder<MomentPubPhotoBinding>>() {
    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<MomentPubPhotoBinding> {
        // Inflated with attachToParent false because RecyclerView attaches the item view itself.
        val binding = MomentPubPhotoBinding.inflate(layoutInflater, parent, false)
        return BindingViewHolder(binding)
    }
    override fun onBindViewHolder(
        holder: BindingViewHolder<MomentPubPhotoBinding>,
        item: MomentEditPhotoItemData
    ) {
        //photoUrl 为空时，使用本地路径
        holder.binding.ivPhoto.setImageUrl(item.photoUrl ?: resolvePhotoUrl(item.photoPath))
        holder.binding.ivCancel.setOnClickListener {
            // The position is read when the tap happens, not at bind time, so it follows later
            // moves; it can be RecyclerView.NO_POSITION (-1) while the item is being removed.
            photoCallback.onPhotoDelete(holder.bindingAdapterPosition)
        }
        holder.binding.ivCancel.setOnClickListener {
            photoCallback.onPhotoDelete(holder.bindingAdapterPosition)
        }
        // 点击图片时传出点击的位置
        holder.binding.ivPhoto.setOnClickListener {
            photoCallback.onPhotoClick(holder.bindingAdapterPosition)
        }
        //添加事件
        if (item.isAddBtn) {
            // Both branches set both containers' visibility, so a recycled holder never keeps the
            // previous cell's layout.
            holder.binding.clAdd.visibility = View.VISIBLE
            holder.binding.clPhoto.visibility = View.GONE
            holder.binding.clAdd.setOnClickListener {
                photoCallback.onAddClick()
            }
        } else {
            holder.binding.clAdd.visibility = View.GONE
            holder.binding.clPhoto.visibility = View.VISIBLE
        }
    }
    fun resolvePhotoUrl(path: String?): String? {
        if (URLUtil.isNetworkUrl(path) || URLUtil.isContentUrl(path) || URLUtil.isFileUrl(path)) {
            return path
        }
        return UriUtils.parseUri(path)?.toString()
    }
    /**
     * onPhotoDelete and onPhotoClick receive the adapter position of the tapped cell, while
     * onAddClick takes no arguments because only one add cell is expected to act.
     */
    interface PhotoCallback {
        fun onPhotoDelete(position: Int)
        fun onAddClick()
        /**
         * 点击图片时回调该方法
         * @param position 点击的图片位置
         */
        fun onPhotoClick(position: Int)
    }
}

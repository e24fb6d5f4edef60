/*
 * Renders the photo wall section of a profile as a horizontal strip nested inside the outer list.
 * Each ViewHolder owns its own inner MultiTypeListAdapter and registers two binders on it when the
 * holder is constructed: photo cells and an empty-section placeholder. On each bind, the holder
 * rebuilds the inner item list from the section data and hands it to that adapter.
 */
package com.lanlatix.weparty.profile.userprofile.view.photo

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import profile.binding.ProfilePhotoWallBinding
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.profile.userprofile.data.ProfileEmptyType
import com.lanlatix.weparty.profile.userprofile.view.EmptyItemViewBinder
import app.common.data.LazyUtils.lazyUnsynchronized
import app.ui.decoration.EdgeSpacingDecoration
import profile.diff.ProfileItemDiffCallback
import app.profile.model.DiffableItem
import app.profile.model.ProfilePhotoWallData as PhotoWallData
import app.profile.model.ProfilePhotoWallItemData
import app.profile.model.ProfileSectionEmptyData as SectionEmptyData

class ProfilePhotoWallViewBinder : MultiTypeItemBinder<PhotoWallData, ProfilePhotoWallViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewHolder {
        return ViewHolder(ProfilePhotoWallBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: PhotoWallData) {
        holder.bind(item)
    }

    /**
     * Declared inner, so each holder belongs to this binder instance while keeping its own adapter
     * and its own inner RecyclerView setup.
     */
    inner class ViewHolder(binding: ProfilePhotoWallBinding) : BindingViewHolder<ProfilePhotoWallBinding>(binding) {
        /**
         * The first access happens in initView during construction, so the adapter exists before
         * any bind call.
         */
        private val photoListAdapter by lazyUnsynchronized { MultiTypeListAdapter(ProfileItemDiffCallback()) }

        init {
            initView()
        }

        private fun initView() {
            photoListAdapter.register(ProfilePhotoWallItemData::class.java, ProfilePhotoViewBinder())
            photoListAdapter.register(SectionEmptyData::class.java, EmptyItemViewBinder())
            binding.rvPhoto.apply {
                // Turning nested scrolling off keeps the horizontal strip from taking part in the
                // outer list's nested-scroll handling.
                isNestedScrollingEnabled = false
                adapter = photoListAdapter
                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                addItemDecoration(EdgeSpacingDecoration(5f, 0f, 0f))
            }
        }

        /**
         * The whole inner list is replaced on every bind, and the adapter is given the diff
         * callback to compare old and new rows.
         */
        fun bind(item: PhotoWallData) {
            val photoUrls = item.photoList
            photoListAdapter.setItems(
                mutableListOf<DiffableItem>().apply {
                    // A null or empty photoList shows exactly one placeholder row tagged
                    // ProfileEmptyType.PhotoWall instead of an empty strip.
                    if (photoUrls.isNullOrEmpty()) {
                        add(SectionEmptyData(ProfileEmptyType.PhotoWall))
                    } else {
                        // Every photo row carries the wall's uid, which the photo cell later
                        // passes to the preview. Three URLs produce three rows in the same order.
                        photoUrls.forEach { photoUrl ->
                            add(ProfilePhotoWallItemData(uid = item.uid, photoUrl = photoUrl))
                        }
                    }
                }
            )
        }
    }
}

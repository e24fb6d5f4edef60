/*
 * Binds PackagePreviewData into a display-only preview cell that shows a quantity and takes no
 * clicks. Static previews show an image, an optional name and an "X n" count over a looping
 * background asset. SVGA and TCMP4 URLs are passed to animView.loadUrl instead. Views are hidden
 * with setInvisible rather than setGone, so they keep their space in the layout.
 */
package com.lanlatix.weparty.module.level.dialog

import activity.isSvgaUrl
import activity.isTcmp4Url
import activity.setGone
import activity.setInvisible
import activity.setVisible
import android.view.LayoutInflater
import android.view.ViewGroup
import databinding.ItemPackagePreviewBinding
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.module.level.data.PackagePreviewData

class PackagePreviewItemBinder : MultiTypeItemBinder<PackagePreviewData, PackagePreviewItemBinder.PackagePreviewViewHolder>() {
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): PackagePreviewViewHolder {
        val binding = ItemPackagePreviewBinding.inflate(inflater, parent, false)
        return PackagePreviewViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PackagePreviewViewHolder, item: PackagePreviewData) {
        holder.bindItem(item)
    }

    inner class PackagePreviewViewHolder(binding: ItemPackagePreviewBinding) :
        BindingViewHolder<ItemPackagePreviewBinding>(binding) {
        fun bindItem(item: PackagePreviewData) {
            val previewUrl = item.previewUrl
            // && binds tighter than ||, so this matches the other binder: a null URL or a URL that
            // is neither SVGA nor TCMP4 is treated as static.
            if (previewUrl == null || (!previewUrl.isSvgaUrl()) && !previewUrl.isTcmp4Url()) {
                binding.animView.setInvisible()
                binding.wsvView.setVisible()
                binding.ivPreview.setVisible()
                binding.ivPreview.setImageUrl(item.previewUrl)
                if (item.previewName.isNullOrEmpty()) {
                    binding.tvItemName.setGone()
                } else {
                    binding.tvItemName.setVisible()
                    binding.tvItemName.text = item.previewNameForCode
                }
                // A count of 0 is shown as 1: 0 gives "X1" and 5 gives "X5". The number is
                // appended to the "X" string.
                binding.tvCount.text = "X" + if (item.previewCount != 0) item.previewCount else 1
                binding.wsvView.setAsset("common_package_preview_bg.tcmp4")
                binding.wsvView.setVisible()
            } else {
                binding.apply {
                    // previewUrl is non-null here because the null case took the first branch.
                    previewUrl.let {
                        binding.animView.setVisible()
                        // The background and image are made invisible so only the animation shows
                        // in the same space.
                        binding.wsvView.setInvisible()
                        binding.ivPreview.setInvisible()
                        binding.animView.loadUrl(it)
                    }
                }
            }
        }
    }
}

/*
 * Binds PackagePreviewData into a list cell that the user can select or deselect by tapping. A
 * preview URL that is neither SVGA nor TCMP4 gets a static layout: image, optional name, a looping
 * background asset and a use marker. SVGA and TCMP4 URLs instead play in animView, with every
 * other view hidden. A tap changes the item's isUse flag only on the device, redraws the marker
 * and then calls useItemChange.
 */
package com.lanlatix.weparty.module.level.dialog

import activity.isSvgaUrl
import activity.isTcmp4Url
import activity.setGone
import activity.setVisible
import activity.setVisibleIf
import android.view.LayoutInflater
import android.view.ViewGroup
import databinding.ItemPackageUseBinding
import click.setClickListener
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.module.level.data.PackagePreviewData

/**
 * useItemChange runs after each tap, once item.isUse has already been flipped, so the owner sees
 * the new value.
 */
class CommonPackageUseItemBinder(val useItemChange: () -> Unit) : MultiTypeItemBinder<PackagePreviewData, CommonPackageUseItemBinder.ViewHolder>() {
    override fun onBindViewHolder(holder: ViewHolder, item: PackagePreviewData) {
        holder.bindItem(item)
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewHolder {
        val binding = ItemPackageUseBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    inner class ViewHolder(binding: ItemPackageUseBinding) :
        BindingViewHolder<ItemPackageUseBinding>(binding) {
        fun bindItem(item: PackagePreviewData) {
            val previewPath = item.previewUrl
            // A null URL or any other format, for example a png, takes the static branch.
            if (previewPath == null || (!previewPath.isSvgaUrl() && !previewPath.isTcmp4Url())) {
                // Each branch sets the visibility of every view because holders are reused; a cell
                // that showed an animation would otherwise keep the static views hidden.
                binding.animView.setGone()
                binding.wsvView.setVisible()
                binding.ivPreview.setVisible()
                binding.ivPreview.setImageUrl(item.previewUrl)
                binding.viewUse.setVisibleIf(item.isUse == 1) // 0 代表没用,1 代表使用中
                binding.viewUnuseBg.setVisible()
                binding.viewUnuseBg
                    .setClickListener {
                        toggleUse(item) //仅仅本地切换状态，而非服务端请求属性更改
                        useItemChange()
                    }
                // The name is shown only when previewName has text, but the text shown comes from
                // previewNameForCode.
                if (item.previewName.isNullOrEmpty()) {
                    binding.tvItemName.setGone()
                } else {
                    binding.tvItemName.setVisible()
                    binding.tvItemName.text = item.previewNameForCode
                }
                binding.wsvView.setAsset("common_package_preview_bg.tcmp4")
                binding.wsvView.setVisible()
            } else {
                binding.apply {
                    previewPath.let {
                        // This branch hides viewUnuseBg, the tap target, so animated items cannot
                        // be toggled.
                        binding.animView.setVisible()
                        binding.wsvView.setGone()
                        binding.ivPreview.setGone()
                        binding.tvItemName.setGone()
                        binding.viewUse.setGone()
                        binding.viewUnuseBg.setGone()
                        binding.animView.loadEffect(it)
                    }
                }
            }
        }

         /**
          * 0 becomes 1 and any other value becomes 0, so an isUse of 2 becomes 0. Only the marker
          * is redrawn, not the whole cell.
          */
         fun toggleUse(data: PackagePreviewData) {
            data.isUse = if (data.isUse == 0) 1 else 0
            binding.viewUse.setVisibleIf(data.isUse == 1)
        }
    }
}

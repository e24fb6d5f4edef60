/*
 * Shows a level image in ivPic. When imageHeight is positive, the view's layout height is pinned
 * to it and the URL goes through setImageUrl. Otherwise the URL is parsed into a Uri and passed to
 * setImageURI with a true flag, and the inflated height stays.
 */
package com.lanlatix.weparty.level.adapter

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import app.level.BaseLevelImageData
import app.level.binding.LevelBaseImageBinding
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder

class LevelPictureViewBinder : MultiTypeItemBinder<BaseLevelImageData, BindingViewHolder<LevelBaseImageBinding>>() {
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<LevelBaseImageBinding> {
        return BindingViewHolder(LevelBaseImageBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: BindingViewHolder<LevelBaseImageBinding>, item: BaseLevelImageData) {
        if (item.imageHeight > 0) {
            val lp = holder.binding.ivPic.layoutParams
            lp.height = item.imageHeight
            // Reassigning layoutParams makes the view request a new layout, so the new height is
            // applied.
            holder.binding.ivPic.layoutParams = lp
            holder.binding.ivPic.setImageUrl(item.imgUrl)
        } else {
            holder.binding.ivPic.setImageURI(Uri.parse(item.imgUrl), true)
        }
    }
}

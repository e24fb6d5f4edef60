/*
 * Shows a cell for a LevelCountItem that always displays the same background picture. The item's
 * fields are never read when binding; only its type routes it to this binder.
 */
package com.lanlatix.weparty.level.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.level.LevelCountItem
import app.level.binding.LevelCustomGiftBinding
import com.lanlatix.frame.oss.ossService
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder

class LevelCustomGiftAdapter : MultiTypeItemBinder<LevelCountItem, BindingViewHolder<LevelCustomGiftBinding>>() {
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<LevelCustomGiftBinding> {
        val binding = LevelCustomGiftBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<LevelCustomGiftBinding>,
        item: LevelCountItem
    ) {
        holder.binding.ivImg.setImageUrl(customGiftBgUrl)
    }

    companion object {
        /**
         * Resolved once through ossService when the companion is first loaded, then shared by
         * every holder of every instance of this binder.
         */
        private val customGiftBgUrl = ossService().getUrl("/big_img/user_level/level_custom_gift_bg.png")
    }
}

/*
 * Shows the same room-theme image for every LevelItem row, loaded from a URL built by the storage
 * service.
 */
package com.lanlatix.weparty.level.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.level.LevelItem
import app.level.binding.LevelCustomThemeBinding
import com.lanlatix.frame.oss.ossService
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder

class LevelRoomThemeAdapter : MultiTypeItemBinder<LevelItem, BindingViewHolder<LevelCustomThemeBinding>>() {

    companion object {
       /**
        * The URL is resolved once, on first use of the companion object, and shared by all
        * holders.
        */
       private val ROOM_THEME_URL = ossService().getUrl("/big_img/user_level/level_room_theme_bg.png")
    }
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<LevelCustomThemeBinding> {
        return LevelCustomThemeBinding.inflate(inflater, parent, false).let {
            BindingViewHolder(it)
        }
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<LevelCustomThemeBinding>,
        item: LevelItem
    ) {
        // The item's contents are not read, so every row shows the same image.
        holder.binding.img.setImageUrl(ROOM_THEME_URL)
    }
}

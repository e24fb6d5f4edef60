/*
 * Renders the "add theme" tile of the theme grid, which is the ItemDiffCallback entry the view
 * model puts first in the list. It inflates the tile, sizes it to half the usable screen width,
 * and forwards a debounced tap to the listener's onAddThemeClick.
 */
package com.lanlatix.weparty.message.theme

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.frame.util.DensityUtil as DimensionUtils
import app.util.click.setClickListener as setDebounceClickListener
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.message.datasource.ItemDiffCallback
import message.binding.SessionDetailThemeAddBinding

internal class AddThemeItemViewBinder(
    val listener: ThemeListener
) : MultiTypeItemBinder<ItemDiffCallback, BindingViewHolder<SessionDetailThemeAddBinding>>() {

    /**
     * The width is worked out once, when the companion is first used. For example, a 1080 px
     * screen at 3x density gives (1080 - 120) / 2 = 480 px per tile.
     */
    companion object {
        // 两个容器item的宽度
        private val itemWidth = (DimensionUtils.getScreenWidth() - DimensionUtils.dpToPx(40f)) / 2
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<SessionDetailThemeAddBinding> {
        val binding = SessionDetailThemeAddBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<SessionDetailThemeAddBinding>,
        item: ItemDiffCallback
    ) {
        // The width is set on every bind so this tile matches the width of the theme tiles.
        holder.binding.root.layoutParams.width = itemWidth
        holder.binding.root.setDebounceClickListener {
            listener.onAddThemeClick()
        }
    }
}

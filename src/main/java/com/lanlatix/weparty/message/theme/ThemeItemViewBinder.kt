/*
 * Renders one background tile of the theme grid from a ThemeInfo. It sizes the tile to half the
 * usable width and plays the svip asset only on built-in backgrounds that are neither default nor
 * custom. It hides the top mask only on the default, loads the image from themePath, and draws a
 * status that reads either in use or available. A tap reaches the listener's onThemeClick only
 * when the tile is not the one in use.
 */
package com.lanlatix.weparty.message.theme

import android.view.LayoutInflater
import android.view.ViewGroup
import activity.setGone
import activity.setVisible
import app.util.resource.ResourceUtil
import com.lanlatix.frame.util.DensityUtil as DimensionUtils
import com.lanlatix.frame.util.ViewUtils.setCompoundDrawableEndRtl
import app.util.click.setClickListener as setDebounceClickListener
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.message.datasource.ThemeInfo as ThemeInfo2
import message.binding.SessionThemeSvipItemBinding

class ThemeItemViewBinder(
    val listener: ThemeListener
) : MultiTypeItemBinder<ThemeInfo2, BindingViewHolder<SessionThemeSvipItemBinding>>() {

    /**
     * This uses the same formula as the add tile so that both tile kinds line up in two equal
     * columns.
     */
    companion object {
        // 两个容器item的宽度
        private val itemWidth = (DimensionUtils.getScreenWidth() - DimensionUtils.dpToPx(40f)) / 2
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<SessionThemeSvipItemBinding> {
        val binding = SessionThemeSvipItemBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<SessionThemeSvipItemBinding>,
        item: ThemeInfo2
    ) {
        holder.binding.root.layoutParams.width = itemWidth
        // Default and custom backgrounds show no svip badge. stopPlay runs before hiding because a
        // recycled holder may still be playing from an earlier built-in tile.
        if (item.isDefaultBackground() || item.isCustomBackground()) {
            holder.binding.svip.stopPlay()
            holder.binding.svip.setGone()
        } else {
            holder.binding.svip.loadAssetPath("common_svip_ic.tcmp4")
            holder.binding.svip.setVisible()
        }
        // Visibility is set both ways in each branch because a recycled holder keeps its last
        // item's state.
        if (item.isDefaultBackground()) {
            holder.binding.topMask.setGone()
        } else {
            holder.binding.topMask.setVisible()
        }
        holder.binding.theme.setImageUrl(item.themePath)
        // The tile in use gets the using background and an end icon placed for RTL. Its text reads
        // the default-theme label when the default is in use, and the using label otherwise.
        if (item.used) {
            holder.binding.statusLayout.setBackgroundResource(R.drawable.common_theme_using_bg)
            setCompoundDrawableEndRtl(holder.binding.statusText, R.drawable.common_theme_using_left_ic)
            val tvString = if (item.isDefaultBackground()) R.string.common_default_theme else R.string.common_using
            holder.binding.statusText.text = ResourceUtil.getString(tvString)
        } else {
            holder.binding.statusLayout.setBackgroundResource(R.drawable.common_theme_use_bg)
            // This clears the end icon that the used branch may have left on a recycled holder.
            holder.binding.statusText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            holder.binding.statusText.text = ResourceUtil.getString(R.string.common_use)
        }
        holder.binding.root.setDebounceClickListener {
            // Tapping the tile already in use does nothing, so the current theme is not applied
            // again.
            if (item.used) {
                return@setDebounceClickListener
            }
            listener.onThemeClick(item)
        }
    }
}

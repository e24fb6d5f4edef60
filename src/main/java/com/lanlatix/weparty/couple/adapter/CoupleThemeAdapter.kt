/*
 * Shows a single "add theme" tile whose look and click result depend only on the constructor flag
 * addEnabled; the bound ThemeItem's fields are never read. When adding is allowed, the lock icon
 * is hidden and a click goes to the callback's onAddThemeClick; otherwise the lock shows and a
 * click only shows a toast.
 */
package com.lanlatix.weparty.couple.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.couple.callback.ThemeSelectCallback
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.couple.R
import com.lanlatix.weparty.module.couple.data.ThemeItem
import couple.databinding.LoveHouseThemeAddBinding
import viewmodel.ToastHelper

class CoupleThemeAdapter(
    private val listener: ThemeSelectCallback,
    private val addEnabled: Boolean
) : MultiTypeItemBinder<ThemeItem, BindingViewHolder<LoveHouseThemeAddBinding>>() {

    companion object {
        // 屏幕宽度减去40dp后两列平分
        private val itemWidth = (DensityUtil.getScreenWidth() - DensityUtil.dp(40f)) / 2
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<LoveHouseThemeAddBinding> {
        val binding = LoveHouseThemeAddBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<LoveHouseThemeAddBinding>, item: ThemeItem) {
        // Setting the width in place and then assigning the params back makes the root view
        // request a new layout with the two-column width.
        val layoutParams = holder.binding.root.layoutParams
        layoutParams.width = itemWidth
        holder.binding.root.layoutParams = layoutParams
        // The listener reads addEnabled at click time, but since it is a constructor value it
        // matches the icons chosen below.
        holder.binding.root.setOnClickListener {
            if (addEnabled) {
                listener.onAddThemeClick()
            } else {
                ToastHelper.showToastRes(R.string.couple_disable_upload_theme_tips)
            }
        }
        // Both branches set the lock visibility and the add icon, so a recycled holder never keeps
        // the state of a tile bound earlier.
        if (addEnabled) {
            holder.binding.ivLock.visibility = View.GONE
            holder.binding.ivAdd.setImageResource(com.lanlatix.weparty.R.drawable.common_theme_item_add_enable_ic)
        } else {
            holder.binding.ivLock.visibility = View.VISIBLE
            holder.binding.ivAdd.setImageResource(com.lanlatix.weparty.R.drawable.common_theme_item_add_disable_ic)
        }
    }
}

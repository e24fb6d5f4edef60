/*
 * Binds the add-theme tile in a multi-type list. The holder is inflated from AddThemeItemBinding,
 * and each bind gives the tile the shared width and sends taps to the listener's onAddThemeClick.
 */
package com.lanlatix.weparty.room.theme.view

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.module.theme.data.ThemeAddItem
import app.room.binding.AddThemeItemBinding
import app.theme.ThemeActionListener

class ThemeAddViewBinder(
    private val l: ThemeActionListener
) : MultiTypeItemBinder<ThemeAddItem, BindingViewHolder<AddThemeItemBinding>>() {

    companion object {
        /**
         * Computed once, when the companion is first used: screen width minus DensityUtil.dp(40f),
         * halved. For example, a width of 1080 and a margin of 120 give (1080 - 120) / 2 = 480.
         */
        private val itemWidth: Int = run {
            val screenWidth = DensityUtil.screenWidth()
            val margin = DensityUtil.dp(40f)
            (screenWidth - margin) / 2
        }
    }
    override fun onBindViewHolder(holder: BindingViewHolder<AddThemeItemBinding>, item: ThemeAddItem) {
        // Keeps the inflated layout params and overrides only the width, so the root must already
        // have params. Inflating with the parent and attachToRoot false supplies them.
        holder.binding.root.layoutParams = holder.binding.root.layoutParams.apply {
            width = itemWidth
        }

        holder.binding.root.setOnClickListener {
            l.onAddThemeClick()
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<AddThemeItemBinding> {
        val adapter = AddThemeItemBinding.inflate(inflater, parent, false)
        return BindingViewHolder(adapter)
    }
}

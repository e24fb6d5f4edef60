/*
 * Binds a theme card: a fixed half-screen width, a level label, a static preview image, a lock
 * icon, and a status badge chosen from ThemeStatus. A click is ignored for the theme in use, shows
 * a level tip for a disabled theme, and otherwise passes the theme to ThemeSelectCallback.
 */
package com.lanlatix.weparty.couple.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.util.resource.ResourceUtil
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.frame.util.ViewUtils.setCompoundDrawableEndRtl
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.module.couple.data.ThemeInfo
import com.lanlatix.weparty.module.couple.data.ThemeStatus
import app.couple.callback.ThemeSelectCallback
import couple.databinding.ItemLoveHouseThemeLevelBinding
import viewmodel.ToastHelper

class ThemeAdapter(val listener: ThemeSelectCallback, private val position: Int) : MultiTypeItemBinder<ThemeInfo, ThemeAdapter.ThemeViewHolder>() {

    companion object {
        /**
         * This is computed once, on first use of the companion: the screen width minus 40dp,
         * halved. For example, 1080px at density 3 gives (1080 - 120) / 2 = 480px. It does not
         * follow later changes to the screen width.
         */
        val itemWidth = (DensityUtil.screenWidth() - DensityUtil.dp2px(40f)) / 2
    }

    inner class ThemeViewHolder(binding: ItemLoveHouseThemeLevelBinding) : BindingViewHolder<ItemLoveHouseThemeLevelBinding>(binding) {
        fun bind(themeInfo: ThemeInfo) {
            // The width is reassigned on every bind, so each card, whether recycled or new, keeps
            // the half-width size.
            val layoutParams = binding.root.layoutParams
            layoutParams.width = itemWidth
            binding.root.layoutParams = layoutParams
            binding.tvLevel.text = "LV.${themeInfo.cpLevel}"
            binding.ivTheme.setForceStaticImage(true)
            binding.ivTheme.setImageUrl(themeInfo.themeImg)
            binding.ivLock.isVisible = themeInfo.disable
            // Any other status falls to else and hides the badge completely.
            when (ThemeStatus.fromStatus(themeInfo.status)) {
                ThemeStatus.NO_IN_USE -> {
                    applyUseStyle()
                    binding.tvUseStatus.setTextColor(ResourceUtil.getColorByRes(R.color.white))
                }

                ThemeStatus.IN_USE -> {
                    binding.clUseStatus.visibility = View.VISIBLE
                    binding.clUseStatus.setBackgroundResource(R.drawable.common_theme_using_bg)
                    // Puts the using icon on the end side, so it follows RTL layouts.
                    setCompoundDrawableEndRtl(binding.tvUseStatus, R.drawable.common_theme_using_left_ic)
                    binding.tvUseStatus.text = ResourceUtil.getString(R.string.room_theme_using)
                    binding.tvUseStatus.setTextColor(ResourceUtil.getColorByRes(R.color.white))
                }

                else -> {
                    binding.clUseStatus.visibility = View.GONE
                }
            }
            binding.root.setOnClickListener {
                // 使用中的主题不可再次选择
                if (ThemeStatus.IN_USE.status == themeInfo.status) {
                    return@setOnClickListener
                }
                if (themeInfo.disable) {
                    ToastHelper.showToast(ResourceUtil.getString(com.lanlatix.weparty.couple.R.string.couple_level_not_reach_theme_tips, themeInfo.cpLevel))
                } else {
                    listener.onThemeClick(themeInfo)
                }
            }
        }

        private fun applyUseStyle() {
            binding.clUseStatus.visibility = View.VISIBLE
            binding.clUseStatus.setBackgroundResource(R.drawable.common_theme_use_bg)
            // Clears all compound drawables, so a holder recycled from the in-use state loses its
            // end icon.
            binding.tvUseStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            binding.tvUseStatus.text = ResourceUtil.getString(R.string.room_theme_use)
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ThemeViewHolder {
        val binding = ItemLoveHouseThemeLevelBinding.inflate(inflater, parent, false)
        return ThemeViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ThemeViewHolder, item: ThemeInfo) {
        holder.bind(item)
    }
}

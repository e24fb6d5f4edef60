/*
 * Plays a fixed upgrade headline background video for TypeOnlyItem rows. The item carries no data,
 * so every bind applies the same config and loads the same path.
 */
package com.lanlatix.weparty.level.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.effect.anim.AnimExtraConfig
import app.level.TypeOnlyItem
import app.level.binding.UpgradeHeadlineBinding
import com.lanlatix.frame.oss.ossService
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder

class LevelUpgradeAnimAdapter : MultiTypeItemBinder<TypeOnlyItem, BindingViewHolder<UpgradeHeadlineBinding>>() {

    /**
     * Resolved once when the adapter is constructed and shared by all its holders, so binds reuse
     * this string instead of calling ossService each time.
     */
    val backgroundVideoPath = ossService().resolveUrl("/big_img/user_level/level_user_upgrade_bg_2.mp4")

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<UpgradeHeadlineBinding> {
        return BindingViewHolder(UpgradeHeadlineBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: BindingViewHolder<UpgradeHeadlineBinding>, item: TypeOnlyItem) {
        // Set on every bind, before setFileInnerOf, because a recycled holder reuses the same animView
        // and its earlier config.
        holder.binding.animView.setConfig(AnimExtraConfig(loop = -1, isFreezeLast = true))
        holder.binding.animView.setFileInnerOf(backgroundVideoPath)
    }

}

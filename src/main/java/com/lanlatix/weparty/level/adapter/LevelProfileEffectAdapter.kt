/*
 * Shows a background effect animation for the profile effect row. Each bind configures the anim
 * view and then loads one fixed asset path resolved through ossService, and the item itself is
 * never read.
 */
package com.lanlatix.weparty.level.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.effect.anim.AnimExtraConfig
import app.level.AlwaysSameItem
import app.level.binding.LevelProfileEffectBinding
import com.lanlatix.frame.oss.ossService
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder

class LevelProfileEffectAdapter : MultiTypeItemBinder<AlwaysSameItem, BindingViewHolder<LevelProfileEffectBinding>>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<LevelProfileEffectBinding> {
        return BindingViewHolder(LevelProfileEffectBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: BindingViewHolder<LevelProfileEffectBinding>, item: AlwaysSameItem) {
        with(holder.binding) {
            // Set on every bind because recycled holders reuse anim.
            anim.setConfig(AnimExtraConfig(loop = -1))
            // The path is resolved again on every bind, whereas LevelUpgradeAnimAdapter resolves
            // its path once per adapter instance.
            anim.setFileInnerOf(ossService().resolveUrl("/big_img/user_level/level_profile_effect_bg_vap.mp4"))
        }
    }

}

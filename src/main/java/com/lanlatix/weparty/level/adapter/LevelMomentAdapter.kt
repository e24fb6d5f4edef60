/*
 * Binds every AlwaysSameItem2 row to the same animation and ignores the item's contents: each bind
 * applies an AnimExtraConfig and then points ivMoment at one fixed video.
 */
package com.lanlatix.weparty.level.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.effect.anim.AnimExtraConfig
import app.level.AlwaysSameItem2
import app.level.binding.MomentItemBinding
import com.lanlatix.frame.oss.ossService
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder

class LevelMomentAdapter : MultiTypeItemBinder<AlwaysSameItem2, BindingViewHolder<MomentItemBinding>>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<MomentItemBinding> {
        return BindingViewHolder(MomentItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: BindingViewHolder<MomentItemBinding>, item: AlwaysSameItem2) {
        holder.binding.ivMoment.setConfig(AnimExtraConfig(-1))
        // The URL comes from ossService and a fixed relative path, so every row loads the same
        // file.
        holder.binding.ivMoment.setFileInnerOf(
            ossService().getUrl("/big_img/user_level/level_moment_bg_vap.mp4")
        )
    }
}

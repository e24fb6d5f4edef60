/*
 * Binds one team member to an avatar cell and shows the MVP marker when the entry is flagged.
 * Whether names appear is fixed per binder by showName, so every cell a given instance binds looks
 * the same.
 */
package com.lanlatix.weparty.pk.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.pk.binding.WinnerTeamMemberBinding
import app.pk.markers.PkTeamMemberData
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder

class PKTeamMemberViewBinder(private val showName: Boolean) :
    MultiTypeItemBinder<PkTeamMemberData, BindingViewHolder<WinnerTeamMemberBinding>>() {
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<WinnerTeamMemberBinding> {
        return BindingViewHolder(WinnerTeamMemberBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<WinnerTeamMemberBinding>,
        item: PkTeamMemberData
    ) {
        // Visibility is set in both branches because a recycled holder may still carry the other
        // state.
        if (showName) {
            holder.binding.nameView.isVisible = true
            holder.binding.nameView.text = item.userInfo.name
        } else {
            holder.binding.nameView.isVisible = false
        }
        holder.binding.mvpImageView.isVisible = item.isMvp

        holder.binding.ivAvatar.setImageUrl(item.userInfo.url)
    }
}

/*
 * Renders one family member in a multi-type list. onCreateViewHolder inflates a
 * FamilyMemberBinding row without attaching it to the parent. onBindViewHolder loads the member's
 * avatar into it.
 */
package com.lanlatix.weparty.message.familysetting

import android.view.LayoutInflater
import android.view.ViewGroup
import message.binding.FamilyMemberBinding
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import app.family.data.FamilyMemberListData

class AvatarItemBinder : MultiTypeItemBinder<FamilyMemberListData, BindingViewHolder<FamilyMemberBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<FamilyMemberBinding> {
        val binding = FamilyMemberBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<FamilyMemberBinding>, item: FamilyMemberListData) {
        // Only the image is bound, taken from the URL in the member's user info.
        holder.binding.ivAvatar.setImageUrl(item.userInfo.url)
    }
}

/*
 * Binds RoomSocialStarData items to an inflated SocialStarBinding row that shows no item data.
 */
package com.lanlatix.weparty.room.roomlist

import android.view.LayoutInflater
import android.view.ViewGroup
import app.room.binding.SocialStarBinding
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder

class RoomListPlaceholderAdapter :
    MultiTypeItemBinder<RoomSocialStarData, BindingViewHolder<SocialStarBinding>>() {
    override fun onBindViewHolder(
        holder: BindingViewHolder<SocialStarBinding>,
        item: RoomSocialStarData
    ) {
        // Setting any listener makes the view clickable, so taps on it are consumed instead of
        // reaching views behind it.
        holder.binding.view.setOnClickListener {
            // Takes the click without any action
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<SocialStarBinding> {
        return BindingViewHolder(SocialStarBinding.inflate(inflater, parent, false))
    }


}

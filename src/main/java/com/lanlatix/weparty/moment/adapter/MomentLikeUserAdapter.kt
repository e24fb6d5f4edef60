/*
 * Binds each LikeUserInfo to a row with an avatar, an official badge and a display name. Tapping
 * the row opens the "/userProfile" route with the liker's uid as "extra_uid". Every view's
 * visibility is set on each bind, so recycled rows don't carry over the previous user's badge or
 * name.
 */
package com.lanlatix.weparty.moment.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import activity.setGone
import activity.setVisible
import app.moment.databinding.ItemMomentLikeUserBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.moment.data.LikeUserInfo
import com.lanlatix.weparty.moment.data.MomentUserIsOffical

class MomentLikeUserAdapter : MultiTypeItemBinder<LikeUserInfo, BindingViewHolder<ItemMomentLikeUserBinding>>() {

    override fun onCreateViewHolder(layoutInflater: LayoutInflater,
                                    parent: ViewGroup): BindingViewHolder<ItemMomentLikeUserBinding> {
        val binding = ItemMomentLikeUserBinding.inflate(layoutInflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<ItemMomentLikeUserBinding>, item: LikeUserInfo) {
        holder.binding.root.setOnClickListener {
            // The extra is item.userInfo?.uid, which is null when userInfo is null.
            Router.createRequest(holder.itemView.context,"/userProfile")
                .putExtra("extra_uid", item.userInfo?.uid)
                .navigate()
        }
        holder.binding.avatarView.setImageUrl(item.userInfo?.url)
        // Only the exact official value shows the badge; any other userType, including unknown
        // values, hides it.
        if (item.userType == MomentUserIsOffical.MOMENT_IS_OFFICAL.value){
            holder.binding.officialView.setVisible()
        }else{
            holder.binding.officialView.setGone()
        }
        // When userInfo is null the name view is hidden.
        item.userInfo?.apply {
            holder.binding.nameView.setVisible()
            holder.binding.nameView.setDisplayName(uid, name)
        } ?: holder.binding.nameView.setGone()
    }
}

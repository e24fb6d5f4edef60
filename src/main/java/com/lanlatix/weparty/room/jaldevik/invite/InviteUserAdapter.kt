/*
 * Binds InviteUserItemData rows into the shared invite-user item layout of a multi-type list.
 * onCreateViewHolder inflates the binding. Each holder sets one click listener on its root at
 * creation, and that listener reads whichever item was bound last, so a recycled row reports its
 * current uid to the shared InviteClickListener. bind stores the item before filling the avatar,
 * name and short id.
 */
package com.lanlatix.weparty.room.jaldevik.invite

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import app.room.binding.RoomGameInviteUserItemBinding
import app.util.resource.ResourceUtil

class InviteUserAdapter(
    val listener: InviteClickListener
) : MultiTypeItemBinder<InviteUserItemData, InviteUserAdapter.InviteUserViewHolder>() {
    override fun onBindViewHolder(holder: InviteUserViewHolder, item: InviteUserItemData) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): InviteUserViewHolder {
        val itemBinding =
            RoomGameInviteUserItemBinding.inflate(inflater, parent, false)
        return InviteUserViewHolder(itemBinding)
    }

    inner class InviteUserViewHolder(itemBinding: RoomGameInviteUserItemBinding) :
        BindingViewHolder<RoomGameInviteUserItemBinding>(itemBinding) {
        /**
         * Null until the first bind, so a tap before any bind is ignored.
         */
        private var item: InviteUserItemData? = null

        init {
            binding.root.setOnClickListener(this::onItemClick)
        }

        private fun onItemClick(view: View) {
            item?.let {
                listener.onInviteClick(it.uid)
            }
        }

        fun bind(user: InviteUserItemData) {
            item = user
            binding.avatar.setImageUrl(user.url)
            binding.name.text = user.name
            // A null sid leaves the short-id text empty instead of formatting the common_short_id
            // string.
            binding.shortId.text = user.sid?.let {
                ResourceUtil.getString(
                    R.string.common_short_id,
                    it.toString()
                )
            } ?: ""
        }
    }

}

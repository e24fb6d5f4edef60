/*
 * Shows an add-friend row whose add label and click action appear only when the callback says the
 * viewed profile is the user's own. Label visibility and the click listener each call
 * listener.isUserSelf() at bind time, and a tap goes to onAddFriendClick.
 */
package com.lanlatix.weparty.couple.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.couple.data.CoupleDiffCallback
import couple.databinding.AddFriendItemBinding
import app.couple.callback.ProfileActionCallback

class AddFriendItemViewBinder(private val listener: ProfileActionCallback) :
    MultiTypeItemBinder<CoupleDiffCallback, AddFriendItemViewBinder.ViewHolder>() {
    inner class ViewHolder(binding: AddFriendItemBinding) :
        BindingViewHolder<AddFriendItemBinding>(binding) {
        fun bindItem(data: CoupleDiffCallback) {
            if(listener.isUserSelf()) {
                binding.tvAdd.visibility = View.VISIBLE
            }else {
                binding.tvAdd.visibility = View.GONE
            }
        }
    }

    private fun handleAddFriendClick(view: View) {
        listener.onAddFriendClick()
    }

    override fun onBindViewHolder(holder: ViewHolder, item: CoupleDiffCallback) {
        holder.bindItem(item)
        if(listener.isUserSelf()) {
            // The listener is set on the row's root view, so a tap anywhere on the row counts as
            // an add-friend click.
            holder.binding.root.setOnClickListener {
                handleAddFriendClick(it)
            }
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewHolder {
        // attachToParent is false because RecyclerView adds the item view to the parent itself.
        val binding = AddFriendItemBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }
}

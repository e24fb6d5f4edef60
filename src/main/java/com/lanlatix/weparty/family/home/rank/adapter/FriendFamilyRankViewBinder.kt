/*
 * Binds one friend-family rank entry into a list row, showing the cover image, the name, the
 * friend and followed counts, and a horizontal strip of that family's friend users in a nested
 * list. Each ViewHolder owns its own nested adapter, which its init block sets up once. bind then
 * swaps in the item's users and records the item, so that a cover click reports that item's
 * familyId to the listener.
 */
package com.lanlatix.weparty.family.home.rank.adapter

import common.lazyMf
import decoration.FloatSpaceItemDecoration
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.aab.util.AabViewUtil
import com.lanlatix.weparty.commonui.recycleview.adapter.DefaultListAdapter
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.weparty.family.R
import com.lanlatix.weparty.family.data.FriendInfo
import familymodel.FriendFamilyRankItem
import familybinding.FriendFamilyRankItemBinding
import family.events.FamilyEventListener

class FriendFamilyRankViewBinder(
    private val listener: FamilyEventListener
) : MultiTypeViewBinder<FriendFamilyRankItem, FriendFamilyRankViewBinder.ViewHolder>() {

    inner class ViewHolder(
        binding: FriendFamilyRankItemBinding
    ) : BindingViewHolder<FriendFamilyRankItemBinding>(binding) {

        /**
         * Holds the item from the latest bind, because the click listener is attached only once in
         * init and must report whichever family the holder shows now. It is null before the first
         * bind, and a click in that state does nothing.
         */
        private var currentItem: FriendFamilyRankItem? = null
        private val usersAdapter by lazyMf { BaseListAdapter() }

        init {
            usersAdapter.register(FriendInfo::class.java, FriendInfoViewBinder())
            binding.usersRv.layoutManager =
                LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
            // The 8f spacing decoration is added once per holder here; adding it in bind would
            // stack another decoration on every rebind.
            binding.usersRv.addItemDecoration(FloatSpaceItemDecoration(8f, 0f, 0f))
            binding.usersRv.adapter = usersAdapter

            binding.coverIv.setOnClickListener {
                currentItem?.also { listener.onFamilyClick(it.familyId) }
            }
        }

        fun bind(item: FriendFamilyRankItem) {
            currentItem = item
            binding.coverIv.setImageUrl(item.coverUrl)
            binding.nameTv.text = item.name
            binding.friendNumTv.text = AabViewUtil.getString(
                R.string.family_friend_num, item.friendCount)
            binding.followedNumTv.text = AabViewUtil.getString(
                R.string.family_followed_users_num, item.followedCount)
            // Replaces the whole nested list and redraws it, because a recycled holder may still
            // show another family's users.
            usersAdapter.setItems(item.users)
            usersAdapter.notifyDataSetChanged()
        }
    }

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = FriendFamilyRankItemBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun bindViewHolder(holder: ViewHolder, item: FriendFamilyRankItem) {
        holder.bind(item)
    }
}

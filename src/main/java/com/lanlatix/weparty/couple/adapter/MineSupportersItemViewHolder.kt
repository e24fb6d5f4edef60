/*
 * Binds the supporters card, which holds a nested RecyclerView with its own MultiTypeListAdapter.
 * The nested list shows supporter items in a five-column grid, or a single empty placeholder in
 * one column. Each ViewHolder builds its nested adapter, registers both item binders and attaches
 * it in init. onBindViewHolder then sets the layout manager, background and items based on whether
 * the group's list is empty. Taps on the card's item view go to onClickMore.
 */
package com.lanlatix.weparty.couple.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.couple.adapter.RingItemDiffCallback
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.couple.R
import com.lanlatix.weparty.couple.data.DiffItemCallback
import com.lanlatix.weparty.couple.data.MineEmptyErrorItem
import com.lanlatix.weparty.couple.data.SupporterItemData
import com.lanlatix.weparty.couple.data.SupportersGroupItemData
import couple.databinding.ProfileSupportersBinding
import app.couple.callback.CoupleCardCallback

class MineSupportersItemViewHolder(private val onProfileSupportersClickListener: CoupleCardCallback) : MultiTypeItemBinder<SupportersGroupItemData,MineSupportersItemViewHolder.ViewHolder>() {

    // The semicolon ends the companion, so the next line's 'inner' is read as a modifier, not as
    // the companion's name.
    companion object;

    inner class ViewHolder(binding: ProfileSupportersBinding) : BindingViewHolder<ProfileSupportersBinding>(binding) {

        /**
         * Created lazily; the first access is in init, so every holder gets its own nested adapter
         * before it is attached.
         */
        val listAdapter by lazy { MultiTypeListAdapter<DiffItemCallback>(RingItemDiffCallback()) }

        init {
            // Supporter items and the empty placeholder each get their own binder, and the
            // supporter binder shares the card's callback.
            listAdapter.register(SupporterItemData::class.java, GuardSupportersAdapter(onProfileSupportersClickListener))
            listAdapter.register(MineEmptyErrorItem::class.java, CoupleEmptyAdapter())
            binding.contentRv.adapter = listAdapter
            // This five-column grid is the start state; onBindViewHolder sets a new layout manager
            // on every bind.
            binding.contentRv.layoutManager = GridLayoutManager(binding.root.context, 5)
        }
    }

    private fun onMoreClick(view: View) {
        onProfileSupportersClickListener.onClickMore()
    }

    override fun onBindViewHolder(holder: ViewHolder, item: SupportersGroupItemData) {
        if(item.list.isEmpty()) {
            // Empty state is a single full-width placeholder item
            holder.binding.contentRv.layoutManager = GridLayoutManager(holder.binding.root.context, 1)
            holder.binding.contentRv.setBackgroundResource(R.drawable.couple_supportrrs_profile_empty_bg)
            // The placeholder replaces the whole list, so in the one-column grid it fills the full
            // card width.
            holder.listAdapter.setItems(mutableListOf<DiffItemCallback>().apply { add(MineEmptyErrorItem(0L)) })
        }else {
            // The grid and background are reset here as well, because a reused holder may still
            // show the empty-state layout.
            holder.binding.contentRv.layoutManager = GridLayoutManager(holder.binding.root.context, 5)
            holder.binding.contentRv.setBackgroundResource(R.drawable.couple_supportrrs_profile_bg)
            holder.listAdapter.setItems(item.list)
        }
        // The click listener is set on every bind, for both the empty and the filled state.
        holder.itemView.setOnClickListener {
            onMoreClick(it)
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewHolder {
        val binding = ProfileSupportersBinding.inflate(inflater,parent,false)
        return ViewHolder(binding)
    }
}

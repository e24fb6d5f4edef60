/*
 * Binds a FamilyStars item as a row with a ranking link and a horizontal nested list of season
 * stars. Each ViewHolder builds its own MultiTypeListAdapter with FamilyItemDiffCallback in init.
 * It registers FamilySeasonStarViewBinder for BriroNixTextKt entries and attaches the adapter to
 * starList once. After that, binding only stores the item and submits item.starList to the
 * existing adapter.
 */
package com.lanlatix.weparty.family.detail.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.data.lazyUnsynchronized
import app.family.databinding.ItemFamilySeasonStarsBinding
import app.room.cpstar.CpStar as BriroNixTextKt
import app.ui.decoration.EdgeSpacingDecoration
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import family.events.FamilyEventListener
import family.model.FamilyStars

class FamilySeasonStarsViewBinder(
    private val l: FamilyEventListener
) : MultiTypeItemBinder<FamilyStars, FamilySeasonStarsViewBinder.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: FamilyStars) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(ItemFamilySeasonStarsBinding.inflate(inflater, parent, false))
    }

    /**
     * Inner so that its init can read l from the outer binder when it wires the child binder and
     * tvRanking.
     */
    inner class ViewHolder(binding: ItemFamilySeasonStarsBinding) :
        BindingViewHolder<ItemFamilySeasonStarsBinding>(binding) {

        lateinit var item: FamilyStars

        /**
         * First accessed inside init, so it exists before any bind. Each holder owns a separate
         * adapter, never shared between rows.
         */
        private val adapter by lazyUnsynchronized {
            MultiTypeListAdapter(
                FamilyItemDiffCallback()
            )
        }

        init {
            binding.apply {
                // Added only in init, since adding it on each bind would stack spacing every time
                // the holder is rebound.
                starList.addItemDecoration(EdgeSpacingDecoration(7.5f, 12f, 12f))
                starList.layoutManager = LinearLayoutManager(root.context, RecyclerView.HORIZONTAL, false)
                adapter.register(BriroNixTextKt::class.java, FamilySeasonStarViewBinder(l))
                starList.adapter = adapter
                // This uses the no-argument onFamilyRankingClick, while single star clicks pass a
                // tab position.
                tvRanking.setOnClickListener { l.onFamilyRankingClick() }
            }
        }

        @SuppressLint("SetTextI18n")
        fun bind(item: FamilyStars) {
            this.item = item
            // setItems replaces the nested list's contents. FamilyItemDiffCallback, given to the
            // adapter, compares the old and new star entries.
            adapter.setItems(item.starList)
        }
    }
}

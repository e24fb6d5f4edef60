/*
 * Shows a titled section of the couple showcase whose gifts scroll horizontally inside the row.
 * Each section holder owns a nested MultiTypeListAdapter, configured once in init with a gift
 * binder and a horizontal LinearLayoutManager. On bind, the holder sets the banner title, wraps
 * each entry of the section's goodList in CoupleShowcaseGiveGoodData and hands that list to the
 * nested adapter. The itemSpacing given to this binder is forwarded unchanged to the
 * CoupleShowcaseGoodViewBinder it registers.
 */
package com.lanlatix.weparty.couple.showcase.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.data.lazyUnsynchronized
import app.couple.adapter.CoupleItemDiffCallback
import app.ui.decoration.EdgeSpacingDecoration
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.couple.data.CoupleShowcaseGiveGoodData
import com.lanlatix.weparty.couple.data.CoupleShowcaseGiveGoodSectionData
import com.lanlatix.weparty.couple.data.DiffItemCallback
import couple.databinding.CpGiveGoodSectionItemBinding

class CoupleShowcaseGiveGoodSectionViewBinder(private val itemSpacing: Int) : MultiTypeItemBinder<CoupleShowcaseGiveGoodSectionData, CoupleShowcaseGiveGoodSectionViewBinder.ViewHolder>() {
    override fun onBindViewHolder(holder: ViewHolder, item: CoupleShowcaseGiveGoodSectionData) {
        holder.bindItem(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(CpGiveGoodSectionItemBinding.inflate(inflater, parent, false))
    }

    inner class ViewHolder(vb: CpGiveGoodSectionItemBinding) : BindingViewHolder<CpGiveGoodSectionItemBinding>(vb) {
        /**
         * The adapter is created lazily without locking, so the holder must only be touched from
         * one thread; its first access is in setupViews during init. Each holder gets its own
         * adapter, so recycled sections never share an item list.
         */
        private val listAdapter by lazyUnsynchronized { MultiTypeListAdapter<DiffItemCallback>(CoupleItemDiffCallback()) }

        init {
            // This runs once when the holder is created, so registration, layout manager and
            // decoration are not repeated on rebind. Adding the decoration in bindItem instead
            // would stack extra spacing each time a holder is reused.
            setupViews()
        }

        private fun setupViews(){
            listAdapter.register(CoupleShowcaseGiveGoodData::class.java, CoupleShowcaseGoodViewBinder(itemSpacing))
            binding.goodList.apply {
                // The inner list does not take part in nested scrolling with its enclosing
                // scrolling parent.
                this.isNestedScrollingEnabled = false
                adapter = listAdapter
                layoutManager = LinearLayoutManager(binding.root.context, RecyclerView.HORIZONTAL, false)
                addItemDecoration(EdgeSpacingDecoration(8f, 16f, 16f))
            }
        }

        fun bindItem(item: CoupleShowcaseGiveGoodSectionData) {
            binding.bannerText.text = item.title
            // The goodList is mapped into a fresh wrapper list on every bind. An empty goodList
            // leaves the row showing only its title.
            listAdapter.setItems(item.goodList.map { CoupleShowcaseGiveGoodData(it) })
        }
    }

}

/*
 * Shows a static love store entry row that opens the store when tapped. The holder has no fields
 * of its own, and onBindViewHolder reads nothing from the item; it only sets the click listener.
 */
package com.lanlatix.weparty.couple.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.couple.data.CoupleStaticItem
import com.lanlatix.weparty.module.store.data.StoreType
import couple.databinding.CoupleStoreItemBinding
import activity.findBaseActivity

class LoveStoreAdapter : MultiTypeItemBinder<CoupleStaticItem, LoveStoreAdapter.StoreViewHolder>() {
    inner class StoreViewHolder(binding: CoupleStoreItemBinding) : BindingViewHolder<CoupleStoreItemBinding>(binding)

    override fun onBindViewHolder(holder: StoreViewHolder, item: CoupleStaticItem) {
        holder.binding.root.setOnClickListener {
            // The activity is looked up from the root view at click time. If none is found, the
            // tap does nothing; otherwise the "/store" route opens with StoreType.Love.type as the
            // "extra_type" int extra.
            holder.binding.root.findBaseActivity()?.let {
                Router.instance.createRequest(it, "/store")
                    .putIntExtra("extra_type", StoreType.Love.type)
                    .open()
            }
        }
    }
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): StoreViewHolder {
        val binding = CoupleStoreItemBinding.inflate(inflater, parent, false)
        return StoreViewHolder(binding)
    }
}

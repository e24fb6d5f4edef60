/*
 * Supplies the list row for a NoneEquippedMedalItem. It inflates a fixed layout into a
 * BindingViewHolder and binds no per-item data, so every such row looks the same.
 */
package com.lanlatix.weparty.medal.viewbinder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import medal.databinding.NoneEquippedMedalItemBinding
import medal.item.NoneEquippedMedalItem

class MedalDefaultViewBinder : MultiTypeItemBinder<NoneEquippedMedalItem, BindingViewHolder<NoneEquippedMedalItemBinding>>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<NoneEquippedMedalItemBinding> {
        // Passing false leaves attaching the row to the list itself, while the parent still
        // supplies its layout params during inflation.
        return BindingViewHolder(NoneEquippedMedalItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: BindingViewHolder<NoneEquippedMedalItemBinding>, item: NoneEquippedMedalItem) {
        // Static item; nothing to bind.
    }
}

/*
 * Supplies the row for MineEmptyErrorItem entries by inflating the MineListEmptyError layout into
 * a plain BindingViewHolder.
 */
package com.lanlatix.weparty.couple.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.couple.data.MineEmptyErrorItem
import couple.databinding.MineListEmptyErrorBinding

class CoupleEmptyAdapter : MultiTypeItemBinder<MineEmptyErrorItem, BindingViewHolder<MineListEmptyErrorBinding>>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<MineListEmptyErrorBinding> {
        return BindingViewHolder(MineListEmptyErrorBinding.inflate(inflater, parent, false))
    }

    /**
     * Binding is left empty, so the row shows only what the inflated layout itself contains; no
     * field of the item is read.
     */
    override fun onBindViewHolder(holder: BindingViewHolder<MineListEmptyErrorBinding>, item: MineEmptyErrorItem) {
    }
}

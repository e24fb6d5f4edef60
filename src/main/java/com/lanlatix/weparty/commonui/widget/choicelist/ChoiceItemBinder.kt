/*
 * Shows one ChoiceModel as an ItemChoiceBinding row: onCreateViewHolder inflates the row without
 * attaching it to the parent, and onBindViewHolder sets the checked or unchecked icon from
 * isChecked, fills in the title and reports the item's id through onItemClick on tap.
 */
package com.lanlatix.weparty.commonui.widget.choicelist

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding2.ItemChoiceBinding
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder

class ChoiceItemBinder(
    private val onItemClick: (Int) -> Unit
) : MultiTypeItemBinder<ChoiceModel, BindingViewHolder<ItemChoiceBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<ItemChoiceBinding> {
        return BindingViewHolder(ItemChoiceBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: BindingViewHolder<ItemChoiceBinding>, item: ChoiceModel) {
        holder.binding.run {
            if (item.isChecked) {
                ivChoice.setImageResource(R.drawable.common_checked_ic)
            } else {
                ivChoice.setImageResource(R.drawable.common_check_normal_ic)
            }
            tvChoice.text = item.title
            // The listener is set again on every bind, so a recycled row reports the id of the
            // item bound to it now.
            root.setOnClickListener { onItemClick(item.id) }
        }
    }
}

/*
 * Binds one row of an operation menu: the label comes from the item's string resource, the icon is
 * shown only for a non-zero resource id, and a tap passes the item to the callback given to the
 * constructor. The divider is hidden on the last row.
 */
package com.lanlatix.weparty.room.chat.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import activity.setVisibleIf
import app.room.binding.OperatorMessageItemBinding
import app.util.resource.ResourceUtil
import app.util.click.setClickListener as setSingleClickListener
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.room.chat.data.MessageOperate

class MessageOperatorItemViewBinder(private val operatorClickBlock: (MessageOperate) -> Unit): MultiTypeItemBinder<MessageOperate, BindingViewHolder<OperatorMessageItemBinding>>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<OperatorMessageItemBinding> {
        return BindingViewHolder(OperatorMessageItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: BindingViewHolder<OperatorMessageItemBinding>, item: MessageOperate) {
        holder.binding.operatorText.text = ResourceUtil.getString(item.textResId)
        holder.binding.root.setSingleClickListener {
            operatorClickBlock.invoke(item)
        }
        holder.binding.operatorIcon.setActualImageResource(item.iconResId)
        // An id of 0 means the item has no icon, so the view is hidden instead of left blank.
        holder.binding.operatorIcon.setVisibleIf(item.iconResId != 0)
        // The divider shows unless this row is the last index of adapterItems, for example with 3
        // items, position 2 hides it. It is evaluated only at bind time.
        holder.binding.divider.setVisibleIf(holder.bindingAdapterPosition != adapterItems.size - 1)
    }
}

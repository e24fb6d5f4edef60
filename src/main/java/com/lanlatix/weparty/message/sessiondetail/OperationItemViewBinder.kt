/*
 * Binds MessageOperate entries into rows of a multi-type list, each showing the entry's text and
 * icon and passing the entry to the constructor's callback when tapped. Rows are inflated from
 * OperationItemBinding, and a row's position within the binder's adapterItems decides whether its
 * divider line is drawn.
 */
package com.lanlatix.weparty.message.sessiondetail

import android.view.LayoutInflater
import android.view.ViewGroup
import app.util.resource.ResourceUtil
import activity.setVisibleIf
import app.util.click.setClickListener as click
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.message.common.data.MessageOperate
import message.binding.OperationItemBinding

class OperationItemViewBinder(
    private val clickCallback: (MessageOperate) -> Unit
) : MultiTypeItemBinder<MessageOperate, BindingViewHolder<OperationItemBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<OperationItemBinding> {
        return BindingViewHolder(OperationItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: BindingViewHolder<OperationItemBinding>, item: MessageOperate) {
        holder.binding.operatorText.text = ResourceUtil.getString(item.textResId)
        // The lambda captures the item bound right now, so a recycled row reports the entry it
        // currently shows.
        holder.binding.root.click {
            clickCallback(item)
        }

        holder.binding.operatorIc.setActualImageResource(item.iconResId)
        // An iconResId of 0 marks an entry without an icon, so the icon view is hidden for it.
        holder.binding.operatorIc.setVisibleIf(item.iconResId != 0)
        // No divider under the last item
        holder.binding.viewLine.setVisibleIf(holder.bindingAdapterPosition != adapterItems.size - 1)
    }
}

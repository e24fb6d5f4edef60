/*
 * Supplies a message-list row that inflates the MessageLimitBinding layout and binds nothing from
 * the message. Every row of this kind therefore looks the same, whatever item it holds.
 */
package com.lanlatix.weparty.message.sessiondetail

import android.view.LayoutInflater
import android.view.ViewGroup

import message.binding.MessageLimitBinding
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.message.MessageItemBaseViewBinder
import app.message.model.MessageItem

class BlankMessageItemBinder : MessageItemBaseViewBinder<BindingViewHolder<MessageLimitBinding>>() {
    /**
     * Left empty on purpose: no field of item reaches the view, so a recycled row keeps its
     * inflated state.
     */
    override fun onBindViewHolder(holder: BindingViewHolder<MessageLimitBinding>, item: MessageItem) {
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<MessageLimitBinding> {
        val inflate = MessageLimitBinding.inflate(inflater, parent, false)
        return BindingViewHolder(inflate)
    }
}

/*
 * Binds the placeholder row the session list shows when it has no sessions or hits a network
 * error. It picks an icon and a title from the item's type and passes them to the row's
 * emptyErrorView.
 */
package com.lanlatix.weparty.message.sessionlist

import android.view.LayoutInflater
import android.view.ViewGroup
import app.message.model.SessionListErrorEmptyData
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.module.message.data.SessionListErrorEmptyType
import message.binding.EmptyErrorBinding

class SessionListEmptyErrorBinder : MultiTypeItemBinder<SessionListErrorEmptyData, BindingViewHolder<EmptyErrorBinding>>() {
    /**
     * The row needs no state beyond its binding, so it uses a plain BindingViewHolder and no
     * subclass.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<EmptyErrorBinding> {
        val binding = EmptyErrorBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<EmptyErrorBinding>, item: SessionListErrorEmptyData) {
        // The empty-list title comes from the message module's R class, while the icons and the
        // error title come from the app's R. Any other type leaves the view unchanged, so a
        // recycled holder keeps the content it last showed.
        when (item.type) {
            SessionListErrorEmptyType.ListEmpty -> {
                holder.binding.emptyErrorView.showContent(
                    iconRes = R.drawable.common_session_list_empty_ic,
                    titleRes = com.lanlatix.weparty.message.R.string.message_chat_list_empty,
                )
            }
            SessionListErrorEmptyType.NetError -> {
                holder.binding.emptyErrorView.showContent(
                    iconRes = R.drawable.common_net_error_ic,
                    titleRes = R.string.common_net_error,
                )
            }
            else -> { }
        }
    }
}

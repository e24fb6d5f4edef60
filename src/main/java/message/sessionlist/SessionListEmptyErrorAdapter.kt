/*
 * Renders the session list's empty or error row. The holder inflates the binding without attaching
 * it to the parent, and binding picks an icon and message from item.type.
 */
package message.sessionlist

import android.view.LayoutInflater
import android.view.ViewGroup

import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.commonui.widget.CommonEmptyErrorView
import com.lanlatix.weparty.module.message.data.SessionListErrorEmptyType

import ui.diff.CommonMessageErrorEmptyData

import message.binding.EmptyErrorBinding

/**
 * Binds an CommonMessageErrorEmptyData to the shared empty/error view, so one list row shows either the
 * empty-list state or the network-error state.
 */
class SessionListEmptyErrorAdapter: MultiTypeItemBinder<CommonMessageErrorEmptyData, BindingViewHolder<EmptyErrorBinding>>() {
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<EmptyErrorBinding> {
        // Passing false for attachToParent leaves it to the RecyclerView to add the item view
        // itself; attaching here as well would add the same view twice.
        return BindingViewHolder(EmptyErrorBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: BindingViewHolder<EmptyErrorBinding>, item: CommonMessageErrorEmptyData) {
        // Only ListEmpty and NetError call showContent. Any other type makes no call on the view.
        when(item.type) {
            SessionListErrorEmptyType.ListEmpty ->
                holder.binding.emptyErrorView.showContent(
                    R.drawable.common_session_list_empty_ic,
                    com.lanlatix.weparty.message.R.string.message_chat_list_empty
                )
            SessionListErrorEmptyType.NetError ->
                holder.binding.emptyErrorView.showContent(
                    R.drawable.common_net_error_ic,
                    R.string.common_net_error
                )
            else -> {}
        }
    }
}

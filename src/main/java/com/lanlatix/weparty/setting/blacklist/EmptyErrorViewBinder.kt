/*
 * Renders the single placeholder row that the blacklist screen shows in place of user rows. The
 * screen shows it when the list is empty or the load fails, and the binder picks the content from
 * the item's type.
 */
package com.lanlatix.weparty.setting.blacklist

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.setting.data.BlackListEmptyErrorType
import app.setting.databinding.LayoutBlacklistEmptyErrorBinding
import app.model2.BlackListEmptyErrorData

class EmptyErrorViewBinder : MultiTypeItemBinder<BlackListEmptyErrorData, BindingViewHolder<LayoutBlacklistEmptyErrorBinding>>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<LayoutBlacklistEmptyErrorBinding> {
        // attachToParent is false because the RecyclerView attaches the returned view itself.
        val binding = LayoutBlacklistEmptyErrorBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<LayoutBlacklistEmptyErrorBinding>, item: BlackListEmptyErrorData) {
        when (item.type) {
            BlackListEmptyErrorType.BlackListEmpty -> {
                // The drawable comes from the imported app R, while the text comes from the
                // setting module's R. That is why the string reference is fully qualified.
                holder.binding.emptyErrorView.showEmptyError(
                    R.drawable.common_black_list_empty_ic,
                    null,
                    com.lanlatix.weparty.setting.R.string.setting_blacklist_empty
                )
            }
            BlackListEmptyErrorType.NetError -> {
                holder.binding.emptyErrorView.showEmptyError(
                    R.drawable.common_black_list_empty_ic,
                    null,
                    com.lanlatix.weparty.setting.R.string.setting_blacklist_empty
                )
            }
        }
    }
}

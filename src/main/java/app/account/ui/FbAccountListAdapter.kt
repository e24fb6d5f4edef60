/*
 * Binds FBAccountListData entries into selectable account rows for a multi-type list, showing
 * avatar, name, short id, level and a last-used marker. Selection state is owned by the listener
 * rather than the adapter: each bind reads the listener's selected position, and a click reports
 * the entry and position back to it. A row's background enabled flag is what marks it as selected.
 */
package app.account.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.account.binding.AccountSelectItemBinding
import app.util.resource.ResourceUtil
import activity.setVisible
import com.lanlatix.weparty.R
import com.lanlatix.weparty.account.login.data.FBAccountListData
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder

internal class FbAccountListAdapter(
    listener: OnAccountSelectListener
) : MultiTypeItemBinder<FBAccountListData, FbAccountListAdapter.AccountViewHolder>() {

    /**
     * selectedPosition is read on every bind, so the implementer must update it when
     * onAccountSelected fires for highlights to follow the choice.
     */
    interface OnAccountSelectListener {
        val selectedPosition: Int
        fun onAccountSelected(account: FBAccountListData, position: Int)
    }

    private val listener = listener

    override fun onBindViewHolder(holder: AccountViewHolder, item: FBAccountListData) {
        holder.bind(item, holder)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): AccountViewHolder {
        val viewBinding = AccountSelectItemBinding.inflate(inflater, parent, false)
        return AccountViewHolder(viewBinding)
    }

    inner class AccountViewHolder(binding: AccountSelectItemBinding) :
        BindingViewHolder<AccountSelectItemBinding>(binding) {

        fun bind(data: FBAccountListData, holder: AccountViewHolder) {
            val userInfo = data.userInfo
            binding.ivAvatar.setImageUrl(userInfo.url)
            binding.tvName.text = userInfo.name
            binding.tvId.text = ResourceUtil.getString(R.string.common_short_id, data.userInfo.shortId.toString())
            // Highlights only the row whose current layout position equals the listener's
            // selection; other rows lose their highlight only when rebound.
            binding.clBg.isEnabled = holder.layoutPosition == listener.selectedPosition
            binding.ivLevel.showLevel(userInfo.level)
            if (data.isLastUsedAccount) {
                binding.last.setVisible()
            } else {
                binding.last.visibility = View.GONE
            }
            binding.root.setOnClickListener {
                // layoutPosition is read at click time, not captured at bind, so it reflects any
                // moves since the row was bound.
                listener.onAccountSelected(data, holder.layoutPosition)
                // Only this row is enabled here; the previously selected row changes only after it
                // is rebound.
                binding.clBg.isEnabled = true
            }
        }
    }
}

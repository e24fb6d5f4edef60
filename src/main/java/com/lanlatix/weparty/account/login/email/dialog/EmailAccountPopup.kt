/*
 * Shows a drop-down list of saved email accounts under an anchor view, with the currently selected
 * account placed first. show inflates the layout, registers the String row binder, sets the list
 * height from the account count, reorders the list and opens the popup at the anchor's width. The
 * inner binder shares popupWindow and selectedAccount with the outer class. It highlights the top
 * row when that row is the selected account, hides the divider under the last row and, on a tap,
 * reports the account and dismisses the popup. Dismissal in any form calls onDismiss with true.
 */
package com.lanlatix.weparty.account.login.email.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.DefaultListAdapter
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import app.account.binding.EmailAccountDialogBinding as AccountEmailAccountDialogBinding
import app.account.binding.ItemEmailAccountBinding as AccountItemEmailAccountBinding
import app.util.resource.ResourceUtil
import popup.Popup
import popup.PopupFactory as PopupBuilder
import activity.intToInt
import activity.setGone
import activity.setVisible

class EmailAccountPopup(
    private val popContext: Context,
    private val selectedAccount: String?,
    private val accountList: List<String>,
    private val onAccountSelected: ((String) -> Unit)?,
    private val onDismiss: ((Boolean) -> Unit)?
) {
    private var popupWindow: Popup? = null
    private val emailAccountAdapter by lazy {
        DefaultListAdapter()
    }

    fun show(view: View) {
        val binding = AccountEmailAccountDialogBinding.inflate(LayoutInflater.from(popContext))
        emailAccountAdapter.register(String::class.java, AccountItemAdapter())
        val emailAccountList = binding.rvEmailAccount
        // Zero or one account uses height 88 and two or more use 154, each passed through
        // intToInt.
        if (accountList.size < 2) {
            emailAccountList.layoutParams.height = 88.intToInt()
        } else {
            emailAccountList.layoutParams.height = 154.intToInt()
        }
        emailAccountList.layoutManager = LinearLayoutManager(emailAccountList.context, LinearLayoutManager.VERTICAL, false)
        emailAccountList.adapter = emailAccountAdapter

        // The list is copied so accountList is left unchanged. With [a, b, c] and c selected the
        // rows become [c, a, b]. If the selection is not in the list, the order stays as given,
        // and remove moves only the first match of a duplicate.
        val sortList: MutableList<Any> = accountList.toMutableList()
        selectedAccount?.let {
            if (sortList.contains(it)) {
                sortList.remove(it)
                sortList.add(0, it)
            }
        }
        emailAccountAdapter.setItems(sortList)
        emailAccountAdapter.notifyDataSetChanged()

        // init popup window
        popupWindow = PopupBuilder.create(view.context, view.width)
            .setDirection(1)
            .setContentView(binding.root)
            .setMargin(8.intToInt(), 0, 8.intToInt(), 0)
            .setOutsideTouchable(false)
            .setFocusable(true)
            .setOnDismissListener { onDismiss?.invoke(true) }
            .setAnimationStyle(0)
            .setElevation(0f)
            .show(view)
    }

    private inner class AccountItemAdapter : MultiTypeItemBinder<String, BindingViewHolder<AccountItemEmailAccountBinding>>() {
        override fun onBindViewHolder(holder: BindingViewHolder<AccountItemEmailAccountBinding>, item: String) {
            holder.binding.tvEmailAccount.text = item
            // Only position 0 can be highlighted, which matches the reordering in show that puts
            // the selected account first.
            if (holder.layoutPosition == 0 && selectedAccount == item) {
                holder.binding.tvEmailAccount.setBackgroundColor(ResourceUtil.getColorByRes(R.color.color_1A00E0D7))
            } else {
                holder.binding.tvEmailAccount.setBackgroundColor(ResourceUtil.getColorByRes(R.color.color_FFFFFF))
            }
            val line = holder.binding.vLine
            // The divider is hidden on the row whose position equals the last index of the
            // adapter's items.
            if (holder.layoutPosition == adapterItems.size - 1) {
                line.setGone()
            } else {
                line.setVisible()
            }
            // The listener is set again on each bind, so a recycled row always reports its current
            // item.
            holder.binding.root.setOnClickListener {
                onAccountSelected?.invoke(item)
                popupWindow?.dismiss()
            }
        }

        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<AccountItemEmailAccountBinding> {
            val binding = AccountItemEmailAccountBinding.inflate(inflater, parent, false)
            return BindingViewHolder(binding)
        }
    }
}

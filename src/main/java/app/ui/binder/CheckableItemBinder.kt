/*
 * Binds PunishmentOperation items to rows showing a text and a check icon. Each row toggles on its
 * own, so several operations can be selected at once.
 */
package app.ui.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import app.superadmin.binding.PunishmentOperationItemBinding
import punishment.PunishmentOperation

internal class CheckableItemBinder : MultiTypeItemBinder<PunishmentOperation, BindingViewHolder<PunishmentOperationItemBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<PunishmentOperationItemBinding> {
        val binding = PunishmentOperationItemBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    /**
     * The icon is set from item.selected on every bind, so a reused holder shows this item's state
     * rather than the previous one's.
     */
    override fun onBindViewHolder(holder: BindingViewHolder<PunishmentOperationItemBinding>, item: PunishmentOperation) {
        holder.binding.descTv.text = item.text
        holder.binding.checkIv.setImageResource(if (item.selected) R.drawable.common_checked_ic else R.drawable.common_check_normal_ic)
        holder.binding.view.setOnClickListener {
            // A click flips the flag on the item itself and redraws only this row's icon without
            // notifying the adapter. For example, an unselected row becomes selected and switches
            // to common_checked_ic.
            item.selected = !item.selected
            holder.binding.checkIv.setImageResource(if (item.selected) R.drawable.common_checked_ic else R.drawable.common_check_normal_ic)
        }
    }
}

/*
 * Binds PunishmentReason rows as a single choice. A row shows as selected when its type equals the
 * type held by the shared PunishmentReasonHolder, so at most that type's rows are highlighted.
 */
package app.ui.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import app.superadmin.binding.PunishmentReasonItemBinding
import app.superadmin.data.PunishmentReasonHolder
import punishment.PunishmentReason

internal class SelectableItemBinder(private val reasonHolder: PunishmentReasonHolder) : MultiTypeItemBinder<PunishmentReason, BindingViewHolder<PunishmentReasonItemBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<PunishmentReasonItemBinding> {
        val binding = PunishmentReasonItemBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<PunishmentReasonItemBinding>, item: PunishmentReason) {
        holder.binding.reasonTv.text = item.text
        // The text and the row container get the same selected flag, so both views show the same
        // state.
        holder.binding.reasonTv.isSelected = reasonHolder.reasonType == item.type
        holder.binding.view.isSelected = reasonHolder.reasonType == item.type
        holder.binding.view.setOnClickListener {
            // A click only writes the new type to the holder. This binder does not refresh any
            // row, so the previous choice stays highlighted until its row is bound again.
            reasonHolder.reasonType = item.type
        }
    }
}

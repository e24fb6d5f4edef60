/*
 * Shows a static layout for the record list's footer item, so every footer row looks the same
 * whatever the item holds.
 */
package app.reward.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.reward.model.RecordListFooter
import app.ui.binding.InviteRecordTitleBinding
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder

class PlaceholderAdapter : MultiTypeItemBinder<RecordListFooter, BindingViewHolder<InviteRecordTitleBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<InviteRecordTitleBinding> {
        return BindingViewHolder(InviteRecordTitleBinding.inflate(inflater, parent, false))
    }

    /**
     * Left empty because no field of the footer item is shown; all of the content comes from the
     * inflated layout.
     */
    override fun onBindViewHolder(holder: BindingViewHolder<InviteRecordTitleBinding>, item: RecordListFooter) {
    }
}

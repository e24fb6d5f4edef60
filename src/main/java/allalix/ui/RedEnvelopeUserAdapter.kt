/*
 * Binds each RedEnvelopeUser to a row inflated from SuperSocketResultItemBinding in a multi-type
 * list. onCreateViewHolder inflates the row without attaching it to the parent, and
 * onBindViewHolder hands the item to the holder, which writes the user's name into the row.
 */
package allalix.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.SuperSocketResultItemBinding
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.operation.allalix.data.RedEnvelopeUser

class RedEnvelopeUserAdapter : MultiTypeItemBinder<RedEnvelopeUser, RedEnvelopeUserAdapter.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = SuperSocketResultItemBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: RedEnvelopeUser) {
        holder.bindUser(item)
    }

    inner class ViewHolder(binding: SuperSocketResultItemBinding) : BindingViewHolder<SuperSocketResultItemBinding>(binding) {
        fun bindUser(data: RedEnvelopeUser) {
            // Only userName is shown; the view that shows it is roomName, and no other field of
            // the item is read.
            binding.roomName.text = data.userName
        }
    }
}

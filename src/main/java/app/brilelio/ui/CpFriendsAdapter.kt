/*
 * Binds InviteMemberPlaceholder items in a multi-type list to a BrileLioInviteEmptyBinding row,
 * and forwards taps on its add button to the shared BrileLioMemberListener.
 */
package app.brilelio.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.room.brilelio.BrileLioMemberListener
import com.lanlatix.weparty.room.brilelio.viewmodel.InviteMemberPlaceholder
import app.room.binding.BrileLioInviteEmptyBinding

class CpFriendsAdapter(
    val l: BrileLioMemberListener
) : MultiTypeItemBinder<InviteMemberPlaceholder, CpFriendsAdapter.CpFriendsViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): CpFriendsViewHolder =
        CpFriendsViewHolder(
            BrileLioInviteEmptyBinding.inflate(inflater, parent, false)
        )

    override fun onBindViewHolder(holder: CpFriendsViewHolder, item: InviteMemberPlaceholder) {
        holder.bindData(item)
    }

    inner class CpFriendsViewHolder(binding: BrileLioInviteEmptyBinding) : BindingViewHolder<BrileLioInviteEmptyBinding>(binding) {
        init {
            // The listener is set once per holder when it is created, not on each bind, because it
            // uses no item data and only calls onAddCpFriendsClick on the adapter's listener.
            binding.btnAdd.setOnClickListener {
                l.onAddCpFriendsClick()
            }
        }

        fun bindData(data: InviteMemberPlaceholder) {
        }
    }
}

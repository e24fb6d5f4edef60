/*
 * Binds member rows of the administrator picker. Each row shows the member's info and a check icon
 * for its SelectState. A tap goes to selectUser, or to selectMaxCallBack for a disabled row.
 * Partial rebinds carry a Bundle payload, so a selection change refreshes only the icon and the
 * click handler.
 */
package com.lanlatix.weparty.family.administrator

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.family.data.FamilyMemberListData
import app.family.databinding.FamilyAdminItemBinding
import app.util.click.setClickListener as onSingleClick
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.family.R
import com.lanlatix.weparty.family.data.SelectState

class FamilyAdminViewBinder(
    private val familyId: Long,
    val selectUser: (uid: Long) -> Unit,
    val selectMaxCallBack: () -> Unit
): MultiTypeItemBinder<FamilyMemberListData, BindingViewHolder<FamilyAdminItemBinding>>() {

    override fun onBindViewHolder(holder: BindingViewHolder<FamilyAdminItemBinding>, item: FamilyMemberListData) {
        holder.binding.familyMemberView.setData(item.userInfo)
        refreshSelectState(holder, item)
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<FamilyAdminItemBinding>,
        item: FamilyMemberListData,
        payloads: List<Any>
    ) {
        if (payloads.isEmpty()) {
            // Without payloads the full bind runs.
            super.onBindViewHolder(holder, item, payloads)
        } else {
            // Only the first payload is read, and it is cast to Bundle.
            val bundle = payloads[0] as Bundle
            // KEY_SELECT_STATE is checked first, so a bundle with both keys refreshes only the
            // select state.
            when {
                bundle.containsKey("KEY_SELECT_STATE") -> {
                    refreshSelectState(holder, item)
                }
                bundle.containsKey("KEY_MEMBER_INFO_STATE") -> {
                    holder.binding.familyMemberView.setData(item.userInfo)
                }
            }
        }
    }

    /**
     * The click listener is set again on every refresh so that it captures the current item.
     * Without that, a rebound row would still act on the state it had before.
     */
    fun refreshSelectState(holder: BindingViewHolder<FamilyAdminItemBinding>, item: FamilyMemberListData) {
        when (item.selectState) {
            SelectState.UnSelect -> {
                holder.binding.ivCheck.setImageResource(R.drawable.family_unchecked_icon)
            }
            SelectState.Selected -> {
                holder.binding.ivCheck.setImageResource(R.drawable.family_checked_icon)
            }
            SelectState.Disable -> {
                holder.binding.ivCheck.setImageResource(R.drawable.family_check_disabled_icon)
            }
            else -> { }
        }
        holder.binding.root.onSingleClick {
            // A disabled item means the selection limit is already reached
            if (item.selectState == SelectState.Disable) {
                selectMaxCallBack()
            } else {
                selectUser(item.userInfo.uid)
            }
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<FamilyAdminItemBinding> {
        // Not attached to the parent here; RecyclerView attaches the row view itself.
        val viewBinding = FamilyAdminItemBinding.inflate(inflater, parent, false)
        return BindingViewHolder(viewBinding)
    }
}

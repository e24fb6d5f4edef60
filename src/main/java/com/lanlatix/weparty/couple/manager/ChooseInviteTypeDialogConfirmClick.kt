/*
 * Reads which invite type is selected in the dialog's list and passes it, with the inviter's info,
 * to the manager's confirm handler.
 */
package com.lanlatix.weparty.couple.manager

import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.couple.data.CoupleTypeData
import com.lanlatix.weparty.couple.data.CoupleType
import com.lanlatix.weparty.module.profile.data.UserInfo

class ChooseInviteTypeDialogConfirmClick(
    private val adapter: MultiTypeListAdapter<CoupleTypeData>,
    private val manager: CoupleManager,
    private val inviterUserInfo: UserInfo
) : () -> Unit {
    override fun invoke() {
        // The default is Couple, and the loop keeps the type of the last selected item, so with no
        // selection Couple is sent.
        var type = CoupleType.Couple
        adapter.currentList.forEach {
            if (it is CoupleTypeData && it.isSelected) {
                type = it.type
            }
        }
        callOnInviteTypeDialogConfirmClick(manager, inviterUserInfo, type)
    }
}

/*
 * Row model for one family member: the user, plus follow and select states that can be changed in
 * place. Rows are matched by uid. Their content counts as equal only when both states and the
 * admin and owner flags agree. The payload carries only the fields that differ, so the row can be
 * rebound in part.
 */
package app.family.data

import android.os.Bundle
import com.lanlatix.weparty.family.data.FollowState
import com.lanlatix.weparty.family.data.SelectState
import com.lanlatix.weparty.module.profile.data.UserInfo

data class FamilyMemberListData(
    val userInfo: UserInfo,
    var followState: FollowState = FollowState.UnFollow,
    var selectState: SelectState = SelectState.UnSelect,
) : DiffableItem() {


    companion object {
        const val KEY_FOLLOW_STATE = "KEY_FOLLOW_STATE"
        const val KEY_SELECT_STATE = "KEY_SELECT_STATE"
        const val KEY_MEMBER_INFO_STATE = "KEY_MEMBER_INFO_STATE"
    }

    override fun isSameItem(newItem: DiffableItem): Boolean {
        return newItem is FamilyMemberListData && this.userInfo.uid == newItem.userInfo.uid
    }

    /**
     * Name, avatar and other user fields are not compared, so a change to them alone does not
     * count as a content change.
     */
    override fun isSameContent(newItem: DiffableItem): Boolean {
        return newItem is FamilyMemberListData
                && this.followState == newItem.followState
                && this.selectState == newItem.selectState
                && this.userInfo.isFamilyAdmin == newItem.userInfo.isFamilyAdmin
                && this.userInfo.isFamilyOwner == newItem.userInfo.isFamilyOwner
    }

    override fun getChangePayload(newItem: DiffableItem): Bundle {
        return Bundle().also {
            if (newItem is FamilyMemberListData && this.selectState != newItem.selectState) {
                it.putSerializable(KEY_SELECT_STATE, newItem.selectState)
            }
            if (newItem is FamilyMemberListData && this.followState != newItem.followState) {
                it.putSerializable(KEY_FOLLOW_STATE, newItem.followState)
            }
            if (newItem is FamilyMemberListData
                && (this.userInfo.isFamilyOwner != newItem.userInfo.isFamilyOwner
                        || this.userInfo.isFamilyAdmin != newItem.userInfo.isFamilyAdmin)
            ) {
                // The stored value is the new isFamilyOwner flag even when only isFamilyAdmin
                // changed. For example, a member promoted to admin yields false under this key.
                it.putSerializable(KEY_MEMBER_INFO_STATE, newItem.userInfo.isFamilyOwner)
            }
        }
    }
}

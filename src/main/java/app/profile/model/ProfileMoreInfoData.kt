/*
 * Wraps a UserInfo as a diffable row. Any two instances count as the same row, and their contents
 * are compared by data-class equality.
 */
package app.profile.model

import com.lanlatix.weparty.module.profile.data.UserInfo

data class ProfileMoreInfoData(
    var userInfo: UserInfo
) : DiffableItem {
    override fun areItemsTheSame(newItem: DiffableItem): Boolean {
        return newItem is ProfileMoreInfoData
    }

    override fun areContentsTheSame(newItem: DiffableItem): Boolean {
        return this == newItem
    }
}

/*
 * Pairs a user's profile with level data as one DiffItem, comparing contents through
 * field-specific helpers rather than data class equality.
 */
package app.level

import app.level.config.UserLevelData
import app.level.config.areSameLevelFields
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.profile.data.userInfoEquals

data class LevelUserInfoData(
    val userInfo: UserInfo,
    val userLevelInfo: UserLevelData,
) : DiffItem {
    override fun areContentsTheSame(newItem: DiffItem): Boolean {
        return newItem is LevelUserInfoData && userInfo.userInfoEquals(newItem.userInfo) && userLevelInfo.areSameLevelFields(newItem.userLevelInfo)
    }

    override fun areItemsTheSame(newItem: DiffItem): Boolean {
        // Any two instances are the same item, regardless of user.
        return newItem is LevelUserInfoData
    }
}

/*
 * Wraps a UserLikeData as a profile list item built on ProfileItemBase.
 */
package app.profile.model

import com.lanlatix.weparty.module.profile.data.UserLikeData

data class UserLikePhotoItemData(
    val data: UserLikeData
) : ProfileItemBase()

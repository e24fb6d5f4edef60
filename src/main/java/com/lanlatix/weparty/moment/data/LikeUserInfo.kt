/*
 * Like entry on a moment, parsed by Gson and parcelable, that takes part in list diffing through
 * DiffItem.
 */
package com.lanlatix.weparty.moment.data

import android.os.Parcelable
import androidx.annotation.Keep
import app.moment2.DiffItem
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class LikeUserInfo(
    @SerializedName("createTs") val createTs: Long,
    @SerializedName("userInfo") val userInfo: UserInfo?,
    @SerializedName("userType") val userType: Int = 0,
) : DiffItem, Parcelable {
    /**
     * Item identity is full data-class equality, so a change to any field makes the entry count as
     * a different item, not as changed content.
     */
    override fun areItemsTheSame(newItem: DiffItem): Boolean = this == newItem

    override fun areContentsTheSame(newItem: DiffItem): Boolean {
        // An item of any other DiffItem type never matches.
        val item = newItem as? LikeUserInfo ?: return false
        return createTs == item.createTs && userInfo == item.userInfo && userType == item.userType
    }
}

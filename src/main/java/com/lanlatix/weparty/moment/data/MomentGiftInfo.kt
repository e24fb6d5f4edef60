/*
 * Gift record on a moment, parsed by Gson and parcelable, that takes part in list diffing. It is a
 * plain class, not a data class, so equality between two instances is by reference.
 */
package com.lanlatix.weparty.moment.data

import android.os.Parcelable
import androidx.annotation.Keep
import app.moment2.DiffItem
import com.lanlatix.weparty.module.profile.data.Gender
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
class MomentGiftInfo(
    @SerializedName("id") val id: Long,
    @SerializedName("topicId") val topicId: Long,
    @SerializedName("sendUid") val sendUid: Long,
    @SerializedName("toUid") val toUid: Long,
    @SerializedName("num") val num: Int,
    @SerializedName("giftName") val giftName: String,
    @SerializedName("giftIcon") val giftIcon: String,
    @SerializedName("sendName") val sendName: String,
    @SerializedName("sendIcon") val sendIcon: String,
    @SerializedName("toName") val toName: String,
    @SerializedName("toIcon") val toIcon: String,
    @SerializedName("sendGender") val sendGender: Int = Gender.NO_INIT.gender,
    @SerializedName("sendLevel") val sendLevel: Int,
    @SerializedName("sendBirthday") val sendBirthday: Long,
) : DiffItem, Parcelable {
    /**
     * Two entries are the same item when their server ids match, even if other fields differ.
     */
    override fun areItemsTheSame(newItem: DiffItem): Boolean {
        // An item of any other DiffItem type is never the same item.
        val item = newItem as? MomentGiftInfo ?: return false
        return id == item.id
    }

    override fun areContentsTheSame(newItem: DiffItem): Boolean {
        val item = newItem as? MomentGiftInfo ?: return false
        // This is a reference check, so a freshly parsed copy with the same id still reports
        // changed contents.
        return this === item
    }
}

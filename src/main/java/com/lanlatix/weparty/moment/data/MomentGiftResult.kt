/*
 * One page of moment gifts: giftList holds the entries, and hasMore tells whether another page can
 * be requested.
 */
package com.lanlatix.weparty.moment.data

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class MomentGiftResult(
    @SerializedName("hasMore") val hasMore: Boolean,
    @SerializedName("giftList") val giftList: List<MomentGiftInfo>,
) : Parcelable

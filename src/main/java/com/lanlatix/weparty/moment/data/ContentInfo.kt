/*
 * Parcelable post content parsed by Gson. The text field is non-null, but pics is declared
 * nullable, so callers must handle a missing picture list as well as an empty one.
 */
package com.lanlatix.weparty.moment.data

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class ContentInfo(
    @GsonNullable
    @SerializedName("pics") val pics: List<String>?,
    @SerializedName("text") val text: String,
) : Parcelable

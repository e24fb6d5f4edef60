package com.lanlatix.weparty.module.level.data

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A package a web page asks to preview (showPackagePreview): the goods it holds.
 */
@Keep
@Parcelize
data class LittlePackageData(
    @SerializedName("goods")
    val goods: List<PackagePreviewData>? = null
) : Parcelable

package com.lanlatix.weparty.module.level.data

import android.os.Parcelable
import androidx.annotation.Keep
import app.session.LocaleManagerHolder
import com.google.gson.annotations.SerializedName
import com.lanlatix.frame.data.json.froJsonErrorNull
import com.lanlatix.frame.locale.data.MultiLanguageString
import com.lanlatix.frame.locale.language.data.Language
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * One good of a previewed package: its picture or animation, its name (a JSON object of names by
 * language code), how many the package holds, and whether it is in use (0 no, 1 yes).
 */
@Keep
@Parcelize
data class PackagePreviewData(
    @SerializedName("previewUrl")
    val previewUrl: String? = null,
    @SerializedName("previewName")
    val previewName: String? = null,
    @SerializedName("previewCount")
    val previewCount: Int = 0,
    @SerializedName("isUse")
    var isUse: Int = 0
) : Parcelable {

    /**
     * previewName in the app's language (empty when it does not parse).
     */
    @IgnoredOnParcel
    val previewNameForCode: String
        get() {
            val names = previewName.froJsonErrorNull<MultiLanguageString>() ?: return ""
            return names.getString(LocaleManagerHolder.getInstance()?.getLanguageTag() ?: Language.EN.code)
        }
}

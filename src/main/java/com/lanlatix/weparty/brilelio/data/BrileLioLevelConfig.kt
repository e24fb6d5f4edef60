/*
 * Describes one level from Gson data: its number, its localized name and three image URLs.
 * getUrlByStatus returns openUrl only for GUARD_SUCCESS and closeUrl for every other status.
 * dynamicUrl and localUrl are not used by that method.
 */
package com.lanlatix.weparty.brilelio.data

import com.lanlatix.frame.locale.data.MultiLanguageString
import com.lanlatix.weparty.brilelio.data.BrileLioStatus.*
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class BrileLioLevelConfig(
    @SerializedName("level")
    val level: Int,
    @SerializedName("name")
    val name: MultiLanguageString,
    @SerializedName("closeUrl")
    val closeUrl: String,
    @SerializedName("openUrl")
    val openUrl: String,
    @SerializedName("dynamicUrl")
    val dynamicUrl: String
){
    /**
     * Has no SerializedName and starts as null; it is set elsewhere after the object is built.
     */
    var localUrl: String? = null

    fun getLocalizedName(languageCode: String) : String {
       return name.getString(languageCode)
    }

    /**
     * The when has no else branch, so a new BrileLioStatus entry will not compile until it gets a
     * branch here.
     */
    fun getUrlByStatus(status : BrileLioStatus): String {
        return when (status) {
            GUARD_FAIL -> closeUrl
            UN_START -> closeUrl
            GUARDING -> closeUrl
            GUARD_SUCCESS -> openUrl
            ROB -> closeUrl
            ROB_SUCCESS -> closeUrl
        }
    }

}

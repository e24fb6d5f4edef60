/*
 * Carries a preview request from the web page: an effect url and a name holding a JSON-encoded
 * MultiLanguageString that is resolved per language on demand.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import com.lanlatix.frame.data.json.gson
import com.lanlatix.frame.locale.data.MultiLanguageString
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import app.common.data.AppBaseHolder as FrameContext

data class PackageItemPreviewData(
    @SerializedName("url")
    var url: String,
    @SerializedName("name")
    var name: String
) {
    /**
     * Caches the parsed name and stays null until the first lookup with a non-empty name.
     */
    private var localizedName: MultiLanguageString? = null

    // name holds a JSON-encoded MultiLanguageString; it is parsed once and cached
    fun getNameForLanguage(language: String): String {
        if (name.isEmpty()) return ""
        // A parse exception and a null parse both fall back to a default MultiLanguageString,
        // which is cached too, so a bad name is not parsed again.
        val objectName = localizedName ?: (try {
            gson.fromJson<MultiLanguageString?>(name, MultiLanguageStringTypeToken().type)
        } catch (e: Exception) {
            FrameContext.logger.error("tag_gson", "froJsonErrorNull, e:$e")
            null
        } ?: MultiLanguageString()).also { localizedName = it }
        return objectName.getString(language)
    }

    /**
     * Type token that tells Gson to deserialize into MultiLanguageString.
     */
    class MultiLanguageStringTypeToken : TypeToken<MultiLanguageString>()
}

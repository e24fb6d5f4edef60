/*
 * Gson-mapped chat message body for an emotion. It converts to and from EmotionInfo, so the same
 * emotion can travel in a message and be handled as emotion data.
 */
package app.message.body

import com.lanlatix.weparty.emotion.data.EmotionInfo
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

data class EmotionContent(
    @SerializedName("emotionId")
    @Must
    val emotionId: Int,
    @SerializedName("resultIndex")
    val resultIndex: Int = 0,
    @SerializedName("type")
    val type: Int = 0,
    @SerializedName("kind")
    var kind: Int = 0,
    @SerializedName("iconUrl")
    @GsonNullable
    val iconUrl: String? = null,
    @SerializedName("effectUrl")
    @GsonNullable
    val effectUrl: String? = null,
    @SerializedName("resultShowed")
    var resultShowed: Boolean? = null
) {

    fun toEmotionInfo(): EmotionInfo {
        // Null URLs become empty strings. resultIndex and resultShowed are not carried over.
        return EmotionInfo(id = emotionId, type = type, kind = kind, iconUrl = iconUrl ?: "", packageUrl = effectUrl ?: "")
    }

    companion object {

        fun fromEmotionInfo(info: EmotionInfo): EmotionContent {
            // resultIndex and resultShowed are left at their defaults of 0 and null.
            return EmotionContent(
                emotionId = info.id,
                type = info.type,
                kind = info.kind,
                iconUrl = info.iconUrl,
                effectUrl = info.packageUrl
            )
        }

    }

}

/*
 * Turns one game data report from JSON into a GameDataMessage. The JsonAdapter annotation makes
 * Gson route every GameDataMessage it reads through Parser.deserialize, which keeps the report
 * type as given and uses that type to pick the class that data is read as.
 */
package app.zalvovo.bridge

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.lanlatix.weparty.zalvovo.data.GameToNativeInfoData
import com.lanlatix.weparty.zalvovo.data.RoundScoreInfoData
import com.lanlatix.weparty.zalvovo.data.UnknownInfoData
import java.lang.reflect.Type

/**
 * 游戏侧上报的数据 (onGameData): "type" names the report and "data" is read as its
 * GameToNativeInfoData class; a report type the app doesn't know becomes UnknownInfoData.
 */
@JsonAdapter(GameDataMessage.Parser::class)
class GameDataMessage(
    @SerializedName("type")
    val type: String,
) {
    @SerializedName("data")
    var data: GameToNativeInfoData? = null

    /**
     * Gson creates this adapter from the class annotation, so anything that deserializes a
     * GameDataMessage with Gson gets this logic.
     */
    class Parser : JsonDeserializer<GameDataMessage> {
        override fun deserialize(
            json: JsonElement?,
            typeOfT: Type?,
            context: JsonDeserializationContext
        ): GameDataMessage? {
            // A null element or one that is not an object gives null rather than a message.
            val jsonObject = json?.takeIf { it.isJsonObject }?.asJsonObject ?: return null
            // A missing or non-primitive type also gives null, while a number is read as its text,
            // so 5 becomes "5".
            val type = jsonObject.get("type")?.takeIf { it.isJsonPrimitive }?.asString ?: return null
            val message = GameDataMessage(type)
            // Data that is absent or not an object is dropped here.
            val data = jsonObject.get("data")?.takeIf { it.isJsonObject }
            // Every type other than ROUND_SCORE gets UnknownInfoData whatever data holds, so data
            // ends up null only for a round_score report without an object body.
            message.data = when (type) {
                ROUND_SCORE -> data?.let { context.deserialize<RoundScoreInfoData>(it, RoundScoreInfoData::class.java) }
                else -> UnknownInfoData()
            }
            return message
        }
    }

    companion object {
        /** 本圈成绩 */
        const val ROUND_SCORE = "round_score"
    }
}

/*
 * Holds one SVIP level's privilege settings as Gson maps them from JSON: a flag per privilege,
 * resource URLs, and a raw resourceMap JSON string. That string is decoded only on demand.
 * parsedResourceMap turns it into a string map and caches it, and nicknameColors then reads that
 * map's "nicknameColor" entry as a JSON list of color strings, so it depends on the first decode
 * succeeding. Both cached properties are marked transient, and equals and hashCode compare only
 * the constructor fields.
 */
package app.level.config

import android.graphics.Color
import app.common.data.AppBaseHolder
import com.lanlatix.frame.data.json.getGson
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken

data class SVipConfig(
    @SerializedName("level")
    val level: Int,
    @SerializedName("labelUrl")
    val labelUrl: String,
    @GsonNullable
    @SerializedName("labelNewUrl")
    val labelNewUrl: String?,

    // 勋章字段
    @SerializedName("medalUrl")
    val medalUrl: String?,
    @SerializedName("medalDynamicUrl")
    val medalDynamicUrl: String?,

    // 房间送礼物，礼物特效特权
    @SerializedName("roomSendGiftFrame")
    val roomSendGiftFrame: Boolean,
    @SerializedName("roomSendGiftFrameDynamicUrl")
    val roomSendGiftFrameDynamicUrl: String?,

    // 全局送礼物，礼物特效特权
    @SerializedName("globalSendGiftFrame")
    val globalSendGiftFrame: Boolean,
    @SerializedName("globalSendGiftFrameDynamicUrl")
    val globalSendGiftFrameDynamicUrl: String,
    @GsonNullable
    @SerializedName("globalSendGiftFrameDynamicNewUrl")
    val globalSendGiftFrameDynamicNewUrl: String?,

    @SerializedName("privateChatTheme")
    val privateChatTheme: Boolean,

    // 全局通知
    @SerializedName("globalNotify")
    val globalNotify: Boolean,
    @SerializedName("globalNotifyUrl")
    val globalNotifyUrl: String,
    @GsonNullable
    @SerializedName("globalNotifyNewUrl")
    val globalNotifyNewUrl: String?,

    @SerializedName("probabilityGameRoom")
    val probabilityGameRoom: Boolean,

    // 自定义聊天表情
    @SerializedName("customChatEmoji")
    val customChatEmoji: Boolean,
    @SerializedName("customChatEmojiNum")
    var customChatEmojiNum: Int,

    // 昵称彩色显示
    @SerializedName("colorNickName")
    val colorNickName: Boolean,

    // JSON object of extra resources, parsed lazily
    @GsonNullable
    @SerializedName("resourceMap")
    val resourceMap: String?
) {

    // Cached decode of resourceMap into string keys and string values; assigning this property
    // from outside also replaces what the getter returns.
    @Transient
    var parsedResourceMap: Map<String, String>? = null
        get() {
            if (field != null) return field
            // When resourceMap is null the result is null and nothing is cached, so each read
            // checks it again.
            return resourceMap?.let {
                try {
                    val result: Map<String, String>? = getGson().fromJson(it, object : TypeToken<Map<String, String>>() {}.type)
                    // Only a non-null decode is stored; if fromJson yields null, for example from
                    // the text null, later reads decode again.
                    field = result
                    result
                } catch (e: Exception) {
                    AppBaseHolder.logger.error("tag_gson", "froJsonErrorNull, e:$e")
                    // Because let is inline, this returns from the getter itself; a malformed
                    // string is logged and parsed again on every later read.
                    return null
                }
            }
        }

    // Nickname colors as packed ARGB ints from Color.parseColor, derived from parsedResourceMap
    // and cached the same way.
    @Transient
    var nicknameColors: List<Int>? = null
        get() {
            if (field != null) return field

            // The nicknameColor value is itself JSON text holding a list of color strings, so it
            // is decoded a second time; a missing map or key gives null.
            val colors = parsedResourceMap?.get("nicknameColor")?.let {
                try {
                    val colorStrings: List<String>? = getGson().fromJson(it, object : TypeToken<List<String>>() {}.type)
                    // Bad entries are dropped one at a time: ["#FF0000", "red", "zz"] yields two
                    // ints, 0xFFFF0000 twice, and a list of only bad entries yields an empty list.
                    colorStrings?.mapNotNull { colorStr ->
                        try {
                            Color.parseColor(colorStr)
                        } catch (e: Exception) {
                            null
                        }
                    }
                } catch (e: Exception) {
                    AppBaseHolder.logger.error("tag_gson", "froJsonErrorNull, e:$e")
                    null
                }
            }
            // An empty list is non-null and stays cached, while a null result is recomputed on the
            // next read.
            field = colors
            return field
        }

    // Falls back to labelUrl only when labelNewUrl is null; an empty labelNewUrl is still
    // returned.
    val effectiveLabelUrl: String
        get() = labelNewUrl ?: labelUrl

    // Compares every constructor property and leaves out the two cached ones, so whether
    // resourceMap has been parsed never changes equality.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SVipConfig) return false

        return level == other.level &&
                labelUrl == other.labelUrl &&
                labelNewUrl == other.labelNewUrl &&
                medalUrl == other.medalUrl &&
                medalDynamicUrl == other.medalDynamicUrl &&
                roomSendGiftFrame == other.roomSendGiftFrame &&
                roomSendGiftFrameDynamicUrl == other.roomSendGiftFrameDynamicUrl &&
                globalSendGiftFrame == other.globalSendGiftFrame &&
                globalSendGiftFrameDynamicUrl == other.globalSendGiftFrameDynamicUrl &&
                globalSendGiftFrameDynamicNewUrl == other.globalSendGiftFrameDynamicNewUrl &&
                privateChatTheme == other.privateChatTheme &&
                globalNotify == other.globalNotify &&
                globalNotifyUrl == other.globalNotifyUrl &&
                globalNotifyNewUrl == other.globalNotifyNewUrl &&
                probabilityGameRoom == other.probabilityGameRoom &&
                customChatEmoji == other.customChatEmoji &&
                customChatEmojiNum == other.customChatEmojiNum &&
                colorNickName == other.colorNickName &&
                resourceMap == other.resourceMap
    }

    // Hashes the same fields in the same order as equals with multiplier 31, and null fields add
    // 0, so equal configs get equal hashes; for level 2, the first step gives 62 plus labelUrl's
    // hash.
    override fun hashCode(): Int {
        var result = level
        result = 31 * result + labelUrl.hashCode()
        result = 31 * result + (labelNewUrl?.hashCode() ?: 0)
        result = 31 * result + (medalUrl?.hashCode() ?: 0)
        result = 31 * result + (medalDynamicUrl?.hashCode() ?: 0)
        result = 31 * result + (roomSendGiftFrame.hashCode())
        result = 31 * result + (roomSendGiftFrameDynamicUrl?.hashCode() ?: 0)
        result = 31 * result + (globalSendGiftFrame.hashCode())
        result = 31 * result + globalSendGiftFrameDynamicUrl.hashCode()
        result = 31 * result + (globalSendGiftFrameDynamicNewUrl?.hashCode() ?: 0)
        result = 31 * result + (privateChatTheme.hashCode())
        result = 31 * result + (globalNotify.hashCode())
        result = 31 * result + globalNotifyUrl.hashCode()
        result = 31 * result + (globalNotifyNewUrl?.hashCode() ?: 0)
        result = 31 * result + (probabilityGameRoom.hashCode())
        result = 31 * result + (customChatEmoji.hashCode())
        // customChatEmojiNum is a var, so changing it changes both equality and this hash.
        result = 31 * result + customChatEmojiNum
        result = 31 * result + colorNickName.hashCode()
        result = 31 * result + (resourceMap?.hashCode() ?: 0)
        return result
    }

    // Empty, but it lets other code declare extensions that are called as members of SVipConfig
    // itself.
    companion object
}

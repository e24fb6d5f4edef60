/*
 * Holds a room member's profile and a map of decoration settings, keyed by decoration type with a
 * JSON string as each value. The enterEffect and mesBubbleUrl getters read their own key and parse
 * that JSON with Gson on every access. When parsing fails, they log the error and fall back
 * instead of throwing. writeToParcel and Creator.createFromParcel are a matched pair: each
 * nullable field is preceded by a 0/1 presence int, and the map is written as a count followed by
 * key/value pairs. Because of this, the two sides must always change together.
 */
package com.lanlatix.weparty.module.room.data

import android.os.Parcel
import android.os.Parcelable
import app.common.data.AppBaseHolder
import com.lanlatix.frame.data.json.getGson
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.profile.decorate.data.DecorType
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import app.room.notify.RoomMemberChatBubble
import app.room.notify.RoomMemberEnterEffect

data class RoomUserInfo(
    @SerializedName("userInfo")
    @GsonNullable
    val userInfo: UserInfo? = null,
    @SerializedName("configInfo")
    @GsonNullable
    val configInfo: Map<Int, String>? = null,
) : Parcelable {

    /**
     * Recomputed on each read, with no caching, so repeated access re-parses the JSON.
     */
    val enterEffect: RoomMemberEnterEffect?
        get() {
            val jsonData = configInfo?.get(DecorType.ENTRY_EFFECTS.value)
            return try {
                // The TypeToken supplies the target type to Gson. Malformed JSON lands in the
                // catch and yields null.
                getGson().fromJson(jsonData, EnterEffectTypeToken().type)
            } catch (ex: Exception) {
                AppBaseHolder.logger.error("tag_gson", "froJsonErrorNull, e:$ex")
                null
            }
        }

    /**
     * Yields "" rather than null when the entry is missing, fails to parse, or has no url.
     */
    val mesBubbleUrl: String
        get() {
            val jsonData = configInfo?.get(DecorType.CHAT_BUBBLE.value)
            val data = try {
                getGson().fromJson<RoomMemberChatBubble>(jsonData, ChatBubbleTypeToken().type)
            } catch (ex: Exception) {
                AppBaseHolder.logger.error("tag_gson", "froJsonErrorNull, e:$ex")
                null
            }
            return data?.url ?: ""
        }

    private class ChatBubbleTypeToken : TypeToken<RoomMemberChatBubble>()

    private class EnterEffectTypeToken : TypeToken<RoomMemberEnterEffect>()

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order is the userInfo flag, then userInfo itself, then the configInfo flag, size and
     * entries. createFromParcel reads back in exactly this sequence.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (userInfo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Must stay compatible with UserInfo.CREATOR.createFromParcel, which reads this data
            // back.
            userInfo.writeToParcel(out, flags)
        }
        if (configInfo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The size comes first so the reader knows how many key/string pairs follow. For
            // example, a map of one entry {5: "x"} writes 1, 1, 5, "x", where the first 1 is the
            // presence flag.
            out.writeInt(configInfo.size)
            configInfo.entries.forEach {
                out.writeInt(it.key)
                out.writeString(it.value)
            }
        }
    }

    class Creator : Parcelable.Creator<RoomUserInfo> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): RoomUserInfo {
            // A flag of 0 means userInfo was null when written; any other value means a UserInfo
            // follows.
            val userInfo: UserInfo? = if (parcel.readInt() == 0) {
                null
            } else {
                UserInfo.CREATOR.createFromParcel(parcel)
            }
            val configInfo = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                // Values are stored exactly as read from the parcel.
                val tempMap = LinkedHashMap<Int, String?>(size)
                repeat(size) {
                    tempMap[parcel.readInt()] = parcel.readString()
                }
                // The cast only changes the static type; the same map instance is returned.
                tempMap as Map<Int, String>
            }
            return RoomUserInfo(userInfo, configInfo)
        }

        override fun newArray(size: Int): Array<RoomUserInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        /**
         * Exposed as a static field for Android's Parcelable lookup.
         */
        @JvmField
        val CREATOR = Creator()
    }
}

/*
 * Carries the author data shown with a topic. Gson fills it from the annotated JSON keys; for
 * example "sid" becomes shortId and "svipLevel" becomes sVipLevel. fromUserInfo builds it from a
 * profile UserInfo, and it crosses components as a Parcelable. writeToParcel writes the scalar
 * fields in constructor order, then the config map as a presence flag, a size and key/value pairs,
 * and createFromParcel must read exactly that sequence. Gender, role and the levels have defaults
 * when a Kotlin call omits them, but the map does not and may be null.
 */
package com.lanlatix.weparty.moment.data

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.lanlatix.weparty.module.profile.data.Gender
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.profile.data.UserRole
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class TopicUserInfo(
    @SerializedName("uid")
    val uid: Long,
    @SerializedName("sid")
    val shortId: Long,
    @SerializedName("name")
    var name: String,
    @SerializedName("url")
    var url: String,
    @SerializedName("birthday")
    var birthday : Long,
    @SerializedName("gender")
    var gender: Int = Gender.NO_INIT.gender,
    @SerializedName("role")
    var role: Int = UserRole.NORMAL.role,
    @SerializedName("level")
    var level: Int = 0,
    @SerializedName("vipLevel")
    var vipLevel: Int = 0,
    @SerializedName("svipLevel")
    var sVipLevel: Int = 0,
    @GsonNullable
    @SerializedName("configType2ConfigInfoMap")
    val configType2ConfigInfoMap: Map<String, CommonConfigInfo>?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(uid)
        dest.writeLong(shortId)
        // name and url have non-null types, so a non-null string is always written here. The !!
        // reads in createFromParcel depend on that.
        dest.writeString(name)
        dest.writeString(url)
        dest.writeLong(birthday)
        dest.writeInt(gender)
        dest.writeInt(role)
        dest.writeInt(level)
        dest.writeInt(vipLevel)
        dest.writeInt(sVipLevel)
        // Example: a map with one entry "a" writes 1, then 1, then the string "a", then that
        // value's own fields.
        if (configType2ConfigInfoMap == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            val tmpConfigType2ConfigInfoMap = configType2ConfigInfoMap!!
            dest.writeInt(tmpConfigType2ConfigInfoMap.size)
            for ((k, v) in tmpConfigType2ConfigInfoMap) {
                dest.writeString(k)
                v.writeToParcel(dest, flags)
            }
        }
    }

    companion object {

        /**
         * A null info yields uid 0, shortId 0, empty name and url, birthday 0, NO_INIT gender,
         * NORMAL role and zero levels. The config map is always null on this path.
         */
        fun fromUserInfo(info: UserInfo?): TopicUserInfo {
            return TopicUserInfo(
                info?.uid ?: 0,
                info?.shortId ?: 0,
                info?.name ?: "",
                info?.url ?: "",
                info?.birthday ?: 0,
                info?.gender ?: Gender.NO_INIT.gender,
                info?.role ?: UserRole.NORMAL.role,
                info?.level ?: 0,
                info?.vipLevel ?: 0,
                info?.sVipLevel ?: 0,
                null,
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<TopicUserInfo> = object : Parcelable.Creator<TopicUserInfo> {

            override fun createFromParcel(parcel: Parcel): TopicUserInfo {
                val uid = parcel.readLong()
                val shortId = parcel.readLong()
                // !! throws if a null string sits at this position, as happens when reads fall out
                // of step with writeToParcel.
                val name = parcel.readString()!!
                val url = parcel.readString()!!
                val birthday = parcel.readLong()
                val gender = parcel.readInt()
                val role = parcel.readInt()
                val level = parcel.readInt()
                val vipLevel = parcel.readInt()
                val sVipLevel = parcel.readInt()
                var configType2ConfigInfoMap: MutableMap<String, CommonConfigInfo>? = null
                if (parcel.readInt() != 0) {
                    val configType2ConfigInfoMapSize = parcel.readInt()
                    // LinkedHashMap keeps entries in the order they are read, which is the order
                    // they were written. It is presized to the stored count.
                    val configType2ConfigInfoMapTmpMap = LinkedHashMap<String, CommonConfigInfo>(configType2ConfigInfoMapSize)
                    for (configType2ConfigInfoMap_tmpMapIndex_ in 0 until configType2ConfigInfoMapSize) {
                        val configType2ConfigInfoMapTmpMapK = parcel.readString()!!
                        // Each value is read right after its key. A value whose read consumes a
                        // different amount than its write shifts every later read.
                        val configType2ConfigInfoMapTmpMapV = parcelableCreator<CommonConfigInfo>().createFromParcel(parcel)
                        configType2ConfigInfoMapTmpMap[configType2ConfigInfoMapTmpMapK] = configType2ConfigInfoMapTmpMapV
                    }
                    configType2ConfigInfoMap = configType2ConfigInfoMapTmpMap
                }
                return TopicUserInfo(uid, shortId, name, url, birthday, gender, role, level, vipLevel, sVipLevel, configType2ConfigInfoMap)
            }

            override fun newArray(size: Int): Array<TopicUserInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}

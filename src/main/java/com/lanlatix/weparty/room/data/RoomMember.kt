/*
 * RoomMember holds one room member's profile. Gson fills it by the serialized names, it travels
 * between Android components as a Parcelable, and list diffing compares two instances through
 * DiffItem. ParcelCreator reads the fields in exactly the order writeToParcel writes them, so any
 * added, removed or reordered field must change both methods together. Nullable collections and
 * accountType go into the parcel as a 0/1 presence flag, followed by their contents only when the
 * flag is 1. areContentsTheSame compares only some fields, so a change to role, sVipLevel,
 * isBanned, medals, tagIds or accountType alone does not mark an item as changed.
 */
package com.lanlatix.weparty.room.data

import android.os.Parcel
import android.os.Parcelable
import com.lanlatix.weparty.module.profile.data.Gender
import com.lanlatix.weparty.module.profile.data.GoodIdInfo
import com.lanlatix.weparty.module.profile.data.UserFamilyInfo
import com.lanlatix.weparty.module.profile.data.UserRole
import com.lanlatix.weparty.module.profile.data.UserSvipConfigInfo
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import app.room.notify.DiffableItem as DiffItem

/**
 * Parameters with defaults may be left out of the constructor, which is how the two factory
 * methods build an instance from the first eight arguments only.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class RoomMember(
    @Must
    @SerializedName("uid")
    val uid: Long,
    @SerializedName("avatar_url")
    val avatarUrl: String,
    @SerializedName("name")
    var name: String,
    @SerializedName("short_id")
    val shortId: Long,
    @SerializedName("sex")
    val sex: Int,
    @SerializedName("role")
    val role: Int,
    @SerializedName("level")
    val level: Int,
    @SerializedName("vipLevel")
    val vipLevel: Int,
    @SerializedName("svipLevel")
    var sVipLevel: Int = 0,
    @GsonNullable
    @SerializedName("userSvipConfigInfo")
    val userSvipConfigInfo: UserSvipConfigInfo? = null,
    @GsonNullable
    @SerializedName("goodIdInfo")
    var goodIdInfo: GoodIdInfo? = null,
    @SerializedName("showNewTag")
    var showNewTag: Boolean = false,
    @SerializedName("highPotential")
    var highPotential: Boolean = false,
    @SerializedName("country")
    val country: String = "",
    @SerializedName("currencySeller")
    val currencySeller: Boolean = false,
    @SerializedName("familyInfo")
    var familyInfo: UserFamilyInfo? = null,
    @SerializedName("isBanned")
    var isBanned: Boolean = false,
    @SerializedName("medals")
    var medals: List<Long>? = null,
    @SerializedName("medalLevels")
    var medalLevels: Map<Long, Int>? = null,
    @GsonNullable
    @SerializedName("tagIds")
    val tagIds: List<Long>? = null,
    @GsonNullable
    @SerializedName("accountType")
    var accountType: Int? = null
) : DiffItem, Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RoomMember> = ParcelCreator()

        /**
         * 创建默认信息的[RoomMember]
         */
        fun createWithUid(uid: Long): RoomMember {
            // Builds a placeholder with an empty avatar and name and shortId 0, so isFull()
            // returns false for it.
            return RoomMember(uid, "", "", 0, Gender.FEMALE.gender, UserRole.NORMAL.role, 0, 0)
        }

        /**
         * 创建官方账号
         */
        fun createOfficial(): RoomMember {
            // uid 0 with the OFFICIAL role makes isOfficial() true, while shortId 0 keeps isFull()
            // false.
            return RoomMember(0, "", "Wyak", 0, Gender.FEMALE.gender, UserRole.OFFICIAL.role, 0, 0)
        }
    }

    class ParcelCreator : Parcelable.Creator<RoomMember> {
        /**
         * Every read must match the type and position of the write in writeToParcel; one step out
         * of order shifts every later field.
         */
        override fun createFromParcel(parcel: Parcel): RoomMember {
            val uid = parcel.readLong()
            val avatarUrl = parcel.readString()!!
            val name = parcel.readString()!!
            val shortId = parcel.readLong()
            val sex = parcel.readInt()
            val role = parcel.readInt()
            val level = parcel.readInt()
            val vipLevel = parcel.readInt()
            val sVipLevel = parcel.readInt()
            // A null written by writeParcelable reads back as null, which keeps these three fields
            // nullable across the round trip.
            val userSvipConfigInfo = parcel.readParcelable(RoomMember::class.java.classLoader) as UserSvipConfigInfo?
            val goodIdInfo = parcel.readParcelable(RoomMember::class.java.classLoader) as GoodIdInfo?
            val showNewTag = parcel.readInt() != 0
            val highPotential = parcel.readInt() != 0
            val country = parcel.readString()!!
            val currencySeller = parcel.readInt() != 0
            val familyInfo = parcel.readParcelable(RoomMember::class.java.classLoader) as UserFamilyInfo?
            val isBanned = parcel.readInt() != 0
            // The first int is the presence flag and the second is the size; for example, medals
            // [5, 7] are written as 1, 2, 5, 7 and read back as a two-element list, while 0 alone
            // yields null.
            val medals = if (parcel.readInt() == 0) null else MutableList(parcel.readInt()) { parcel.readLong() }
            val medalLevels = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                // Each entry is a long key followed by an int value, and LinkedHashMap keeps the
                // order in which the writer iterated the map.
                LinkedHashMap<Long, Int>(size).apply { repeat(size) { put(parcel.readLong(), parcel.readInt()) } }
            }
            val tagIds = if (parcel.readInt() == 0) null else MutableList(parcel.readInt()) { parcel.readLong() }
            // Flag 1 is followed by the value, and flag 0 means accountType was null.
            val accountType = if (parcel.readInt() == 0) null else parcel.readInt()
            return RoomMember(uid, avatarUrl, name, shortId, sex, role, level, vipLevel, sVipLevel, userSvipConfigInfo, goodIdInfo, showNewTag, highPotential, country, currencySeller, familyInfo, isBanned, medals, medalLevels, tagIds, accountType)
        }

        override fun newArray(size: Int): Array<RoomMember?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(
        out: Parcel,
        flags: Int
    ) {
        out.writeLong(uid)
        out.writeString(avatarUrl)
        out.writeString(name)
        out.writeLong(shortId)
        out.writeInt(sex)
        out.writeInt(role)
        out.writeInt(level)
        out.writeInt(vipLevel)
        out.writeInt(sVipLevel)
        out.writeParcelable(userSvipConfigInfo, flags)
        out.writeParcelable(goodIdInfo, flags)
        // Booleans are written as 1 or 0, and the reader turns any non-zero value back into true.
        out.writeInt(if (showNewTag) 1 else 0)
        out.writeInt(if (highPotential) 1 else 0)
        out.writeString(country)
        out.writeInt(if (currencySeller) 1 else 0)
        out.writeParcelable(familyInfo, flags)
        out.writeInt(if (isBanned) 1 else 0)
        // let returns the non-null result of forEach here, so the elvis branch writes the 0 flag
        // only when medals is null.
        medals?.let {
            out.writeInt(1)
            out.writeInt(it.size)
            it.forEach { id -> out.writeLong(id) }
        } ?: out.writeInt(0)
        medalLevels?.let {
            out.writeInt(1)
            out.writeInt(it.size)
            it.forEach { (id, level) ->
                out.writeLong(id)
                out.writeInt(level)
            }
        } ?: out.writeInt(0)
        tagIds?.let {
            out.writeInt(1)
            out.writeInt(it.size)
            it.forEach { id -> out.writeLong(id) }
        } ?: out.writeInt(0)
        accountType?.let {
            out.writeInt(1)
            out.writeInt(it)
        } ?: out.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    // A record counts as full once it carries a positive shortId, which the placeholders from
    // createWithUid and createOfficial do not.
    fun isFull(): Boolean {
        return shortId > 0
    }

    override fun areContentsTheSame(newItem: DiffItem): Boolean {
        // The cast throws ClassCastException if a DiffItem of another type is passed in.
        val new = newItem as RoomMember
        if (uid != new.uid) {
            return false
        }
        if (avatarUrl != new.avatarUrl) {
            return false
        }
        if (name != new.name) {
            return false
        }
        if (sex != new.sex) {
            return false
        }
        if (level != new.level) {
            return false
        }
        if (vipLevel != new.vipLevel) {
            return false
        }
        // The safe calls let two null goodIdInfo values compare equal, while a null against one
        // with a non-null uid compares as different.
        if (goodIdInfo?.uid != new.goodIdInfo?.uid) {
            return false
        }
        if (goodIdInfo?.goodId != new.goodIdInfo?.goodId) {
            return false
        }
        if (goodIdInfo?.expire != new.goodIdInfo?.expire) {
            return false
        }
        if (showNewTag != new.showNewTag) {
            return false
        }
        if (highPotential != new.highPotential) {
            return false
        }
        if (country != new.country) {
            return false
        }
        if (currencySeller != new.currencySeller) {
            return false
        }
        // familyInfo is compared only by familyId, so other family changes do not count as a
        // content change.
        if (familyInfo?.familyId != new.familyInfo?.familyId) {
            return false
        }
        return true
    }

    /**
     * 是否是官方账号
     */
    fun isOfficial(): Boolean {
        return role == UserRole.OFFICIAL.role
    }

    /**
     * 是否是普通账号
     */
    fun isNormalAccount(): Boolean {
        // A null accountType gives false, so a member without this field is not treated as a
        // normal account.
        return accountType == 1
    }

    /**
     * 麦上动效
     */
    fun micDynamicEnable(): Boolean {
        // Both this check and chatBubbleEnable are false when userSvipConfigInfo is null and true
        // only for the exact value 1.
        return userSvipConfigInfo?.micDynamic == 1
    }

    /**
     * 聊天气泡
     */
    fun chatBubbleEnable(): Boolean {
        return userSvipConfigInfo?.chatBubble == 1
    }
}

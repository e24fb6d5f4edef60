/*
 * Holds one family record that Gson decodes from server JSON and that Android passes between
 * components as a Parcelable. Gson fills each field by its server name. The parcel constructor and
 * writeToParcel must handle the same fields in the same order, including count-prefixed medal and
 * friend lists and a nullable admin array. familyLevelInfo is declared in the body, so it is
 * neither in the constructor nor parcelled. isOwner and isAdmin are computed against the current
 * user from ProfileProvider each time they are read.
 */
package com.lanlatix.weparty.family.data

import android.os.Parcel
import android.os.Parcelable
import com.lanlatix.weparty.profile.ProfileProvider
import com.lanlatix.weparty.module.profile.data.UserFamilyInfo
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class FamilyInfo(
    @SerializedName("id")
    @Must
    val id: Long,
    @SerializedName("uid")
    @Must
    val uid: Long,
    @SerializedName("name")
    val name: String,
    @SerializedName("coverUrl")
    val coverUrl: String,
    @SerializedName("declaration")
    val announcement: String,
    @SerializedName("joinMode")
    val joinMode: Int,
    @SerializedName("levelLimit")
    val levelLimit: Int,
    @SerializedName("memberNum")
    val memberNum: Int,
    @SerializedName("memberNumLimit")
    val memberNumLimit: Int,
    @SerializedName("joined")
    val joined: Int,
    @SerializedName("medals")
    val medals: List<FamilyMedal>,
    @SerializedName("friends")
    val friends: List<FriendInfo>,
    @SerializedName("familyLevel")
    val familyLevel: Int = 0,
    @SerializedName("tag")
    val tag: String? = null,
    /** The uids of the family's admins. */
    @SerializedName("adminList")
    val adminList: List<Long>? = null
) : Parcelable {

    /**
     * Reads values in exactly the order writeToParcel writes them, so a change to one must be
     * mirrored in the other. The !! on name, coverUrl and announcement throws if the parcel holds
     * a null string there.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(), // id
        parcel.readLong(), // uid
        parcel.readString()!!, // name
        parcel.readString()!!, // coverUrl
        parcel.readString()!!, // announcement
        parcel.readInt(), // joinMode
        parcel.readInt(), // levelLimit
        parcel.readInt(), // memberNum
        parcel.readInt(), // memberNumLimit
        parcel.readInt(), // joined
        mutableListOf<FamilyMedal>().apply {
            // The count comes first, written by writeInt(medals.size). For example, a count of 2
            // reads the next two medals through FamilyMedal's creator.
            repeat(parcel.readInt()) { // medals
                this.add(FamilyMedal.CREATOR.createFromParcel(parcel))
            }
        },
        mutableListOf<FriendInfo>().apply {
            repeat(parcel.readInt()) { // friends
                this.add(FriendInfo.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readInt(), // familyLevel
        parcel.readString(), // tag
        parcel.createLongArray()?.toList() // adminList
    )

    /**
     * Only a value of exactly 1 counts as joined; 0 or any other number gives false.
     */
    val isJoined: Boolean get() = joined == 1

    /** The announcement under its server name, as the family info card reads it. */
    val declaration: String get() = announcement

    /** This month's level progress, when the server sends it (not parcelled). */
    @SerializedName("familyLevelInfo")
    var familyLevelInfo: FamilyLevelInfo? = null
    /**
     * Not cached, so it follows whichever user is current at the time of reading.
     */
    val isOwner: Boolean get() = uid == ProfileProvider.CurrentUser.getCurrentUid()

    /**
     * The current user is an admin of this family, as the user's own profile says.
     */
    val isAdmin: Boolean
        get() = ProfileProvider.CurrentUser.userInfo()
            ?.let { it.isFamilyAdmin && it.familyInfo?.familyId == id } == true

    /**
     * Copies six fields only; medals, friends, admins, level, tag and join settings are not
     * carried over.
     */
    fun toUserFamilyInfo() = UserFamilyInfo(
        familyId = id,
        uid = uid,
        name = name,
        coverUrl = coverUrl,
        memberNum = memberNum,
        memberLimit = memberNumLimit
    )

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeLong(id)
            writeLong(uid)
            writeString(name)
            writeString(coverUrl)
            writeString(announcement)
            writeInt(joinMode)
            writeInt(levelLimit)
            writeInt(memberNum)
            writeInt(memberNumLimit)
            writeInt(joined)
            // The size goes before the items so the reader knows how many medals to read; the
            // friends list below follows the same pattern.
            writeInt(medals.size)
            medals.forEach {
                it.writeToParcel(this, flags)
            }
            writeInt(friends.size)
            friends.forEach {
                it.writeToParcel(this, flags)
            }
            writeInt(familyLevel)
            // tag may be null; writeString accepts null and readString returns it as null.
            writeString(tag)
            // A null adminList is written as a null array and read back as null, while an empty
            // list comes back as an empty list, so the two stay distinct.
            writeLongArray(adminList?.toLongArray())
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FamilyInfo> = object : Parcelable.Creator<FamilyInfo> {
            override fun createFromParcel(parcel: Parcel): FamilyInfo {
                return FamilyInfo(parcel)
            }

            override fun newArray(size: Int): Array<FamilyInfo?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Builds an empty family with zero ids, empty strings and lists, and free joining. The
         * omitted parameters keep their defaults, so familyLevel is 0 and tag and adminList are
         * null; isJoined is false.
         */
        fun createDefault(): FamilyInfo = FamilyInfo(
            id = 0,
            uid = 0,
            name = "",
            coverUrl = "",
            announcement = "",
            joinMode = FamilyJoinMode.FREE_JOIN.mode,
            levelLimit = 0,
            memberNum = 0,
            memberNumLimit = 0,
            joined = 0,
            medals = listOf(),
            friends = listOf()
        )
    }
}

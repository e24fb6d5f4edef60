/*
 * Holds one room's data as parsed from JSON by Gson under the serialized names, passes it between
 * Android components through Parcelable, and lets list diffing compare items through DiffItem.
 * writeToParcel and CREATOR.createFromParcel form a pair that writes and reads every field in the
 * same fixed order, with no tags. Adding, removing or reordering a field on one side but not the
 * other shifts every later value. Callers of the constructor must pass familyCoverBorder, isAdmin,
 * isNew, persons, ownerFlag and ownerName, because they have no defaults.
 */
package com.lanlatix.weparty.family.data

import android.os.Parcel
import android.os.Parcelable
import com.lanlatix.frame.room.data.TagInfo
import com.lanlatix.weparty.module.profile.data.Gender
import com.lanlatix.weparty.room.sdk.data.RoomType
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import app.room.notify.DiffableItem as DiffItem

data class CpRoomInfo(

    @Must
    @SerializedName("roomId")
    val roomId: Long = 0L,

    @Must
    @SerializedName("owner")
    val ownerUid: Long = 0L,

    @Must
    @SerializedName("name")
    var roomName: String = "",

    @Must
    @SerializedName("picurl")
    var roomCoverUrl: String = "",

    @SerializedName("roomType")
    var roomType: Int = RoomType.CHAT.type,

    @SerializedName("notice")
    var roomNotice: String = "",

    @SerializedName("themeImg")
    var themeImg: String? = null,
    @SerializedName("themeDynamicResource")
    var themeDynamicResource: String? = null,

    @SerializedName("setPassword")
    var setPassword: Boolean = false,

    var joinedRoomTime: Long = 0L,

    @GsonNullable
    @SerializedName("tagInfo")
    val tagInfo: TagInfo? = null,

    @SerializedName("adminList")
    var adminList: List<Long>? = null,

    @SerializedName("maxAdminNum")
    val maxAdminNum: Int = 5,
    @SerializedName("familyCoverBorder")
    val familyCoverBorder: String,
    @SerializedName("isAdmin")
    val isAdmin: Boolean,
    @SerializedName("isNew")
    val isNew: Boolean,
    @SerializedName("persons")
    val persons: Int,
    @SerializedName("ownerFlag")
    var ownerFlag: String,
    @SerializedName("ownerName")
    var ownerName: String,
    @SerializedName("ownerGender")
    var ownerGender: Int = Gender.NO_INIT.gender) : Parcelable, DiffItem {

    /**
     * All constructor fields are compared, so a change to any of them counts as a content change.
     */
    override fun areContentsTheSame(newItem: DiffItem): Boolean {
        // The is-check makes every other DiffItem type unequal. After it, == is the data class
        // equals, so two rooms with the same roomId but, say, a different persons count count as
        // changed content.
        return newItem is CpRoomInfo
                && this == newItem
    }


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(roomId)
        parcel.writeLong(ownerUid)
        parcel.writeString(roomName)
        parcel.writeString(roomCoverUrl)
        parcel.writeInt(roomType)
        parcel.writeString(roomNotice)
        parcel.writeString(themeImg)
        parcel.writeString(themeDynamicResource)
        // Booleans are stored as the ints 1 or 0, and createFromParcel turns any nonzero int back
        // into true.
        parcel.writeInt(if (setPassword) 1 else 0)
        parcel.writeLong(joinedRoomTime)
        parcel.writeParcelable(tagInfo, flags)
        // The list is written as a presence flag, then its size, then each uid. A null list writes
        // just 0, [7, 9] writes 1, 2, 7, 9, and an empty list writes 1, 0, so the reader can tell
        // null from empty.
        adminList?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { uid ->
                parcel.writeLong(uid)
            }
        } ?: parcel.writeInt(0)
        parcel.writeInt(maxAdminNum)
        parcel.writeString(familyCoverBorder)
        parcel.writeInt(if (isAdmin) 1 else 0)
        parcel.writeInt(if (isNew) 1 else 0)
        parcel.writeInt(persons)
        parcel.writeString(ownerFlag)
        parcel.writeString(ownerName)
        parcel.writeInt(ownerGender)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CpRoomInfo> {
            override fun createFromParcel(parcel: Parcel): CpRoomInfo {
                val roomId = parcel.readLong()
                val ownerUid = parcel.readLong()
                val roomName = parcel.readString()

                val roomCoverUrl =  parcel.readString()

                val roomType = parcel.readInt()

                val roomNotice = parcel.readString()
                val themeImg =  parcel.readString()
                val themeDynamicResource =  parcel.readString()

                val setPassword = parcel.readInt() != 0

                val joinedRoomTime = parcel.readLong()
                // Uses this class's loader to find the TagInfo class, and a null tagInfo written
                // by writeParcelable reads back as null.
                val tagInfo = parcel.readParcelable<TagInfo>(CpRoomInfo::class.java.classLoader)
                // Reads back the flag, size and items in the order writeToParcel wrote them, and
                // sizes the list to the stored count so it does not grow while filling.
                val adminList = if (parcel.readInt() != 0) {
                    val adminNum = parcel.readInt()
                    val result = ArrayList<Long>(adminNum)
                    for (i in 0 until adminNum) {
                        result.add(parcel.readLong())
                    }
                    result
                } else {
                    null
                }
                val maxAdminNum = parcel.readInt()

                val familyCoverBorder = parcel.readString()

                val isAdmin = parcel.readInt() != 0
                val isNew = parcel.readInt() != 0
                val persons = parcel.readInt()
                val ownerFlag = parcel.readString()
                val ownerName = parcel.readString()
                val ownerGender =parcel.readInt()

                // Arguments are positional and must follow the constructor's declaration order.
                // The non-null asserts rely on writeToParcel having written those strings from
                // non-null properties.
                return CpRoomInfo(roomId,
                    ownerUid,
                    roomName!!,
                    roomCoverUrl!!,
                    roomType,
                    roomNotice!!,
                    themeImg,
                    themeDynamicResource,
                    setPassword,
                    joinedRoomTime,
                    tagInfo,
                    adminList,
                    maxAdminNum,
                    familyCoverBorder!!,
                    isAdmin,
                    isNew,
                    persons,
                    ownerFlag!!,
                    ownerName!!,
                    ownerGender,
                )
            }

            // Returns an array of nulls for the framework to fill when it unparcels arrays.
            override fun newArray(size: Int): Array<CpRoomInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}

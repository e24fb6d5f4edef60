/*
 * FamilyRoomInfo holds a family room's data, filled from JSON through Gson field names and carried
 * between Android components as a Parcelable. The Parcel constructor reads the fields in exactly
 * the order writeToParcel writes them, and CREATOR rebuilds instances through that constructor.
 * areContentsTheSame lets list diffing compare rooms by roomId.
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

/**
 * Only some parameters have defaults. familyCoverBorder, persons, isNewRoom, ownerFlag, ownerName
 * and rocketUrl have none, so every direct call must pass them.
 */
data class FamilyRoomInfo(
    @Must
    @SerializedName("roomId")
    val roomId: Long = 0L,
    /**
     * 房主uid
     */
    @Must
    @SerializedName("owner")
    val ownerUid: Long = 0L,
    /**
     * 房间名
     */
    @Must
    @SerializedName("name")
    var roomName: String = "",
    /**
     * 房间封面图
     */
    @Must
    @SerializedName("picurl")
    var roomCoverUrl: String = "",
    /**
     * 房间模式
     */
    @SerializedName("roomType")
    var roomType: Int = RoomType.CHAT.type,
    /**
     * 房间RoomNotice
     */
    @SerializedName("notice")
    var roomNotice: String = "",
    /**
     * 房间主题背景
     */
    @SerializedName("themeImg")
    var themeImg: String? = null,
    /**
     * 动态主题资源
     */
    @SerializedName("themeDynamicResource")
    var themeDynamicResource: String? = null,
    /**
     * 是否设置了密码
     */
    @SerializedName("setPassword")
    var setPassword: Boolean = false,
    /**
     * 房间加入时间
     */
    var joinedRoomTime: Long = 0L,
    /**
     * 房间标签
     */
    @SerializedName("tagInfo")
    @GsonNullable
    val tagInfo: TagInfo? = null,
    /**
     * 管理员uid列表
     */
    @SerializedName("adminList")
    var adminList: List<Long>? = null,
    /**
     * 管理员最多数量
     */
    @SerializedName("maxAdminNum")
    val maxAdminNum: Int = 5,
    /**
     * 房间边框
     */
    @SerializedName("familyCoverBorder")
    @GsonNullable
    val familyCoverBorder: String?,
    /**
     * 人数
     */
    @SerializedName("persons")
    val persons: Int,
    /**
     * 是否为新房间
     */
    @SerializedName("isNewRoom")
    val isNewRoom: Boolean,
    /**
     * 房主属性
     */
    @SerializedName("ownerFlag")
    @GsonNullable
    var ownerFlag: String?,

    /**
     * 房主名
     */
    @SerializedName("ownerName")
    var ownerName: String,

    /**
     * 房主性别
     */
    @SerializedName("ownerGender")
    var ownerGender: Int = Gender.NO_INIT.gender,
    /**
     * 是否正在进行SuperWinner
     */
    @SerializedName("playingSolnoTo")
    var playingSolnoTo: Boolean = false,
    /**
     * pk图标
     */
    @SerializedName("pkIcon")
    var pkIcon: Boolean = false,
    /**
     * 火箭资源地址
     */
    @SerializedName("roomRocketUrl")
    @GsonNullable
    var rocketUrl: String?,
): Parcelable, DiffItem {
    // Arguments are read positionally, in the same order as writeToParcel, so a field added,
    // removed or moved in one must change the same way in the other, or later values shift into
    // the wrong parameters. The four readString()!! calls match the non-null String fields; they
    // throw if a null string was written there.
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readLong(),
        parcel.readParcelable(FamilyRoomInfo::class.java.classLoader),
        parcel.let {
            // A leading 0 decodes to a null list. Any other value is followed by a size and then
            // that many longs.
            if (it.readInt() == 0) {
                null
            } else {
                val size = it.readInt()
                return@let ArrayList<Long>(size).apply {
                    for (i in 0 until size) {
                        add(it.readLong())
                    }
                }
            }
        },
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(roomId)
        parcel.writeLong(ownerUid)
        parcel.writeString(roomName)
        parcel.writeString(roomCoverUrl)
        parcel.writeInt(roomType)
        parcel.writeString(roomNotice)
        parcel.writeString(themeImg)
        parcel.writeString(themeDynamicResource)
        // Booleans travel as ints, 1 or 0, and the constructor turns them back with != 0.
        parcel.writeInt(if (setPassword) 1 else 0)
        parcel.writeLong(joinedRoomTime)
        parcel.writeParcelable(tagInfo, flags)
        parcel.also {
            // adminList is written as a presence flag, then the size, then each uid. For example,
            // null writes just 0, and [7, 9] writes 1, 2, 7, 9.
            if (adminList == null) {
                it.writeInt(0)
            } else {
                it.writeInt(1)
                it.writeInt(adminList!!.size)
                adminList!!.forEach { uid ->
                    it.writeLong(uid)
                }
            }
        }
        // These writes follow the list, in the position the constructor expects.
        parcel.writeInt(maxAdminNum)
        parcel.writeString(familyCoverBorder)
        parcel.writeInt(persons)
        parcel.writeInt(if (isNewRoom) 1 else 0)
        parcel.writeString(ownerFlag)
        parcel.writeString(ownerName)
        parcel.writeInt(ownerGender)
        parcel.writeInt(if (playingSolnoTo) 1 else 0)
        parcel.writeInt(if (pkIcon) 1 else 0)
        parcel.writeString(rocketUrl)
    }

    // Returns 0 because none of the written values are flagged as special contents.
    override fun describeContents(): Int {
        return 0
    }

    // Only roomId is compared. Two items with the same roomId but a different roomName or persons
    // count still count as the same content, and an item of any other type returns false.
    override fun areContentsTheSame(newItem: DiffItem): Boolean {
        val item = newItem as? FamilyRoomInfo ?: return false
        return roomId == item.roomId
    }

    // Parcelable expects the creator under the name CREATOR, which is why the companion object
    // carries that name.
    companion object CREATOR : Parcelable.Creator<FamilyRoomInfo> {
        override fun createFromParcel(parcel: Parcel): FamilyRoomInfo {
            return FamilyRoomInfo(parcel)
        }

        /**
         * newArray only allocates an array of nulls of the given size. Elements are filled in
         * separately.
         */
        override fun newArray(size: Int): Array<FamilyRoomInfo?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Holds one room's data. Gson fills it from JSON using the SerializedName keys, it travels between
 * Android components as a Parcelable, and it is compared during list diffing as a DiffableItem.
 * writeToParcel writes every field in a fixed order, and CREATOR.createFromParcel reads them back
 * in exactly that order, so the two must always be edited together. A nullable list or nested
 * object goes into the parcel as an int presence flag (1 or 0), followed by its content only when
 * the flag is 1. toUserInfo turns the owner fields into a profile object.
 */
package com.lanlatix.weparty.room.data

import android.os.Parcel
import android.os.Parcelable
import app.room.api2.isSameRoomInfo
import app.room.notify.DiffableItem
import com.lanlatix.frame.room.data.TagInfo
import com.lanlatix.weparty.module.profile.data.Gender
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.room.data.LuckyGameInfo
import com.lanlatix.weparty.module.room.data.RoomGameInfo
import com.lanlatix.weparty.module.room.data.RoomMicMode
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

/**
 * Parameters without defaults, such as memberCount, rocketUrl, roomLevel and ownerName, must be
 * supplied by any Kotlin caller. Positional calls, like the one in createFromParcel, depend on
 * this exact parameter order.
 */
data class WPRoomInfo(
    @Must
    @SerializedName("roomId")
    val roomId: Long = 0,
    @Must
    @SerializedName("owner")
    val ownerUid: Long = 0,
    @Must
    @SerializedName("name")
    var roomName: String = "",
    @Must
    @SerializedName("picurl")
    var roomCoverUrl: String = "",
    @SerializedName("notice")
    var roomNotice: String = "",
    @GsonNullable
    @SerializedName("themeImg")
    var themeImg: String? = null,
    @GsonNullable
    @SerializedName("themeDynamicResource")
    var themeDynamicResource: String? = null,
    @SerializedName("themeExtraConfigInfo")
    var themeExtraConfigInfo: String? = null,
    @SerializedName("setPassword")
    var setPassword: Boolean = false,
    var joinedRoomTime: Long = 0,
    @GsonNullable
    @SerializedName("tagInfo")
    val tagInfo: TagInfo? = null,
    @SerializedName("adminList")
    var adminList: List<Long>? = null,
    @SerializedName("maxAdminNum")
    val maxAdminNum: Int = 5,
    /**
     * 房间人数
     */
    @SerializedName("persons")
    val memberCount: Long,
    /**
     * 是否在游戏里
     */
    @SerializedName("playingSolnoTo")
    var playingSolnoTo: Boolean = false,
    /**
     * 是否在Pk
     * false - 否， true - 是， 初始化为false
     */
    @SerializedName("pkIcon")
    var pkIcon: Boolean = false,
    @SerializedName("roomRocketUrl")
    var rocketUrl: String,
    @SerializedName("roomTalteNixUrl")
    val ralraLiaIconUrl: String,
    @SerializedName("talriLixUrl")
    val talriLixIconUrl: String,
    @SerializedName("roomLevel")
    val roomLevel: Long,
    /**
     * 房间所属家族标识
     */
    @SerializedName("familyCoverBorder")
    var familyCoverBorder: String,
    @SerializedName("isNew")
    var isNewRoom: Boolean,
    /**
     * 房主财富等级图标
     */
    @SerializedName("ownerFlag")
    var ownerFlag: String,
    /**
     * 房主昵称
     */
    @SerializedName("ownerName")
    var ownerName: String,
    @SerializedName("ownerGender")
    var ownerGender: Int = Gender.NO_INIT.gender,
    /**
     * 游戏模式
     */
    @SerializedName("gameMode")
    val gameMode: Int = RoomMicMode.ROOM_MIC_NORMAL.modeId,
    /**
     * 组队房游戏相关信息
     */
    @GsonNullable
    @SerializedName("roomGameInfo")
    val roomGameInfo: RoomGameInfo? = null,
    /**
     * 幸运房游戏相关信息
     */
    @GsonNullable
    @SerializedName("probabilityRoomInfo")
    val luckyGameInfo: LuckyGameInfo? = null,
    @GsonNullable
    @SerializedName("userInfo")
    var userInfo: UserInfo? = null
) : Parcelable, DiffableItem {

    // Booleans are written as ints (1 or 0) because createFromParcel decodes them with readInt()
    // != 0. Inserting, removing or reordering a write shifts every later read.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(roomId)
        dest.writeLong(ownerUid)
        dest.writeString(roomName)
        dest.writeString(roomCoverUrl)
        dest.writeString(roomNotice)
        dest.writeString(themeImg)
        dest.writeString(themeDynamicResource)
        dest.writeString(themeExtraConfigInfo)
        dest.writeInt(if (setPassword) 1 else 0)
        dest.writeLong(joinedRoomTime)
        // writeParcelable records the class as well as the data, which is why the reader can use
        // the generic readParcelable with a class loader.
        dest.writeParcelable(tagInfo, flags)
        // Presence flag, then size and elements
        adminList.let {
            if (it == null) dest.writeInt(0)
            else {
                dest.writeInt(1)
                // For example, adminList [7, 9] is written as 1, 2, 7, 9, while a null list is
                // written as a single 0 with no size.
                dest.writeInt(it.size)
                it.forEach { id -> dest.writeLong(id) }
            }
        }
        dest.writeInt(maxAdminNum)
        dest.writeLong(memberCount)
        dest.writeInt(if (playingSolnoTo) 1 else 0)
        dest.writeInt(if (pkIcon) 1 else 0)
        dest.writeString(rocketUrl)
        dest.writeString(ralraLiaIconUrl)
        dest.writeString(talriLixIconUrl)
        dest.writeLong(roomLevel)
        dest.writeString(familyCoverBorder)
        dest.writeInt(if (isNewRoom) 1 else 0)
        dest.writeString(ownerFlag)
        dest.writeString(ownerName)
        dest.writeInt(ownerGender)
        dest.writeInt(gameMode)
        // The nested object's own writeToParcel writes its fields inline with no class name, so
        // the reader must call that type's CREATOR directly. apply returns the non-null receiver,
        // so the elvis branch writes 0 only when the property itself is null.
        roomGameInfo?.apply {
            dest.writeInt(1)
            writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        luckyGameInfo?.apply {
            dest.writeInt(1)
            writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        userInfo?.apply {
            dest.writeInt(1)
            writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WPRoomInfo> = object : Parcelable.Creator<WPRoomInfo> {
            // A string written from a non-null property is unwrapped with !!, so a parcel produced
            // by different write code can throw here instead of yielding an empty name.
            override fun createFromParcel(parcel: Parcel): WPRoomInfo {
                with(parcel) {
                    val roomId = readLong()
                    val owner = readLong()
                    val roomName = readString()!!
                    val roomCover = readString()!!
                    val roomNotice = readString()!!
                    val themeImg = readString()
                    val themeDynamicResource = readString()
                    val themeExtraConfigInfo = readString()
                    val setPassword = readInt() != 0
                    val joinedRoomTime = readLong()
                    val tagInfo = readParcelable<TagInfo>(WPRoomInfo::class.java.classLoader)
                    // When the flag is 1, the size is read first and the ArrayList is presized to
                    // it. Then exactly that many longs are consumed so the next read lines up with
                    // maxAdminNum.
                    val adminList = if (readInt() == 0) null else {
                        val size = readInt()
                        ArrayList<Long>(size).also {
                            for (i in 0 until size) {
                                it.add(readLong())
                            }
                        }
                    }
                    val maxAdminNum = readInt()
                    val memberCount = readLong()
                    val playingSolnoTo = readInt() != 0
                    val pkIcon = readInt() != 0
                    val rocketUrl = readString()!!
                    val ralraLiaIconUrl = readString()!!
                    val talriLixIconUrl = readString()!!
                    val roomLevel = readLong()
                    val familyCoverBorder = readString()!!
                    val isNewRoom = readInt() != 0
                    val ownerFlag = readString()!!
                    val ownerName = readString()!!
                    val ownerGender = readInt()
                    val gameMode = readInt()
                    // Each presence flag is consumed before the nested CREATOR continues reading
                    // from the same parcel position. A flag of 0 means no bytes for that object
                    // follow.
                    val roomGameInfo = if (readInt() == 0) null else RoomGameInfo.CREATOR.createFromParcel(parcel)
                    val luckyGameInfo = if (readInt() == 0) null else LuckyGameInfo.CREATOR.createFromParcel(parcel)
                    val userInfo = if (readInt() == 0) null else UserInfo.CREATOR.createFromParcel(parcel)
                    // Arguments are passed by position, not by name. Adding a constructor
                    // parameter anywhere but the end without updating this call would put values
                    // into the wrong fields.
                    return WPRoomInfo(roomId, owner, roomName, roomCover, roomNotice, themeImg, themeDynamicResource,
                        themeExtraConfigInfo, setPassword, joinedRoomTime, tagInfo, adminList, maxAdminNum, memberCount, playingSolnoTo, pkIcon,
                        rocketUrl, ralraLiaIconUrl, talriLixIconUrl, roomLevel, familyCoverBorder, isNewRoom, ownerFlag,
                        ownerName, ownerGender, gameMode, roomGameInfo, luckyGameInfo, userInfo)
                }
            }

            // The Parcelable array contract only needs slots of the right length, so every element
            // starts as null.
            override fun newArray(size: Int): Array<out WPRoomInfo?> = Array(size) { null as WPRoomInfo? }
        }
    }

    // Returns no content flags, meaning the parcel is declared to carry no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // The unchecked cast throws ClassCastException if the diff ever pairs this item with a
    // different DiffableItem type. The actual comparison is delegated to isSameRoomInfo.
    override fun areContentsTheSame(newItem: DiffableItem): Boolean {
        return isSameRoomInfo(newItem as WPRoomInfo)
    }

    // When userInfo is present, that same stored object is returned and its name is overwritten
    // with ownerName, so the change is visible through this room's userInfo as well. Otherwise a
    // placeholder is built from ownerUid and given the owner name.
    fun toUserInfo(): UserInfo {
        return (userInfo ?: UserInfo.createPlaceholder(ownerUid, "")).apply {
            this.name = ownerName
        }
    }
}

package com.lanlatix.weparty.couple.data

import android.os.Parcel
import android.os.Parcelable
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.store.data.StoreGoodsInfo
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * Couple user info.
 *
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class CoupleUserInfo(
    @SerializedName("sid") val sid: Long,
    @SerializedName("online") val online: Boolean,
    @SerializedName("intimacyId") val intimacyId: String,
    @SerializedName("uid") val uid: Long,
    @SerializedName("name") val name: String,
    @GsonNullable @SerializedName("avatar") val avatar: String?,

    @SerializedName("createTime") val createTime: Long,
    @SerializedName("exp") val exp : Long,
    @SerializedName("level") val level : Int,
    @SerializedName("blessValue") val blessValue: Long?,
    @SerializedName("marriedStatus") val marriedStatus : Int,
    @SerializedName("weddingTime") val weddingTime : Long,
    @SerializedName("canWeddingMicMode") val canWeddingMicMode : Boolean,
    @SerializedName("loveHouseProfileUrl") val loveHouseProfileUrl : String,
    @SerializedName("proposalUid") val proposalUid : Long,
    @GsonNullable @SerializedName("userInfo") val userInfo: UserInfo? = null,
    @GsonNullable @SerializedName("ringGoodsInfo") val ringGoodsInfo : StoreGoodsInfo? = null,
    @GsonNullable @SerializedName("commonConfigInfo") val commonConfigInfo: CommonConfigInfo? = null,
) : Parcelable {

    /**
     * These body properties are not constructor parameters, so they are never written to the
     * parcel and are left out of equals, hashCode and copy.
     */
    var roomId: Long? = null
    var userInRoomId: Long? = null

    /** How many weddings the couple has held. */
    @SerializedName("weddingNum")
    var weddingNum: Int = 0

    /** The room where the couple's wedding is being held, null when no wedding is under way. */
    @SerializedName("marryRoomId")
    var marryRoomId: Long? = null

    /** Married, with the CP party still to come (the card is drawn as married until then). */
    @SerializedName("waitingCpParty")
    var isWaitingCpParty: Boolean = false

    /** The ring the user wears (an SVGA when animated), shown on the weekly board. */
    @SerializedName("usingRingUrl")
    var usingRingUrl: String? = null

    /** When the CP party takes place, 0 when none is planned. */
    @SerializedName("partyTime")
    var partyTime: Long = 0

    /** Where the CP party proposal stands, a CpPartyStatus value. */
    @SerializedName("partyStatus")
    var partyStatus: Int = 0

    /** The time the card counts down to and shows: the CP party's while it is awaited, else the wedding's. */
    fun partyOrWeddingTime(): Long = if (isWaitingCpParty && partyTime > 0) partyTime else weddingTime

    /** The party or wedding is over at the end of its day (device time zone). */
    fun partyOrWeddingEndTime(): Long = java.util.Calendar.getInstance().run {
        timeInMillis = partyOrWeddingTime()
        set(java.util.Calendar.HOUR_OF_DAY, 0); set(java.util.Calendar.MINUTE, 0)
        set(java.util.Calendar.SECOND, 0); set(java.util.Calendar.MILLISECOND, 0)
        add(java.util.Calendar.DAY_OF_YEAR, 1)
        timeInMillis
    }

    /**
     * Recomputed on every read and compared against the current clock, so the result can change
     * between reads. The branch order decides precedence: canWeddingMicMode wins over any married
     * status, and the time checks only rewrite IsMarried or Proposed once weddingTime has passed.
     */
    val status: Int
        get() = if (canWeddingMicMode) {
            LoveHouseType.Marrying.status
        } else if (weddingTime < System.currentTimeMillis() && marriedStatus == LoveHouseType.IsMarried.status) {
            LoveHouseType.AfterMarried.status
        } else if (weddingTime < System.currentTimeMillis() && marriedStatus == LoveHouseType.Proposed.status) {
            LoveHouseType.TimeLimit.status
        } else {
            marriedStatus
        }

    /** The partner as a UserInfo: the attached userInfo, else one built from uid, avatar and name. */
    fun toUserInfo(): UserInfo = userInfo ?: UserInfo.create(uid, avatar ?: "").also { it.name = name }

    override fun describeContents(): Int = 0

    /**
     * Fields are written in constructor order. CoupleUserInfoCreator reads them back by position,
     * so any reordering or insertion must change both places together.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(sid)
        out.writeInt(if (online) 1 else 0)
        out.writeString(intimacyId)
        out.writeLong(uid)
        out.writeString(name)
        out.writeString(avatar)

        out.writeLong(createTime)
        out.writeLong(exp)
        out.writeInt(level)

        // A 0/1 marker comes before the value so that a null blessValue can be told apart from a
        // written long.
        if (blessValue == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(blessValue)
        }

        out.writeInt(marriedStatus)
        out.writeLong(weddingTime)
        out.writeInt(if (canWeddingMicMode) 1 else 0)
        out.writeString(loveHouseProfileUrl)
        out.writeLong(proposalUid)
        out.writeParcelable(userInfo, flags)
        out.writeParcelable(ringGoodsInfo, flags)
        // Written inline after a 0/1 marker, with no class name, so the reader must call
        // CommonConfigInfo.CREATOR directly rather than readParcelable.
        if (commonConfigInfo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            commonConfigInfo.writeToParcel(out, flags)
        }
    }

    class CoupleUserInfoCreator : Parcelable.Creator<CoupleUserInfo> {
        override fun createFromParcel(parcel: Parcel): CoupleUserInfo {
            // Arguments are positional and follow the write order. The three readString()!! calls
            // match non-null fields, so a mismatched layout fails here.
            return CoupleUserInfo(
                parcel.readLong(),
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readParcelable(CoupleUserInfo::class.java.classLoader),
                parcel.readParcelable(CoupleUserInfo::class.java.classLoader),
                if (parcel.readInt() != 0) {
                    CommonConfigInfo.CREATOR.createFromParcel(parcel)
                } else {
                    null
                },
            )
        }

        override fun newArray(size: Int): Array<CoupleUserInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CoupleUserInfo> = CoupleUserInfoCreator()
    }
}

/*
 * Describes a member by cover and profile URLs, uid, sid, level, gender, name, rank score and
 * ranking, plus an optional FamilyInfo and an optional RankFamilyInfo list. It maps from JSON
 * through Gson and travels as a Parcelable, so writeToParcel and createFromParcel must keep the
 * same field order.
 */
package com.lanlatix.weparty.family.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class MemberInfo(
    @SerializedName("coverUrl") val coverUrl:String,
    @GsonNullable
    @SerializedName("familyInfo") val familyInfo: FamilyInfo?,
    @SerializedName("url") val url:String,
    @SerializedName("uid") val uid:Long,
    @SerializedName("level") val level:Int,
    @SerializedName("gender") val gender:Int,
    @SerializedName("sid") val sid:Long,
    @SerializedName("name") val name:String,
    @SerializedName("rankScore") val rankScore:Int,
    @SerializedName("ranking") val ranking:Int,
    @GsonNullable
    @SerializedName("memberInfos") val memberInfos:List<RankFamilyInfo>?,
):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeString(coverUrl)
            // A 0 or 1 flag goes ahead of the optional familyInfo so the reader knows whether a
            // nested record follows; the reader treats any nonzero flag as present.
            if (familyInfo == null) {
                writeInt(0)
            } else {
                writeInt(1)
                familyInfo.writeToParcel(out, flags)
            }
            writeString(url)
            writeLong(uid)
            writeInt(level)
            writeInt(gender)
            writeLong(sid)
            writeString(name)
            writeInt(rankScore)
            writeInt(ranking)
            // The list takes a flag and then a count. Null writes 0, while an empty list writes 1
            // and then 0, so null and empty stay distinct after reading.
            if (memberInfos == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(memberInfos.size)
                memberInfos.forEach {
                    it.writeToParcel(out, flags)
                }
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<MemberInfo> {
        /**
         * Each argument reads the next value in the parcel, so their order here must match
         * writeToParcel exactly; one misplaced read shifts every later field.
         */
        override fun createFromParcel(parcel: Parcel): MemberInfo {
            return MemberInfo(
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else FamilyInfo.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else {
                    // The count is read only after a nonzero flag, following the written order of
                    // flag, count, then each RankFamilyInfo.
                    val size = parcel.readInt()
                    ArrayList<RankFamilyInfo>().apply {
                        repeat(size) {
                            add(RankFamilyInfo.CREATOR.createFromParcel(parcel))
                        }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<MemberInfo?> {
            return arrayOfNulls(size)
        }
    }
}

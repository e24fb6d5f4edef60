/*
 * Carries a family's id, cover URL, name and member list, mapped from JSON by Gson field names and
 * passed between Android components as a Parcelable. The write order is id, cover, name, member
 * count, then each MemberInfo, and CREATOR.createFromParcel must read the fields back in exactly
 * that order.
 */
package com.lanlatix.weparty.family.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class FamilyStarInfoData(
    @SerializedName("familyId") val familyId:Long,
    @SerializedName("coverUrl") val coverUrl:String,
    @SerializedName("name") val name:String,
    @SerializedName("memberInfos") val memberInfo:List<MemberInfo>
):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeLong(familyId)
            writeString(coverUrl)
            writeString(name)
            // The count goes ahead of the records so the reader knows how many MemberInfo entries
            // to read. For example, 3 members write 3 and then three records, and an empty list
            // writes only 0.
            writeInt(memberInfo.size)
            memberInfo.forEach {
                it.writeToParcel(out,flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<FamilyStarInfoData> {
        override fun createFromParcel(parcel: Parcel): FamilyStarInfoData {
            return FamilyStarInfoData(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                ArrayList<MemberInfo>().apply {
                    // The size has to be read before the loop, because it sits in the parcel just
                    // ahead of the member records.
                    val size = parcel.readInt()
                    repeat(size) {
                        add(MemberInfo.createFromParcel(parcel))
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<FamilyStarInfoData?> {
            return arrayOfNulls(size)
        }
    }

}

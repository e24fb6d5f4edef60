/*
 * Activity data mapped from JSON by Gson that can also be passed through an Android Parcel.
 * writeToParcel and createFromParcel must mirror each other: same field order, a size-prefixed
 * subject list with a presence flag per entry, and ItemInfo's own layout for each present entry.
 */
package com.lanlatix.weparty.operation.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class ActivityInfo(
    @GsonNullable
    @SerializedName("activityConfig")
    val activityConfig: String?,
    @SerializedName("showSubjects")
    val subjectInfoList: MutableList<ItemInfo?>,
    @GsonNullable
    @SerializedName("notifyBgUrl")
    val notifyBgUrl: String?,
    @SerializedName("notifyDyUrl")
    val notifyDyUrl: String,
    @GsonNullable
    @SerializedName("urlConfig")
    val urlConfig: String?,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(activityConfig)
        // Size, then a presence flag before each item
        writeInt(subjectInfoList.size)
        // A null entry is written as the int 0, otherwise as 1 followed by the item's fields, so
        // [item, null] becomes 2, 1, item fields, 0.
        for (info in subjectInfoList) {
            if (info == null) {
                writeInt(0)
            } else {
                writeInt(1)
                info.writeToParcel(this, flags)
            }
        }
        writeString(notifyBgUrl)
        writeString(notifyDyUrl)
        writeString(urlConfig)
    }

    companion object CREATOR : Parcelable.Creator<ActivityInfo> {
        /**
         * Reads fields in the exact order writeToParcel wrote them; notifyDyUrl is asserted
         * non-null, so a null stored there throws when read back.
         */
        override fun createFromParcel(parcel: Parcel) = ActivityInfo(
            activityConfig = parcel.readString(),
            subjectInfoList = parcel.readInt().let { size ->
                ArrayList<ItemInfo?>(size).apply {
                    repeat(size) {
                        add(if (parcel.readInt() == 0) null else ItemInfo.createFromParcel(parcel))
                    }
                }
            },
            notifyBgUrl = parcel.readString(),
            notifyDyUrl = parcel.readString()!!,
            urlConfig = parcel.readString(),
        )

        override fun newArray(size: Int) = arrayOfNulls<ActivityInfo>(size)
    }
}

/*
 * Message record parsed by Gson through ExtReflectiveTypeAdapterFactory and passed between
 * components as a Parcelable; isBirthdayBagMessage tests its type against the constant 12.
 */
package com.lanlatix.weparty.level.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class BirthdayBagData(
    @SerializedName(value = "messageId") @Must val messageId: Long,
    @SerializedName(value = "messageType") val messageType: Int,
    @SerializedName(value = "messageBody") val messageBody: String,
) : Parcelable {
    /**
     * True only when messageType equals BIRTHDAY_BAG_MESSAGE_TYPE, so a message of type 12 counts
     * and any other type does not.
     */
    val isBirthdayBagMessage: Boolean get() = messageType == BIRTHDAY_BAG_MESSAGE_TYPE

    companion object CREATOR : Parcelable.Creator<BirthdayBagData> {

        const val BIRTHDAY_BAG_MESSAGE_TYPE = 12

        override fun createFromParcel(parcel: Parcel): BirthdayBagData = parcel.run {
            // Reads back in the write order long, int, string; a null messageBody in the parcel
            // makes the !! throw.
            BirthdayBagData(readLong(), readInt(), readString()!!)
        }

        override fun newArray(size: Int): Array<BirthdayBagData?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(messageId)
        dest.writeInt(messageType)
        dest.writeString(messageBody)
    }
}

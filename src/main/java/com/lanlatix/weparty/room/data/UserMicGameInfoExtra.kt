/*
 * Holds an optional mic game health value that Gson reads from JSON through the named adapter
 * factory and that Android passes between components as a Parcelable. Writing and reading must
 * keep the same layout: a presence int, then the value only when it is present.
 */
package com.lanlatix.weparty.room.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class UserMicGameInfoExtra(
    @GsonNullable
    @SerializedName("health")
    val health: Int?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading 0/1 flag marks whether health is present
        if (health == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(health)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserMicGameInfoExtra> {
        override fun createFromParcel(parcel: Parcel): UserMicGameInfoExtra {
            // The flag is read first, and the second readInt runs only when the flag is nonzero,
            // so a null health takes one int and a health of 5 takes two ints (1, 5).
            return UserMicGameInfoExtra(if (parcel.readInt() == 0) null else parcel.readInt())
        }

        override fun newArray(size: Int): Array<UserMicGameInfoExtra?> {
            return arrayOfNulls(size)
        }
    }
}

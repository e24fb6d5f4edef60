/*
 * Stores one timestamped touch sample (action plus x and y) as a Parcelable, so it can be written
 * into a Parcel or rebuilt from one.
 */
package com.lanlatix.frame.signature.core

import android.os.Parcel
import android.os.Parcelable

data class Event(
    val timestamp: Long,
    val action: Int,
    val x: Float,
    val y: Float
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Write order is long, int, float, float, and createFromParcel must read fields in exactly
     * this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(timestamp)
        dest.writeInt(action)
        dest.writeFloat(x)
        dest.writeFloat(y)
    }

    companion object CREATOR : Parcelable.Creator<Event> {
        override fun createFromParcel(parcel: Parcel): Event {
            return Event(
                parcel.readLong(),
                parcel.readInt(),
                parcel.readFloat(),
                parcel.readFloat()
            )
        }

        /**
         * Only allocates a null-filled array of the requested size.
         */
        override fun newArray(size: Int): Array<Event?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Bundles a version code with an ordered list of Events as a Parcelable. Events are flattened
 * inline, each preceded by nothing but the shared count.
 */
package com.lanlatix.frame.signature.core

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

data class Signature(
    val versionCode: Int,
    val events: List<Event>
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(versionCode)
        // The count goes first so the reader knows how many Events follow.
        dest.writeInt(events.size)
        events.forEach {
            // Each Event is written directly through its own writeToParcel, with no per-item type
            // header, so the reader must call Event.CREATOR.
            it.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<Signature> {
        override fun createFromParcel(parcel: Parcel): Signature {
            val versionCode = parcel.readInt()
            val size = parcel.readInt()
            // With size 3, three consecutive Events are read in write order; a negative size makes
            // the ArrayList constructor throw.
            val events = ArrayList<Event>(size).apply {
                repeat(size) {
                    add(Event.CREATOR.createFromParcel(parcel))
                }
            }
            return Signature(versionCode, events)
        }

        override fun newArray(size: Int): Array<Signature?> {
            return arrayOfNulls(size)
        }
    }
}

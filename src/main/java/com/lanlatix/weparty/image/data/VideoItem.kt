/*
 * Holds a video url with its width and height and moves them through a Parcel, so writeToParcel
 * and VideoItemCreator must keep the same field order.
 */
package com.lanlatix.weparty.image.data

import android.os.Parcel
import android.os.Parcelable

/**
 * Data class for video item
 */
data class VideoItem(
    val url: String, val width: Int, val height: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(url)
            writeInt(width)
            writeInt(height)
        }
    }

    class VideoItemCreator : Parcelable.Creator<VideoItem> {
        override fun createFromParcel(parcel: Parcel): VideoItem {
            // The !! throws a NullPointerException when the stored string is null, and the two
            // readInt calls take width then height, matching writeToParcel.
            return VideoItem(parcel.readString()!!, parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<VideoItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoItem> = VideoItemCreator()
    }
}

/*
 * Holds one share channel option, a ShareChannel and/or a ShareChannelExtra, that Gson can fill
 * and that can travel through an Android Parcel. Each field is written as a presence int followed
 * by the constant's name, and the creator reads them back in that same order.
 */
package com.lanlatix.weparty.module.share.data

import android.os.Parcel
import android.os.Parcelable
import com.lanlatix.frame.share.data.ShareChannel
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class ShareChannelBean(
    @SerializedName("channel")
    @GsonNullable
    val channel: ShareChannel? = null,
    @SerializedName("channelExtra")
    @GsonNullable
    val channelExtra: ShareChannelExtra? = null
) : Parcelable {
    class ShareChannelBeanCreator : Parcelable.Creator<ShareChannelBean> {

        override fun createFromParcel(parcel: Parcel): ShareChannelBean {
            // A 0 flag means null and no string follows; otherwise the stored name is turned back
            // into the constant, and ShareChannelExtra.valueOf throws if no constant has that
            // name.
            val channel = if (parcel.readInt() == 0) null else ShareChannel.valueOf(parcel.readString()!!)
            val channelExtra = if (parcel.readInt() == 0) null else ShareChannelExtra.valueOf(parcel.readString()!!)
            return ShareChannelBean(channel, channelExtra)
        }

        override fun newArray(size: Int): Array<ShareChannelBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShareChannelBean> = ShareChannelBeanCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Inside apply, this is the field itself, so the parcel is reached through dest; non-null
        // writes 1 then the name, matching createFromParcel.
        channel.apply {
            if (this == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeString(name)
            }
        }
        channelExtra.apply {
            if (this == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeString(name)
            }
        }
    }
}

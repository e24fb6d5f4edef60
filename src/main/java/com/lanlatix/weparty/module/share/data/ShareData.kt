/*
 * Carries what a share action needs: the channel list plus optional image, links, text, source and
 * room flag, filled by Gson or rebuilt from a Parcel. writeToParcel and createFromParcel must keep
 * the same order: the channel count, each ShareChannelBean written inline, six nullable strings,
 * then the room flag. Changing one side without the other shifts every later read.
 */
package com.lanlatix.weparty.module.share.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName
import app.share.model.DefaultShareChannels

data class ShareData(
    @SerializedName("channels")
    val channels: List<ShareChannelBean> = DefaultShareChannels.getDefaultChannels(),
    @SerializedName("shareImageUrl")
    @GsonNullable
    val shareImageUrl: String? = null,
    @SerializedName("deeplink")
    @GsonNullable
    val deeplink: String? = null,
    @SerializedName("shareLink")
    @GsonNullable
    val shareLink: String? = null,
    @SerializedName("shareText")
    @GsonNullable
    val shareText: String? = null,
    @SerializedName("source")
    @GsonNullable
    val source: String? = null,
    @SerializedName("shareSuffixText")
    @GsonNullable
    val shareSuffixText: String? = null,
    @SerializedName("shareInRoom")
    @GsonNullable
    val shareInRoom: Boolean? = false
) : Parcelable {
    class ShareDataCreator : Parcelable.Creator<ShareData> {

        override fun createFromParcel(parcel: Parcel): ShareData {
            val dataSize = parcel.readInt()
            // Reads exactly the count written first, handing each element to ShareChannelBean's
            // creator, which consumes its own flag-and-name pairs from the same parcel.
            val channels = MutableList(dataSize) { _ ->
                ShareChannelBean.CREATOR.createFromParcel(parcel)
            }
            val shareImageUrl = parcel.readString()
            val deeplink = parcel.readString()
            val shareLink = parcel.readString()
            val shareText = parcel.readString()
            val source = parcel.readString()
            val shareSuffixText = parcel.readString()
            // Two ints encode the nullable flag: 0 means null with nothing after it, else the next
            // int is the value, so true is read from 1,1 and false from 1,0.
            val shareInRoom = if (parcel.readInt() == 0) null else parcel.readInt() != 0

            return ShareData(
                channels,
                shareImageUrl,
                deeplink,
                shareLink,
                shareText,
                source,
                shareSuffixText,
                shareInRoom
            )
        }

        override fun newArray(size: Int): Array<ShareData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShareData> = ShareDataCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(channels.size)
            channels.forEach {
                it.writeToParcel(this, flags)
            }
            writeString(shareImageUrl)
            writeString(deeplink)
            writeString(shareLink)
            writeString(shareText)
            writeString(source)
            writeString(shareSuffixText)
            // Here this is the Boolean, not the parcel, which is why dest is named explicitly.
            shareInRoom.apply {
                if (this == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    dest.writeInt(if (this) 1 else 0)
                }
            }
        }
    }
}

/*
 * Holds one reward entry that Gson fills from the JSON keys named in @SerializedName, and carries
 * it across Android Parcel boundaries. writeToParcel and CREATOR.createFromParcel are a matched
 * pair: fields go out and come back in constructor order, with no tags, so both lists must change
 * together. rewardDuration, the only optional field, is framed by an int presence flag so the
 * reader knows whether a long follows.
 */
package com.lanlatix.weparty.module.operation.luckygameranksettlement.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class PlayerBackRewardItem(
    @SerializedName("delete") val delete: Int,
    @SerializedName("dynamicResourceUrl") val dynamicResourceUrl: String,
    @SerializedName("goodIdLengthType") val goodIdLengthType: Int,
    @SerializedName("id") val id: Int,
    @SerializedName("isUse") val isUse: Int,
    @SerializedName("issueToPackage") val issueToPackage: Int,
    @SerializedName("num") val num: Int,
    @SerializedName("packageId") val packageId: Int,
    @SerializedName("probability") val probability: Int,
    @SerializedName("rewardNum") val rewardNum: Int,
    @SerializedName("rewardNumScale") val rewardNumScale: Int,
    @SerializedName("rewardResourceId") val rewardResourceId: Int,
    @SerializedName("rewardResourceName") val rewardResourceName: String,
    @SerializedName("rewardResourceType") val rewardResourceType: Int,
    @SerializedName("rewardDuration") @GsonNullable val rewardDuration: Long? = null,
    @SerializedName("rewardResourceUrl") val rewardResourceUrl: String,
    @SerializedName("rewardType") val rewardType: Int,
) : Parcelable {
    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int = 0
    /**
     * The write order here is the wire format; createFromParcel reads by position, so inserting or
     * reordering a write shifts every later read.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(delete)
        out.writeString(dynamicResourceUrl)
        out.writeInt(goodIdLengthType)
        out.writeInt(id)
        out.writeInt(isUse)
        out.writeInt(issueToPackage)
        out.writeInt(num)
        out.writeInt(packageId)
        out.writeInt(probability)
        out.writeInt(rewardNum)
        out.writeInt(rewardNumScale)
        out.writeInt(rewardResourceId)
        out.writeString(rewardResourceName)
        out.writeInt(rewardResourceType)
        // A duration of 3600 writes 1 and then 3600L, while null writes only 0. The reader then
        // takes a long only when one was written, which keeps the following rewardResourceUrl
        // string aligned.
        if (rewardDuration == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(rewardDuration)
        }
        out.writeString(rewardResourceUrl)
        out.writeInt(rewardType)
    }
    companion object CREATOR : Parcelable.Creator<PlayerBackRewardItem> {
        /**
         * Reads values in exactly the order writeToParcel wrote them. The non-null assertions on
         * strings rely on the writer having stored non-null strings, since readString yields null
         * for a null entry.
         */
        override fun createFromParcel(`in`: Parcel): PlayerBackRewardItem {
            return PlayerBackRewardItem(
                delete = `in`.readInt(),
                dynamicResourceUrl = `in`.readString()!!,
                goodIdLengthType = `in`.readInt(),
                id = `in`.readInt(),
                isUse = `in`.readInt(),
                issueToPackage = `in`.readInt(),
                num = `in`.readInt(),
                packageId = `in`.readInt(),
                probability = `in`.readInt(),
                rewardNum = `in`.readInt(),
                rewardNumScale = `in`.readInt(),
                rewardResourceId = `in`.readInt(),
                rewardResourceName = `in`.readString()!!,
                rewardResourceType = `in`.readInt(),
                rewardDuration = if (`in`.readInt() == 0) null else `in`.readLong(),
                rewardResourceUrl = `in`.readString()!!,
                rewardType = `in`.readInt(),
            )
        }
        /**
         * Supports Parcel array reads by allocating an array of the requested size filled with
         * nulls.
         */
        override fun newArray(size: Int): Array<PlayerBackRewardItem?> = arrayOfNulls(size)
    }
}

/*
 * Holds one reward entry, parcelled by writing its five fields in constructor order so
 * createFromParcel reads them back by position; the name may hold per-language strings as a JSON
 * object.
 */
package com.lanlatix.weparty.zalvovo.data

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject

data class RewardItemData(
    val rewardUrl: String? = null,
    var rewardCount: Int = 0,
    var rewardType: Int,
    var rewardName: String? = null,
    var rewardValue: Int = 0
) : Parcelable {

    /**
     * With a name like {"en":"Gold"}, the language "en" gives "Gold"; a missing key or a null name
     * gives "", and text that JSONObject cannot parse is returned unchanged.
     */
    fun getRewardName(language: String): String? {
       return try {
          rewardName?.let { JSONObject(it) }?.optString(language) ?: ""
       }catch (e: Exception){
          rewardName
       }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(rewardUrl)
        dest.writeInt(rewardCount)
        dest.writeInt(rewardType)
        dest.writeString(rewardName)
        dest.writeInt(rewardValue)
    }

    companion object CREATOR : Parcelable.Creator<RewardItemData> {
        override fun createFromParcel(parcel: Parcel): RewardItemData {
            // Reads must follow the writeToParcel order.
            return RewardItemData(
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<RewardItemData?> = arrayOfNulls(size)
    }
}

/*
 * Holds a finished task's description and its reward list, read from JSON by the serialized names
 * and passed as a Parcelable. The parcel layout is the description string, then the reward count,
 * then each RoomTaskFinishRewardItem in list order, and createFromParcel reads them back in
 * exactly that order.
 */
package com.lanlatix.weparty.roomtask.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RoomTaskFinishBean(
    @SerializedName("taskDesc")
    val taskDesc: String,
    @SerializedName("taskRewardList")
    val rewards: List<RoomTaskFinishRewardItem>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(taskDesc)
        out.writeInt(rewards.size)
        rewards.forEach {
            it.writeToParcel(out, flags)
        }
    }

    class RoomTaskFinishBeanCreator : Parcelable.Creator<RoomTaskFinishBean> {

        override fun createFromParcel(parcel: Parcel): RoomTaskFinishBean {
            // The !! throws if the parcel holds null where writeToParcel put the non-null
            // description.
            val taskDesc = parcel.readString()!!
            val size = parcel.readInt()
            val items = ArrayList<RoomTaskFinishRewardItem>(size)
            for (i in 0 until size) {
                // Each reward is rebuilt by RoomTaskFinishRewardItem's CREATOR, so its layout must
                // match that class's writeToParcel.
                items.add(RoomTaskFinishRewardItem.CREATOR.createFromParcel(parcel))
            }
            return RoomTaskFinishBean(taskDesc, items)
        }

        override fun newArray(size: Int): Array<RoomTaskFinishBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RoomTaskFinishBean> = RoomTaskFinishBeanCreator()
    }
}

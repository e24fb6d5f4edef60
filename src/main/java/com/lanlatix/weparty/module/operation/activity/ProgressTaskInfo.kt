/*
 * Holds the state of a daily task chain, with its current task, its task items, its reward status
 * and a tag for the task kind. It is parsed by Gson and parcelled field by field. Unlike the
 * reward list in ProgressRewardInfo, the item list has no null flag: it is always written as a
 * count followed by the items.
 */
package com.lanlatix.weparty.module.operation.activity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.lanlatix.weparty.operation.activity.ActivityTaskItem

data class ProgressTaskInfo(
    @SerializedName("currentTaskId")
    var currentTaskId: Long,
    @SerializedName("dailyTaskItems")
    val dailyTaskItems: MutableList<ActivityTaskItem>,
    @SerializedName("rewardStatus")
    var rewardStatus: Int,
    @SerializedName("taskTag")
    val taskTag: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    fun minuteTimeProgressTask(): Boolean {
        // An exact, case-sensitive match on two tags. Any other tag, including an empty one,
        // returns false.
        return taskTag == "livetime" || taskTag == "mictime"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(currentTaskId)
        // Only a size prefix is written, so the list must be non-null when parcelled.
        out.writeInt(dailyTaskItems.size)
        dailyTaskItems.forEach {
            it.writeToParcel(out, flags)
        }
        out.writeInt(rewardStatus)
        out.writeString(taskTag)
    }

    companion object CREATOR : Parcelable.Creator<ProgressTaskInfo> {
        override fun createFromParcel(parcel: Parcel): ProgressTaskInfo {
            val currentTaskId = parcel.readLong()
            val size = parcel.readInt()
            val dailyTaskItems = mutableListOf<ActivityTaskItem>()
            repeat(size) {
                // Each item is rebuilt through ActivityTaskItem's own CREATOR, in the order the
                // items were written.
                dailyTaskItems.add(ActivityTaskItem.CREATOR.createFromParcel(parcel))
            }
            val rewardStatus = parcel.readInt()
            // This throws if the Parcel holds a null string at this position. writeToParcel always
            // writes the non-null taskTag here.
            val taskTag = parcel.readString()!!
            return ProgressTaskInfo(currentTaskId, dailyTaskItems, rewardStatus, taskTag)
        }

        override fun newArray(size: Int): Array<ProgressTaskInfo?> {
            return arrayOfNulls(size)
        }

    }
}

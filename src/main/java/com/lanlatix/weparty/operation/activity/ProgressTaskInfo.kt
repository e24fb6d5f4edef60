/*
 * Holds a progress task's current id, daily task items, reward status and tag, read from JSON by
 * Gson through the annotated adapter factory and passed between Android components as a
 * Parcelable. writeToParcel and ProgressTaskInfoCreator must agree on one field order: id, item
 * count, each item, status, tag.
 */
package com.lanlatix.weparty.operation.activity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(value = ExtReflectiveTypeAdapterFactory::class)
data class ProgressTaskInfo(
    @SerializedName("currentTaskId")
    var currentTaskId: Long,
    @SerializedName("dailyTaskItems")
    val dailyTaskItems: List<ActivityTaskItem>,
    @SerializedName("rewardStatus")
    var rewardStatus: Int,
    @SerializedName("taskTag")
    val taskTag: String
) : Parcelable {
    /**
     * True only for the exact, case-sensitive tags "livetime" and "mictime"; any other tag,
     * including an empty one, gives false.
     */
    fun minuteTimeProgressTask() = taskTag == "livetime" || taskTag == "mictime"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProgressTaskInfo> = ProgressTaskInfoCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeLong(this.currentTaskId)
        // The size is written first so createFromParcel knows how many items to read back; an
        // empty list writes 0 and no items.
        out.writeInt(this.dailyTaskItems.size)
        val iterator: Iterator<ActivityTaskItem> = this.dailyTaskItems.iterator()

        while(iterator.hasNext()) {
            val item: ActivityTaskItem = iterator.next()
            // Each item writes its own fields inline, so ActivityTaskItem's format sits between
            // the count and rewardStatus.
            item.writeToParcel(out, i)
        }

        out.writeInt(this.rewardStatus)
        out.writeString(this.taskTag)
    }

    class ProgressTaskInfoCreator : Parcelable.Creator<ProgressTaskInfo> {
        override fun createFromParcel(parcel: Parcel): ProgressTaskInfo {
            val currentTaskId = parcel.readLong()
            val itemCount = parcel.readInt()
            val items = ArrayList<ActivityTaskItem>(itemCount)
            var index = 0

            while (index < itemCount) {
                // Items are consumed in the order they were written, leaving the parcel positioned
                // at rewardStatus.
                items.add(ActivityTaskItem.CREATOR.createFromParcel(parcel))
                ++index
            }

            val rewardStatus = parcel.readInt()
            val taskTag = parcel.readString()
            // The tag was written from a non-null String, so the read-back value matches the
            // constructor's non-null parameter.
            return ProgressTaskInfo(currentTaskId, items, rewardStatus, taskTag!!)
        }

        override fun newArray(i: Int): Array<ProgressTaskInfo?> {
            return arrayOfNulls(i)
        }
    }
}

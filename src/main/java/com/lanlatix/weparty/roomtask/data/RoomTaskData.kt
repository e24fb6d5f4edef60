/*
 * Carries one room task activity, its time window and its daily task list, read from JSON by the
 * serialized names and passed between Android components as a Parcelable. writeToParcel and
 * RoomTaskDataCreator.createFromParcel must handle fields in the same order: two longs, the tag
 * string, two more longs, then a count followed by each TaskInfo's own parcel data. Changing one
 * side without the other misreads every later value.
 */
package com.lanlatix.weparty.roomtask.data

import com.lanlatix.weparty.module.roomtask.data.TaskInfo
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class RoomTaskData(
    @SerializedName("activityCode")
    val activityCode: Long,
    @SerializedName("activityId")
    val activityId: Long,
    @SerializedName("activityTag")
    val activityTag: String,
    @SerializedName("beginTime")
    val beginTime: Long,
    @SerializedName("endTime")
    val endTime: Long,

    @SerializedName("dailyTaskItems")
    val dailyTaskItems: List<TaskInfo>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(activityCode)
        out.writeLong(activityId)
        out.writeString(activityTag)
        out.writeLong(beginTime)
        out.writeLong(endTime)
        // The count tells the reader how many TaskInfo entries follow; an empty list writes 0 and
        // nothing more.
        out.writeInt(dailyTaskItems.size)
        dailyTaskItems.forEach {
            it.writeToParcel(out, flags)
        }
    }

    class RoomTaskDataCreator : Parcelable.Creator<RoomTaskData> {

        override fun createFromParcel(parcel: Parcel): RoomTaskData {
            val activityCode = parcel.readLong()
            val activityId = parcel.readLong()
            // The tag was written from a non-null property, so a null here means the parcel does
            // not match this layout, and the !! throws.
            val activityTag = parcel.readString()!!
            val beginTime = parcel.readLong()
            val endTime = parcel.readLong()
            val size = parcel.readInt()
            // size comes straight from the parcel; a negative value makes the ArrayList
            // constructor throw.
            val items = ArrayList<TaskInfo>(size)
            for (i in 0 until size) {
                // Each item is read with TaskInfo's CREATOR, mirroring the TaskInfo.writeToParcel
                // calls on the write side.
                items.add(TaskInfo.CREATOR.createFromParcel(parcel))
            }
            return RoomTaskData(activityCode, activityId, activityTag, beginTime, endTime, items)
        }

        override fun newArray(size: Int): Array<RoomTaskData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        const val ACTIVITY_CODE_NEW_USER_ROOM_TASK = 11 //新手任务
        const val ACTIVITY_CODE_ROOM_DAILY_TASK = 12 //房间任务
        @JvmField
        val CREATOR: Parcelable.Creator<RoomTaskData> = RoomTaskDataCreator()
    }
}

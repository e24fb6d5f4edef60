/*
 * Holds one activity's task state as parsed from JSON by Gson through the annotated adapter
 * factory, and lets it travel through Android Parcels. writeToParcel and
 * ActivityTaskResCreator.createFromParcel must handle the fields in the same order, with each list
 * written as a count followed by its items. A field added on one side must therefore be added on
 * the other at the same position. areContentsTheSame offers a narrower equality check than the
 * data-class equals.
 */
package com.lanlatix.weparty.operation.activity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class ActivityTaskRes(
    @SerializedName("activityCode")
    val activityCode: Int,
    @SerializedName("activityId")
    val activityId: Long,
    @SerializedName("activityTag")
    val activityTag: String,
    @SerializedName("taskStatus")
    val taskStatus: Int,
    @SerializedName("beginTime")
    val beginTime: Long,
    @SerializedName("endTime")
    val endTime: Long,
    @SerializedName("dailyCountdown")
    val dailyCountdown: Long,
    @SerializedName("dailyTaskItems")
    val dailyTaskItems: List<ActivityTaskItem>,
    @SerializedName("num1")
    val num1: Long,
    @SerializedName("num2")
    val num2: Long,
    @SerializedName("progressTaskInfos")
    val progressTaskInfos: List<ProgressTaskInfo>,
) : Parcelable {

    fun isTaskCompleted(): Boolean {
        // True only for status 2; statuses 0, 1 and 3, and any other value, give false.
        return taskStatus == TaskStatus.COMPLETED.status
    }

    fun areContentsTheSame(res: ActivityTaskRes?): Boolean {
        // A null argument always counts as different.
        res ?: return false
        // Compares only a subset of fields. num1, num2 and progressTaskInfos are ignored, and
        // dailyTaskItems is compared by size only, so two results with three daily items each
        // match even when the items themselves differ.
        return this.activityId == res.activityId
                && this.activityCode == res.activityCode
                && this.activityTag == res.activityTag
                && this.taskStatus == res.taskStatus
                && this.beginTime == res.beginTime
                && this.endTime == res.endTime
                && this.dailyCountdown == res.dailyCountdown
                && this.dailyTaskItems.size == res.dailyTaskItems.size
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(activityCode)
        out.writeLong(activityId)
        out.writeString(activityTag)
        out.writeInt(taskStatus)
        out.writeLong(beginTime)
        out.writeLong(endTime)
        out.writeLong(dailyCountdown)
        // The count tells the creator how many items to read back. Items are written inline
        // without a type marker, so the reader must rebuild them with ActivityTaskItem.CREATOR.
        out.writeInt(dailyTaskItems.size)
        for (item in dailyTaskItems) {
            item.writeToParcel(out, flags)
        }
        out.writeLong(num1)
        out.writeLong(num2)
        // Same count-then-items layout as the daily list; the reader must use
        // ProgressTaskInfo.CREATOR.
        out.writeInt(progressTaskInfos.size)
        for (item in progressTaskInfos) {
            item.writeToParcel(out, flags)
        }
    }

    companion object {
        enum class TaskStatus(
            val status: Int
        ) {
            EMPTY(0),
            DOING(1),
            COMPLETED(2),
            EXPIRED(3)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<ActivityTaskRes> = ActivityTaskResCreator()
    }

    class ActivityTaskResCreator : Parcelable.Creator<ActivityTaskRes> {
        override fun createFromParcel(parcel: Parcel): ActivityTaskRes {
            // Reads in exactly the write order. activityTag is non-null when written, so
            // readString()!! holds for parcels this class wrote.
            return ActivityTaskRes(
                parcel.readInt(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                List(parcel.readInt()) { ActivityTaskItem.CREATOR.createFromParcel(parcel) },
                parcel.readLong(),
                parcel.readLong(),
                List(parcel.readInt()) { ProgressTaskInfo.CREATOR.createFromParcel(parcel) },
            )
        }

        override fun newArray(size: Int): Array<ActivityTaskRes?> {
            return arrayOfNulls(size)
        }
    }

}

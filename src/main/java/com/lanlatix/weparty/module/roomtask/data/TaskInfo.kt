/*
 * Carries one room daily task between screens as a Parcelable and answers two display questions:
 * its name in a given language and whether its progress is shown. writeToParcel writes the fields
 * in declaration order and CREATOR reads them back in that same order, so the two must change
 * together. On the way back, a missing icon list becomes empty, and rewardInfo is always a fresh
 * list, never null.
 */
package com.lanlatix.weparty.module.roomtask.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName
import com.lanlatix.frame.locale.data.MultiLanguageString
import com.lanlatix.weparty.module.operation.activity.RewardDetailData

/**
 * One daily task of the room-task activity (RoomTaskData.dailyTaskItems): its name per language,
 * icon, progress towards its target, its rewards and its state (taskStatus: 0 in progress,
 * 1 reward ready to take, 2 completed).
 */
data class TaskInfo(
    @SerializedName("taskId") val taskId: Long = 0,
    @SerializedName("activityId") var activityId: Long = 0,
    @SerializedName("taskIconUrl") val taskIconUrl: List<String> = emptyList(),
    @GsonNullable @SerializedName("taskNameMap") val taskNameMap: MultiLanguageString? = null,
    @SerializedName("taskStatus") val taskStatus: Int = 0,
    @SerializedName("taskDimensionProgress") val taskDimensionProgress: Long = 0,
    @SerializedName("taskDimensionTarget") val taskDimensionTarget: Long = 0,
    /** 1: the progress is shown on the task's button. */
    @SerializedName("visibleTaskProgress") val visibleTaskProgress: Int = 0,
    @SerializedName("rewardInfo") val rewardInfo: List<RewardDetailData> = emptyList(),
) : Parcelable {

    /**
     * A null tag is looked up as "". With no name map, or no string for the tag, the result is "",
     * never null.
     */
    fun getTaskName(languageTag: String?): String = taskNameMap?.getString(languageTag.orEmpty()).orEmpty()

    /**
     * Only the value 1 shows progress; 0 or any other value gives false.
     */
    fun showTaskProcess(): Boolean = visibleTaskProgress == 1

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(taskId)
        out.writeLong(activityId)
        // Paired with createStringArrayList in CREATOR, whose null result is turned into an empty
        // list.
        out.writeStringList(taskIconUrl)
        out.writeParcelable(taskNameMap, flags)
        out.writeInt(taskStatus)
        out.writeLong(taskDimensionProgress)
        out.writeLong(taskDimensionTarget)
        out.writeInt(visibleTaskProgress)
        // Read back by readList into a new ArrayList, which uses RewardDetailData's class loader
        // for each item.
        out.writeList(rewardInfo)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TaskInfo> = object : Parcelable.Creator<TaskInfo> {
            // Covers the readParcelable and readList overloads without a class argument used
            // below, which are deprecated.
            @Suppress("DEPRECATION")
            override fun createFromParcel(parcel: Parcel) = TaskInfo(
                taskId = parcel.readLong(),
                activityId = parcel.readLong(),
                taskIconUrl = parcel.createStringArrayList().orEmpty(),
                taskNameMap = parcel.readParcelable(MultiLanguageString::class.java.classLoader),
                taskStatus = parcel.readInt(),
                taskDimensionProgress = parcel.readLong(),
                taskDimensionTarget = parcel.readLong(),
                visibleTaskProgress = parcel.readInt(),
                rewardInfo = ArrayList<RewardDetailData>().also {
                    parcel.readList(it, RewardDetailData::class.java.classLoader)
                },
            )

            override fun newArray(size: Int): Array<TaskInfo?> = arrayOfNulls(size)
        }
    }
}

/*
 * Holds one activity task's data, decoded from JSON through Gson and passed between Android
 * components as a Parcelable. writeToParcel and ActivityTaskItemCreator.createFromParcel must
 * handle the fields in the same order and form. Nullable primitives travel as a presence flag
 * followed by the value, and the reward list travels as a count followed by each entry. Small
 * helpers report reward and progress state and compare two items field by field.
 */
package com.lanlatix.weparty.operation.activity

import android.os.Parcel
import android.os.Parcelable
import com.lanlatix.frame.locale.data.MultiLanguageString
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class ActivityTaskItem(
    @SerializedName("taskId") val taskId: Long,
    @SerializedName("taskIconUrl") val taskIconUrl: List<String>,
    @SerializedName("taskType") val taskType: Int,
    @GsonNullable @SerializedName("taskNameMap") val taskNameMap: MultiLanguageString?,
    @GsonNullable @SerializedName("taskDesc") val taskDesc: String?,
    @GsonNullable @SerializedName("taskJumpUrl") val taskJumpUrl: String?,
    @SerializedName("completedPerDay") val completedPerDay: Long,
    @GsonNullable @SerializedName("limitPerDay") val limitPerDay: Long?,
    @SerializedName("taskDimensionProgress") val taskDimensionProgress: Long,
    @SerializedName("taskDimensionTarget") val taskDimensionTarget: Long,
    @SerializedName("visibleTaskProgress") val visibleTaskProgress: Int,
    @SerializedName("rewardStatus") var rewardStatus: Int?,// 0未完成 1已完成 2已完成待手动领奖
    @SerializedName("rewardPackage") val rewardPackage: Long,
    @SerializedName("rewardInfo") val rewardInfo: List<RewardDetailData>
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActivityTaskItem> = ActivityTaskItemCreator()
        /**
         * Each constant's status mirrors one integer that rewardStatus may hold.
         */
        enum class RewardStatus(val status: Int) {
            WAITING(0),
            COMPLETED(1),
            WAITING_MANUAL(2)
        }
    }

    /**
     * True only when rewardStatus is 1. A null, 0 or 2 all give false, so an item waiting for a
     * manual claim does not count as received.
     */
    fun isRewardReceived(): Boolean {
        return rewardStatus != null && rewardStatus == RewardStatus.COMPLETED.status
    }

    /**
     * Reaching or passing the target counts as done. For example, progress 3 with target 3 gives
     * true, and progress 4 with target 3 also gives true.
     */
    fun isTaskCompleted(): Boolean {
        return taskDimensionProgress >= taskDimensionTarget
    }

    /**
     * A null argument gives false. If this item's taskNameMap is null, the result is false even
     * when the other item's is also null. rewardInfo is compared only by its size, so lists with
     * different entries but the same count compare equal.
     */
    fun areContentsTheSame(newItem: ActivityTaskItem?): Boolean {
        return if (newItem == null) {
            false
        } else
            taskId == newItem.taskId
                    && taskIconUrl == newItem.taskIconUrl
                    && taskType == newItem.taskType
                    && taskNameMap?.areContentsTheSame(newItem.taskNameMap) == true
                    && taskDesc == newItem.taskDesc
                    && taskJumpUrl == newItem.taskJumpUrl
                    && completedPerDay == newItem.completedPerDay
                    && limitPerDay == newItem.limitPerDay
                    && taskDimensionProgress == newItem.taskDimensionProgress
                    && taskDimensionTarget == newItem.taskDimensionTarget
                    && visibleTaskProgress == newItem.visibleTaskProgress
                    && rewardStatus == newItem.rewardStatus
                    && rewardPackage == newItem.rewardPackage
                    && rewardInfo.size == newItem.rewardInfo.size
    }

    class ActivityTaskItemCreator : Parcelable.Creator<ActivityTaskItem> {
        override fun createFromParcel(parcel: Parcel): ActivityTaskItem {
            return ActivityTaskItem(
                taskId = parcel.readLong(),
                taskIconUrl = parcel.createStringArrayList()!!,
                taskType = parcel.readInt(),
                taskNameMap = parcel.readParcelable(ActivityTaskItem::class.java.classLoader),
                taskDesc = parcel.readString(),
                taskJumpUrl = parcel.readString(),
                completedPerDay = parcel.readLong(),
                limitPerDay = run {
                    // Reads the flag written by writeToParcel. A 0 means null and no long follows,
                    // so the next read belongs to taskDimensionProgress.
                    val maxTimesNotNull = parcel.readInt() != 0
                    if (maxTimesNotNull) {
                        parcel.readLong()
                    } else null
                },
                taskDimensionProgress = parcel.readLong(),
                taskDimensionTarget = parcel.readLong(),
                visibleTaskProgress = parcel.readInt(),
                rewardStatus = run {
                    // The same flag scheme as limitPerDay, but the value that follows is an int.
                    val rewardStatus = parcel.readInt() != 0
                    if (rewardStatus) {
                        parcel.readInt()
                    } else null
                },
                rewardPackage = parcel.readLong(),
                rewardInfo = run {
                    // The count written before the entries sizes the list and bounds the loop.
                    // Each entry is asserted non-null, so a null entry in the parcel throws.
                    val rewardInfoSize = parcel.readInt()
                    ArrayList<RewardDetailData>(
                        rewardInfoSize
                    ).apply {
                        for (i in 0 until rewardInfoSize) {
                            add(
                                parcel.readParcelable(ActivityTaskItem::class.java.classLoader)!!
                            )
                        }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<ActivityTaskItem?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Any field added or reordered here must change identically in createFromParcel, or every
     * later read will be misaligned.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(taskId)
        dest.writeStringList(taskIconUrl)
        dest.writeInt(taskType)
        dest.writeParcelable(taskNameMap, flags)
        dest.writeString(taskDesc)
        dest.writeString(taskJumpUrl)
        dest.writeLong(completedPerDay)
        // For example, a limitPerDay of 5 writes 1 then 5, while null writes only 0.
        if (limitPerDay == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(limitPerDay)
        }
        dest.writeLong(taskDimensionProgress)
        dest.writeLong(taskDimensionTarget)
        dest.writeInt(visibleTaskProgress)
        if (rewardStatus == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The !! is needed because rewardStatus is a var, so Kotlin cannot smart-cast it after
            // the null check.
            dest.writeInt(rewardStatus!!)
        }
        dest.writeLong(rewardPackage)
        // The size goes first so the reader knows how many entries to read back.
        dest.writeInt(rewardInfo.size)
        for (i in rewardInfo) {
            dest.writeParcelable(i, flags)
        }
    }

    /**
     * Returning 0 declares no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }
}

/*
 * Holds one activity's progress record, which Gson fills from the JSON keys named in the
 * annotations, and copies it across Android parcels by hand. writeToParcel and
 * ProgressResCreator.createFromParcel must handle the fields in the same order, because a parcel
 * carries no field names and a single mismatch shifts every later read. Each nullable list or
 * object is preceded by an int flag: 0 for null, 1 for present. Each present list is also preceded
 * by its size. Nested types are written through their own writeToParcel and read through their own
 * CREATOR.
 */
package com.lanlatix.weparty.module.operation.activity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class ActivityProgressRes(
    @SerializedName("id")
    val id: Int,
    @SerializedName("code")
    val code: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("nameEn")
    val nameEn: String,
    @SerializedName("nameAr")
    val nameAr: String,
    @SerializedName("startTime")
    val startTime: Long,
    @SerializedName("endTime")
    val endTime: Long,
    @SerializedName("status")
    val status: Int,
    @SerializedName("packageConfigList")
    @GsonNullable
    val packageConfigList: List<PackageConfig>?,
    @SerializedName("relatedIndicator")
    val relatedIndicator: String,
    @SerializedName("rewardSource")
    val rewardSource: Int,
    @SerializedName("rewardChannel")
    val rewardChannel: String,
    @SerializedName("activityTag")
    val activityTag: String,
    @SerializedName("activityComponentType")
    val activityComponentType: String,
    @SerializedName("extraParams")
    val extraParams: String,
    @SerializedName("relatedGiftInfos")
    @GsonNullable
    val relatedGiftInfos: List<RelatedGiftInfo>?,
    @SerializedName("activityUrl")
    val activityUrl: String,
    @SerializedName("region")
    val region: String,
    @SerializedName("adminActivityConfigId")
    val adminActivityConfigId: Int,
    @SerializedName("rewardSendStatus")
    val rewardSendStatus: Int,
    @SerializedName("activityCycle")
    val activityCycle: Int,
    @SerializedName("progressesRewardInfo")
    @GsonNullable
    val progressesRewardInfo: List<ProgressRewardInfo>?,
    @SerializedName("progressValue")
    val progressValue: Long,
    @SerializedName("params")
    val params: Params,
    @SerializedName("myProgressObjectInfo")
    @GsonNullable
    val myProgressObjectInfo: MyProgressObjectInfo?,
) : Parcelable {

    // Milliseconds left until endTime by the device clock, negative once the end has passed; for
    // example, endTime 10_000 with the clock at 12_000 gives -2000.
    fun countDownTime(): Long = endTime - System.currentTimeMillis()

    // Write order here is the contract that createFromParcel reads back step by step, so any field
    // added or moved must change both methods in the same place.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeInt(code)
        out.writeString(name)
        out.writeString(nameEn)
        out.writeString(nameAr)
        out.writeLong(startTime)
        out.writeLong(endTime)
        out.writeInt(status)
        // Flag 0 marks a null list, while an empty list writes 1 and then size 0, so
        // createFromParcel rebuilds it as an empty list, not as null.
        if (packageConfigList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The size goes ahead of the elements so the reader knows how many nested records to
            // parse before the next field begins.
            out.writeInt(packageConfigList.size)
            packageConfigList.forEach {
                it.writeToParcel(out, flags)
            }
        }
        out.writeString(relatedIndicator)
        out.writeInt(rewardSource)
        out.writeString(rewardChannel)
        out.writeString(activityTag)
        out.writeString(activityComponentType)
        out.writeString(extraParams)
        // Same flag, size and elements layout as packageConfigList, so the reader can tell a null
        // list from an empty one.
        if (relatedGiftInfos == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(relatedGiftInfos.size)
            relatedGiftInfos.forEach {
                it.writeToParcel(out, flags)
            }
        }
        out.writeString(activityUrl)
        out.writeString(region)
        out.writeInt(adminActivityConfigId)
        out.writeInt(rewardSendStatus)
        out.writeInt(activityCycle)
        // Same flag, size and elements layout as the other two lists.
        if (progressesRewardInfo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(progressesRewardInfo.size)
            progressesRewardInfo.forEach {
                it.writeToParcel(out, flags)
            }
        }
        out.writeLong(progressValue)
        // params is non-nullable, so it is written with no presence flag, and the reader parses it
        // unconditionally.
        params.writeToParcel(out, flags)
        // A single nested object needs only the presence flag, with no size.
        if (myProgressObjectInfo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            myProgressObjectInfo?.writeToParcel(out, flags)
        }
    }

    // Returns 0 because the parcel holds no special objects such as file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActivityProgressRes> = ProgressResCreator()
    }

    class ProgressResCreator : Parcelable.Creator<ActivityProgressRes> {
        /**
         * Every slot starts as null for the caller to fill.
         */
        override fun newArray(size: Int): Array<ActivityProgressRes?> = arrayOfNulls(size)

        override fun createFromParcel(source: Parcel): ActivityProgressRes {
            val id = source.readInt()
            val code = source.readInt()
            // The !! throws if the parcel holds a null string, so each String field must have been
            // non-null when it was written.
            val name = source.readString()!!
            val nameEn = source.readString()!!
            val nameAr = source.readString()!!
            val startTime = source.readLong()
            val endTime = source.readLong()
            val status = source.readInt()
            // Reads the presence flag first. If the flag is not 0, it then reads the size and that
            // many PackageConfig records, mirroring the write side.
            val packageConfigList = if (source.readInt() == 0) {
                null
            } else {
                ArrayList<PackageConfig>().apply {
                    repeat(source.readInt()) {
                        add(PackageConfig.CREATOR.createFromParcel(source))
                    }
                }
            }
            val relatedIndicator = source.readString()!!
            val rewardSource = source.readInt()
            val rewardChannel = source.readString()!!
            val activityTag = source.readString()!!
            val activityComponentType = source.readString()!!
            val extraParams = source.readString()!!
            // Same flag, then size, then records pattern as packageConfigList, this time for
            // RelatedGiftInfo.
            val relatedGiftInfos = if (source.readInt() == 0) {
                null
            } else {
                ArrayList<RelatedGiftInfo>().apply {
                    repeat(source.readInt()) {
                        add(RelatedGiftInfo.CREATOR.createFromParcel(source))
                    }
                }
            }
            val activityUrl = source.readString()!!
            val region = source.readString()!!
            val adminActivityConfigId = source.readInt()
            val rewardSendStatus = source.readInt()
            val activityCycle = source.readInt()
            // Same pattern again, for ProgressRewardInfo.
            val progressesRewardInfo = if (source.readInt() == 0) {
                null
            } else {
                ArrayList<ProgressRewardInfo>().apply {
                    repeat(source.readInt()) {
                        add(ProgressRewardInfo.CREATOR.createFromParcel(source))
                    }
                }
            }
            val progressValue = source.readLong()
            // Read with no flag, to match the unconditional write of params.
            val params = Params.CREATOR.createFromParcel(source)
            // Any non-zero flag is taken as present, just as in the list branches above.
            val myProgressObjectInfo =
                if (source.readInt() == 0) null else MyProgressObjectInfo.CREATOR.createFromParcel(
                    source
                )
            // The arguments are passed in constructor order, which here is the same as the read
            // order.
            return ActivityProgressRes(
                id,
                code,
                name,
                nameEn,
                nameAr,
                startTime,
                endTime,
                status,
                packageConfigList,
                relatedIndicator,
                rewardSource,
                rewardChannel,
                activityTag,
                activityComponentType,
                extraParams,
                relatedGiftInfos,
                activityUrl,
                region,
                adminActivityConfigId,
                rewardSendStatus,
                activityCycle,
                progressesRewardInfo,
                progressValue,
                params,
                myProgressObjectInfo,
            )
        }
    }
}

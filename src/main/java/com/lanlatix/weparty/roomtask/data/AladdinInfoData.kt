/*
 * Holds room task data that Gson reads through a reflective adapter factory and that Android
 * passes along as a Parcelable. The map taskInfo and the text rule may be null, while both
 * currency values are plain longs.
 */
package com.lanlatix.weparty.roomtask.data

import android.os.Parcelable
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import kotlinx.parcelize.Parcelize

/**
 * 房间任务(阿拉丁计划)数据
 */
@Parcelize
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class AladdinInfoData(
    @GsonNullable
    @SerializedName(value = "taskInfo")
    val taskInfo: MutableMap<Int, Int>?, //类型及状态
    @SerializedName(value = "currencyValue")
    val currencyValue: Long, // 当前币值
    @SerializedName(value = "totalCurrencyValue")
    val totalCurrencyValue: Long, // 累计获得币值
    @GsonNullable
    @SerializedName(value = "rule")
    val rule: String? // 规则
) : Parcelable {
    /**
     * Task type codes 1 to 3; the comment on taskInfo says its keys are types and its values are
     * states.
     */
    companion object {
        const val TASK_ROOM = 1
        const val TASK_ALADDIN = 2
        const val TASK_DAILY = 3
    }
}

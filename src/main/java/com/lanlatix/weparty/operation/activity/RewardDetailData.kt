/*
 * Describes one reward, filled from JSON or a Parcel, and formats its count and localized name for
 * display. getCountDesc picks a carve-up count, a day count or a plain count, and getRewardName
 * reads a JSON object of language-keyed names stored in rewardResourceName. writeToParcel and
 * RewardDetailDataCreator share a fixed ten-field order.
 */
package com.lanlatix.weparty.operation.activity

import android.os.Parcel
import android.os.Parcelable
import com.lanlatix.frame.aab.util.AabViewUtil
import app.session.LocaleManagerHolder
import com.lanlatix.frame.util.DateUtils2
import com.lanlatix.weparty.R
import com.google.gson.annotations.SerializedName
import org.json.JSONObject
import kotlin.math.max

open class RewardDetailData(
    @SerializedName("rewardResourceType")
    val rewardResourceType: Int = 0,
    @SerializedName("rewardResourceId")
    val rewardResourceId: Long = 0L,
    @SerializedName("rewardResourceName")
    val rewardResourceName: String = "",
    @SerializedName("rewardResourceUrl")
    val rewardResourceUrl: String = "",
    @SerializedName("rewardNum")
    val rewardNum: Int = 0,
    @SerializedName("rewardEffectTime")
    val rewardEffectTime: Long = 0L,
    @SerializedName("rewardDuration")
    val rewardDuration: Long = 0L,
    @SerializedName("num")
    val num: Long = 0L,
    @SerializedName("issueToPackage")
    val issueToPackage: Int = 0,
    @SerializedName("carveUpNum")
    val carveUpNum: Long = 0L
) : Parcelable {

    fun getCountDesc(isMonthCard: Boolean = false): String {
        // With issueToPackage == -1, a positive carve-up count is shown first
        if (issueToPackage == -1) {
            // With carveUpNum at 0 or below, an issueToPackage of -1 falls through to the day or
            // plain count below.
            if (carveUpNum > 0) {
                return AabViewUtil.getString(
                    R.string.commonui_carveUp_num,
                    carveUpNum.toString()
                )
            }
        }
        // A configured count of 0 is shown as 1
        return if (isExpiredReward()) {
            // rewardDuration is multiplied by 1000 before DateUtils2.toDays, so it is treated as
            // seconds turned into milliseconds.
            val days = DateUtils2.toDays(rewardDuration * 1000L)
            AabViewUtil.getString(R.string.commonui_x_days, (days * max(num, 1L)).toString())
        } else {
            // rewardNum is widened to Long by the multiply; for example rewardNum 5 with num 0
            // gives 5, and with num 3 gives 15.
            AabViewUtil.getString(R.string.commonui_count, (rewardNum * max(1L, num)).toString())
        }
    }

    /**
     * The language tag defaults to the current locale's tag, or to an empty string when no
     * instance exists. A key missing from the object yields an empty string from optString, and a
     * name that is not valid JSON also returns an empty string through the catch.
     */
    fun getRewardName(language: String = LocaleManagerHolder.getInstance()?.getLanguageTag().orEmpty()) = try {
        val langObj = JSONObject(rewardResourceName)
        langObj.optString(language)
    } catch (e: Exception) {
        ""
    }

    /**
     * A type with no known name gives an empty string, never null.
     */
    fun getResourceTypeName(): String = ProductTypeConstant.getNameByType(rewardResourceType).orEmpty()

    /**
     * Any positive duration makes getCountDesc show days instead of a plain count.
     */
    fun isExpiredReward() = rewardDuration > 0

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here must match the argument order in RewardDetailDataCreator exactly, or every
     * later value is read into the wrong field.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(this.rewardResourceType)
        out.writeLong(this.rewardResourceId)
        out.writeString(this.rewardResourceName)
        out.writeString(this.rewardResourceUrl)
        out.writeInt(this.rewardNum)
        out.writeLong(this.rewardEffectTime)
        out.writeLong(this.rewardDuration)
        out.writeLong(this.num)
        out.writeInt(this.issueToPackage)
        out.writeLong(this.carveUpNum)
    }

    class RewardDetailDataCreator : Parcelable.Creator<RewardDetailData> {
        override fun createFromParcel(parcel: Parcel): RewardDetailData {
            return RewardDetailData(
                parcel.readInt(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readInt(),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<RewardDetailData?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RewardDetailData> = RewardDetailDataCreator()
    }
}

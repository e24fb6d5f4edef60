/*
 * Represents one reward entry, with an id and a win status from JSON and a display name parsed
 * from the rewardResourceName inherited from RewardDetailData. Call parseValueName before
 * getValue; until then, or whenever valueName stays null, getValue shows rewardNum as text. Only
 * id and status survive parceling.
 */
package com.lanlatix.weparty.brilelio.data

import android.os.Parcel
import android.os.Parcelable
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.data.json.froJsonErrorNull
import com.lanlatix.frame.locale.data.MultiLanguageString
import app.session.LocaleManagerHolder
import com.lanlatix.weparty.operation.activity.RewardDetailData
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import kotlinx.coroutines.withContext

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class BrileLioRewardData(
    @SerializedName("id")
    val id: Long,
    @SerializedName("status")
    var status: Int
) : RewardDetailData() {
    var valueName: MultiLanguageString? = null

    /**
     * The default language tag comes from LocaleManagerHolder. If valueName is null and rewardNum
     * is 50, the result is "50".
     */
    fun getValue(languageCode: String = LocaleManagerHolder.getInstance()?.getLanguageTag().orEmpty()): String {
        return valueName?.getString(languageCode) ?: rewardNum.toString()
    }

    /**
     * Any status other than 1 counts as not winning, including unknown codes.
     */
    fun isWinning(): Boolean {
        return status == IS_WINNING
    }

    suspend fun parseValueName() {
        // Parses on the background dispatcher and suspends the caller until valueName has been
        // assigned.
        withContext(Dispatcher.backgroundDispatcher()) {
            valueName = rewardResourceName.froJsonErrorNull<MultiLanguageString>()
        }
    }

    /**
     * Does not call super, so the inherited RewardDetailData fields and valueName are not written.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeInt(status)
    }

    class BrileLioRewardDataCreator : Parcelable.Creator<BrileLioRewardData> {
        override fun createFromParcel(parcel: Parcel): BrileLioRewardData {
            val id = parcel.readLong()
            val statusData = parcel.readInt()

            return BrileLioRewardData(
                id = id,
                status = statusData
            )
        }

        override fun newArray(size: Int): Array<BrileLioRewardData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        const val NOT_WINNING = 0
        const val IS_WINNING = 1

        @JvmField
        val CREATOR: Parcelable.Creator<BrileLioRewardData> = BrileLioRewardDataCreator()
    }
}

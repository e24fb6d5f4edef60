/*
 * Defines the closed set of payloads a queued dialog can carry, each with a tag naming its dialog
 * kind, and makes them Parcelable by hand. Each subclass writes only its own fields and rebuilds
 * itself through its companion CREATOR, so every read must mirror the matching write.
 */
package com.lanlatix.weparty.commonui.dialogchain

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.lanlatix.weparty.module.operation.luckygameranksettlement.data.GameTypeRankBoard

/**
 * The private constructor lets only the subclasses nested here extend it. The tag is not written
 * by this class: CommonDialog writes its own tag, and LuckyGameRankSettlementDialogData gets a
 * fixed one from its constructor.
 */
sealed class BaseDialogData private constructor(val tag: String) : Parcelable {
    class CommonDialog(private val commonTag: String) : BaseDialogData(tag = commonTag) {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(commonTag)
        }
        override fun describeContents(): Int {
            return 0
        }
        companion object CREATOR : Parcelable.Creator<CommonDialog> {
            override fun createFromParcel(parcel: Parcel): CommonDialog {
                // If the parcel holds a null string, the !! throws here, so a CommonDialog must
                // always be written with a non-null tag.
                return CommonDialog(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<CommonDialog?> {
                return arrayOfNulls(size)
            }
        }
    }

    class LuckyGameRankSettlementDialogData(
        val data: GameTypeRankBoard,
    ) : BaseDialogData(tag = "LuckyGameRankSettlementDialog") {
        override fun describeContents(): Int = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The board's fields are written inline, so reading must go through
            // GameTypeRankBoard's creator in the same order.
            data.writeToParcel(parcel, flags)
        }

        companion object CREATOR : Parcelable.Creator<LuckyGameRankSettlementDialogData> {
            override fun createFromParcel(parcel: Parcel): LuckyGameRankSettlementDialogData {
                // parcelableCreator finds GameTypeRankBoard's own CREATOR, which reads back the
                // fields that data.writeToParcel wrote.
                return LuckyGameRankSettlementDialogData(
                    parcelableCreator<GameTypeRankBoard>().createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<LuckyGameRankSettlementDialogData?> {
                return arrayOfNulls(size)
            }
        }
    }
}

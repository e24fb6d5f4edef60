/*
 * Holds one emotion entry in two forms: as parsed from JSON through Gson, and as passed between
 * Android components in a Parcel. The mutable fields (the durations, kind, scale and download
 * state) can be changed after construction. The rest are fixed once built. writeToParcel and
 * CREATOR.createFromParcel must write and read the fields in the same positional order. The two
 * nullable random bounds each carry a presence flag ahead of their value.
 */
package com.lanlatix.weparty.emotion.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import com.lanlatix.weparty.module.emotion.data.EmotionKind
import com.lanlatix.weparty.module.emotion.data.EmotionStatus

/**
 * Gson builds this type's adapter from ExtReflectiveTypeAdapterFactory instead of its default
 * reflective one.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class EmotionInfo(
        @SerializedName("iconUrl") @Must val iconUrl: String = "",
        @SerializedName("name") @Must val name: String = "",
        @SerializedName("packageUrl") @Must val packageUrl: String = "",
        @SerializedName("randomBegin") val randomBegin: Int? = null,
        @SerializedName("randomEnd") val randomEnd: Int? = null,
        @SerializedName("resourceId") @Must val id: Int = 0,
        @SerializedName("sort") @Must val sort: Int = 0,
        @SerializedName("status") @Must val status: Int = 0,
        @SerializedName("type") @Must val type: Int = 0,
        @SerializedName("version") @Must val version: Int = 0,
        @SerializedName("resultDuration") @Must var resultDuration: Int = 0,
        @SerializedName("duration") @GsonNullable var duration: Int = 0,
        @SerializedName("kind") var kind: Int = 0,
        @SerializedName("scaleRatio") var scaleRatio: Float = 1.0f,
        @SerializedName("downloadStatus") var downloadStatus: Int = 0,
        @SerializedName("downloadProgress") var downloadProgress: Int = 0
) : Parcelable {

    /** An emotion the user added from a chat message (the custom emotion package). */
    val isCustomEmotion: Boolean get() = kind == EmotionKind.CUSTOM_EMOTION.kind

    /** An uploaded emotion still under review. */
    val isUnderReview: Boolean get() = status == EmotionStatus.UNDER_REVIEW.status

    /**
     * Fields are written in constructor order because createFromParcel reads them back by
     * position, so adding, removing or reordering a field means changing both methods together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(iconUrl)
        parcel.writeString(name)
        parcel.writeString(packageUrl)
        // A nullable Int is written as a flag followed by the value only when present: randomBegin
        // = 5 writes 1 then 5, and null writes just 0.
        if (randomBegin == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(randomBegin)
        }
        if (randomEnd == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(randomEnd)
        }
        parcel.writeInt(id)
        parcel.writeInt(sort)
        parcel.writeInt(status)
        parcel.writeInt(type)
        parcel.writeInt(version)
        parcel.writeInt(resultDuration)
        parcel.writeInt(duration)
        parcel.writeInt(kind)
        // scaleRatio is the only Float, so writeFloat here must line up with readFloat at the same
        // position.
        parcel.writeFloat(scaleRatio)
        parcel.writeInt(downloadStatus)
        parcel.writeInt(downloadProgress)
    }

    /**
     * 0 means the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so it compiles to the static CREATOR field that Parcelable
     * requires.
     */
    companion object CREATOR : Parcelable.Creator<EmotionInfo> {
        /**
         * Kotlin evaluates arguments left to right, so these reads follow the write order exactly.
         * The !! on each readString holds because writeToParcel writes non-null Strings.
         */
        override fun createFromParcel(parcel: Parcel): EmotionInfo {
            return EmotionInfo(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readFloat(),
                    parcel.readInt(),
                    parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<EmotionInfo?> {
            return arrayOfNulls(size)
        }
    }
}

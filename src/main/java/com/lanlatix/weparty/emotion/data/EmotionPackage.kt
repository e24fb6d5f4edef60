package com.lanlatix.weparty.emotion.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import com.lanlatix.weparty.module.emotion.data.EmotionKind
import com.lanlatix.weparty.module.profile.ProfileModule
import java.util.ArrayList

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class EmotionPackage(
        @SerializedName("emotionList") var emotionList: ArrayList<EmotionInfo>,
        @SerializedName("kind") val kind: Int,
        @SerializedName("kindUrl") var kindUrl: String
) : Parcelable {

    /** A CP package: only couples of at least [minCpLevel] send from it. */
    @SerializedName("cpType") var cpType: Boolean = false

    /** Whether the CP lock holds for the current user, as the server answers it. */
    @SerializedName("cpDisable") var cpDisable: Boolean = false

    @SerializedName("minCpLevel") var minCpLevel: Int = 0

    /** The lowest SVIP level that sends from this package; 0 for a package open to everyone. */
    @SerializedName("minSvipLevel") var minSvipLevel: Int = 0

    /** The package of emotions the user added from chat messages. */
    fun isCustomEmotionPackage(): Boolean = kind == EmotionKind.CUSTOM_EMOTION.kind

    /** An SVIP package: one that asks for an SVIP level. */
    fun svipType(): Boolean = minSvipLevel > 0

    /** Whether the current user's SVIP level is below the package's. */
    fun svipDisable(): Boolean = svipType() && (ProfileModule.getCurrentUserInfo()?.sVipLevel ?: 0) < minSvipLevel

    /**
     * The layout is item count, each EmotionInfo inline, then kind, then kindUrl, then the CP and
     * SVIP locks. createFromParcel reads them in exactly this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(emotionList.size)
        emotionList.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(kind)
        parcel.writeString(kindUrl)
        parcel.writeInt(if (cpType) 1 else 0)
        parcel.writeInt(if (cpDisable) 1 else 0)
        parcel.writeInt(minCpLevel)
        parcel.writeInt(minSvipLevel)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EmotionPackage> {
        override fun createFromParcel(parcel: Parcel): EmotionPackage {
            // An empty list writes count 0, so the loop reads nothing and kind comes next.
            val count = parcel.readInt()
            val list = ArrayList<EmotionInfo>(count)
            repeat(count) {
                list.add(EmotionInfo.createFromParcel(parcel))
            }
            val kind = parcel.readInt()
            // Assumes kindUrl was written by writeToParcel from a non-null property.
            val kindUrl = parcel.readString()!!
            return EmotionPackage(list, kind, kindUrl).apply {
                cpType = parcel.readInt() != 0
                cpDisable = parcel.readInt() != 0
                minCpLevel = parcel.readInt()
                minSvipLevel = parcel.readInt()
            }
        }

        override fun newArray(size: Int): Array<EmotionPackage?> {
            return arrayOfNulls(size)
        }
    }
}

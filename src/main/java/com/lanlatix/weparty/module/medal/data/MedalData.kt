package com.lanlatix.weparty.module.medal.data

import android.os.Parcelable
import app.util.resource.ResourceUtil
import com.google.gson.annotations.SerializedName
import com.lanlatix.weparty.R
import kotlinx.parcelize.Parcelize

/**
 * A medal as the medal list, the profile and the achieve notices show it: its art, its type and
 * the user's state of it ([MedalStatus] value), and for a medal with sub-levels the level the user
 * reached ([userSubLevel]) of [subLevel]; [curSubLevel] is the level a copy stands for.
 */
@Parcelize
data class MedalData(
    @SerializedName("medalId") val medalId: Long = 0,
    @SerializedName("name") val name: String = "",
    @SerializedName("type") val type: Int = MedalType.OTHER.type,
    @SerializedName("status") var status: Int = MedalStatus.NOT_OBTAIN.status,
    @SerializedName("level") val level: Int = 0,
    @SerializedName("url") val url: String = "",
    @SerializedName("dynamicUrl") val dynamicUrl: String = "",
    @SerializedName("desc") val desc: String = "",
    /** The description of each sub-level, level 1 first. */
    @SerializedName("subLevelDescs") val subLevelDescs: List<String> = emptyList(),
    @SerializedName("subLevel") val subLevel: Int = 0,
    @SerializedName("userSubLevel") val userSubLevel: Int = 0,
    @SerializedName("curSubLevel") var curSubLevel: Int = 0,
    /** Days until an activity medal expires; -1 is permanent. */
    @SerializedName("expiredDays") val expiredDays: Long = 0,
    @SerializedName("createTime") val createTime: Long = 0,
) : Parcelable {

    val isSubLevelMedal: Boolean get() = subLevel > 0

    /** Owned or equipped: any status but [MedalStatus.NOT_OBTAIN]. */
    val isObtain: Boolean get() = MedalStatus.fromValue(status) != MedalStatus.NOT_OBTAIN

    /** Worn by the user ([MedalStatus.EQUIPPED]). */
    val isEquipped: Boolean get() = MedalStatus.fromValue(status) == MedalStatus.EQUIPPED

    /** The level a copy stands for, as the level strip labels it: the sub-level for a sub-level medal. */
    val levelStr: String get() = "Lv.${if (isSubLevelMedal) curSubLevel else level}"

    /** The description of [subLevel] (the copy's level by default), else the medal's own. */
    fun getDescStr(subLevel: Int = curSubLevel): String = subLevelDescs.getOrNull(subLevel - 1) ?: desc

    /**
     * The expiry text of an activity medal: permanent for -1, else its days left; other medals
     * have none.
     */
    val expStr: String
        get() = when {
            type != MedalType.ACTIVITY.type -> ""
            expiredDays == -1L -> ResourceUtil.getString(R.string.commonui_permanent)
            else -> ResourceUtil.getString(R.string.commonui_days, expiredDays.toString())
        }

    fun clone(): MedalData = copy()
}

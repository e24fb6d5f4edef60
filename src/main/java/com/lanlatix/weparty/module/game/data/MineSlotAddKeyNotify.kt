/*
 * Holds a per-user mine slot key notice parsed by Gson; SerializedName pins each JSON key, so
 * renaming properties won't break parsing.
 */
package com.lanlatix.weparty.module.game.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class MineSlotAddKeyNotify(
    @SerializedName("uid")
    val uid: Long,
    @SerializedName("addKeyNum")
    val addKeyNum: Int,
    @SerializedName("totalKey")
    val totalKey: Long,
    @SerializedName("todayBetCoin")
    val todayBetCoin: Long,
) : Parcelable

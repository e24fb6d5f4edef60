package com.lanlatix.weparty.module.couple.data

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The couple reached a new level (push CP_LEVEL_UP_NOTIFY): the cp's uid and name and the level,
 * with both partners' avatars and the user's own name that the level-up dialog shows.
 */
@Keep
@Parcelize
data class CoupleLevelUpNotify(
    @SerializedName("uid")
    val uid: Long,
    @SerializedName("otherName")
    val otherName: String?,
    @SerializedName("level")
    val level: Int,
    @SerializedName("avatar")
    val avatar: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("otherAvatar")
    val otherAvatar: String? = null
) : Parcelable

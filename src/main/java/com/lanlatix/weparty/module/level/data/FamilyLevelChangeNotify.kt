package com.lanlatix.weparty.module.level.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * FAMILY_LEVEL_CHANGE_NOTIFY: the family's level changed; type is a LevelChange value, nextLevel a
 * FamilyLevel value, levelMedalUrl the new level's medal effect.
 */
@Parcelize
data class FamilyLevelChangeNotify(
    @SerializedName("type") val type: Int = 0,
    @SerializedName("nextLevel") val nextLevel: Int = 0,
    @SerializedName("levelMedalUrl") val levelMedalUrl: String = "",
) : Parcelable

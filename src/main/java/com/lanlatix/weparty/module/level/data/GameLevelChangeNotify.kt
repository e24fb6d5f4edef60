package com.lanlatix.weparty.module.level.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * GAME_LEVEL_CHANGE_NOTIFY: the user's game level was kept (type 0), raised (1) or dropped (2);
 * nextLevel is a LuckyGameLevel value, gameMedalUrl the level's medal.
 */
@Parcelize
data class GameLevelChangeNotify(
    @SerializedName("type") val type: Int = 0,
    @SerializedName("nextLevel") val nextLevel: Int = 0,
    @SerializedName("gameMedalUrl") val gameMedalUrl: String = "",
) : Parcelable

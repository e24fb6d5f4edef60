/*
 * Gson model of a match, holding two team flag strings, both marked Must.
 */
package app.worldcup.data

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

data class WorldCupGameInfo(
    /** 队伍1 */
    @Must
    @SerializedName("team1Flag")
    val team1Flag: String,
    /** 队伍2 */
    @Must
    @SerializedName("team2Flag")
    val team2Flag: String,
)

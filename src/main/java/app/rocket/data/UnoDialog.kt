/*
 * Holds a dialog message read through UnoDialogParser: an id, a type fixed at construction and
 * optional room player data, mapped to the JSON keys id, type and data.
 */
package app.rocket.data

import app.zalvovo.bridge.RoomPlayersData
import com.lanlatix.weparty.module.gamehub.uno.data.UnoDialogParser
import com.lanlatix.weparty.module.gamehub.uno.data.UnoDialogType
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

@JsonAdapter(UnoDialogParser::class)
class UnoDialog(type: UnoDialogType) {
    @SerializedName("id")
    var dialogId: Long = 0

    @SerializedName("type")
    val type: UnoDialogType = type

    @SerializedName("data")
    var payload: RoomPlayersData? = null
}

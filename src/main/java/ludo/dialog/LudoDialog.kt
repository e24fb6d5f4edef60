/*
 * Holds one ludo dialog request that Gson builds through LudoDialogParser, with a public type, an
 * id starting at zero and nullable room player data.
 */
package ludo.dialog

import app.zalvovo.bridge.RoomPlayersData
import com.lanlatix.weparty.module.gamehub.ludo.data.LudoDialogParser
import com.lanlatix.weparty.module.gamehub.ludo.data.LudoDialogType
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

@JsonAdapter(LudoDialogParser::class)
class LudoDialog(
    @SerializedName("type")
    val type: LudoDialogType
) {

    @SerializedName("id")
    var dialogId: Long = 0

    @SerializedName("data")
    var data: RoomPlayersData? = null

}

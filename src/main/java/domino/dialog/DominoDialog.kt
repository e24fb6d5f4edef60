/*
 * Holds one domino dialog request that Gson builds through DominoDialogParser, with a private
 * type, an id starting at zero and nullable room player data.
 */
package domino.dialog

import com.lanlatix.weparty.module.gamehub.domino.data.DominoDialogParser
import com.lanlatix.weparty.module.gamehub.domino.data.DominoDialogType
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import app.zalvovo.bridge.RoomPlayersData

@JsonAdapter(DominoDialogParser::class)
class DominoDialog(
    @SerializedName("type")
    private val type: DominoDialogType
) {

    @SerializedName("id")
    var dialogId: Long = 0

    @SerializedName("data")
    var data: RoomPlayersData? = null

}

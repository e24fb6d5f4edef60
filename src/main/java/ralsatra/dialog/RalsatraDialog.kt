/*
 * Carries one ralsatra dialog request: its type, an id that starts at zero and nullable room
 * player data.
 */
package ralsatra.dialog

import app.zalvovo.bridge.RoomPlayersData
import com.lanlatix.weparty.module.gamehub.ralsatra.data.RalsatraDialogParser
import com.lanlatix.weparty.module.gamehub.ralsatra.data.RalsatraDialogType
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * Gson reads this class through RalsatraDialogParser, not by reflecting over its fields.
 */
@JsonAdapter(RalsatraDialogParser::class)
class RalsatraDialog(
    @SerializedName("type")
    val type: RalsatraDialogType
) {

    @SerializedName("id")
    var dialogId: Long = 0

    /**
     * RalsatraDialogHandler returns without dispatching when this is null.
     */
    @SerializedName("data")
    var data: RoomPlayersData? = null

}

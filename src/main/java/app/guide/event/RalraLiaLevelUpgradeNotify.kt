/*
 * Gson model of a level-upgrade notice for a room, in which the next round's start second may be
 * absent.
 */
package app.guide.event

import com.lanlatix.frame.storage.file.WeFile
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

/**
 * copy() leaves file null, because file is declared in the class body and not in the constructor.
 */
data class RalraLiaLevelUpgradeNotify(
    @SerializedName("roomId")
    val roomId: Long,
    @SerializedName("level")
    val level: Int,
    @SerializedName("roundNum")
    val roundNum: Int,
    @SerializedName("nextRoundStartSec")
    @GsonNullable
    val nextRoundStartSec: Int?
) {
    // Not part of equals/hashCode/toString
    var file: WeFile? = null
}

package partyactivity

import com.lanlatix.weparty.module.party.data.PartyActivityStatusInfo
import com.google.gson.annotations.SerializedName

/**
 * A list of party activities (the party square, a family's parties, the activity overview): those
 * running now and those still to start.
 */
data class FamilyStatus(
    @SerializedName("running")
    val running: List<PartyActivityStatusInfo> = emptyList(),
    @SerializedName("toStart")
    val toStart: List<PartyActivityStatusInfo> = emptyList()
)

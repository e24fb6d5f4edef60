package partyactivity

import com.lanlatix.weparty.module.party.data.PartyActivityStatusInfo
import com.google.gson.annotations.SerializedName

/**
 * A list of party activities (the party square, a family's parties, the activity overview): those
 * running now and those still to start; for the user's own page, the ones they made, joined and
 * subscribed to.
 */
data class FamilyStatus(
    @SerializedName("running")
    val running: List<PartyActivityStatusInfo> = emptyList(),
    @SerializedName("toStart")
    val toStart: List<PartyActivityStatusInfo> = emptyList(),
    @SerializedName("mine")
    val mine: List<PartyActivityStatusInfo> = emptyList(),
    @SerializedName("joined")
    val joined: List<PartyActivityStatusInfo> = emptyList(),
    @SerializedName("subscribed")
    val subscribed: List<PartyActivityStatusInfo> = emptyList()
)

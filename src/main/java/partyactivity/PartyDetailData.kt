package partyactivity

import com.google.gson.annotations.SerializedName
import com.lanlatix.weparty.module.party.data.PartyActivityStatusInfo
import com.lanlatix.weparty.module.profile.data.UserInfo

/**
 * One party activity as its detail page shows it (square_activity/view): its state and the users
 * who subscribed to it.
 */
data class PartyDetailData(
    @SerializedName("statusInfo")
    val statusInfo: PartyActivityStatusInfo,
    @SerializedName("subscribers")
    val subscribers: List<UserInfo> = emptyList()
)

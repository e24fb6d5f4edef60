package diff

import com.lanlatix.weparty.module.party.data.PartyActivityStatusInfo
import com.lanlatix.weparty.party.data.PartyActivityConfigInfo

/** The party list's same-row checks: an activity row is the same activity; a description row holds the same config. */
fun PartyActivityStatusInfo.isSameStatusInfo(other: PartyActivityStatusInfo): Boolean = activityId == other.activityId

fun PartyActivityConfigInfo.isSameConfigInfo(other: PartyActivityConfigInfo): Boolean = this == other

/*
 * Receives the PK team of a seat so its decor can update.
 */
package com.lanlatix.weparty.room.jaldevik.decor.pk

import com.lanlatix.weparty.module.pk.data.PKTeam
import com.lanlatix.weparty.room.jaldevik.decor.DecorMarker

interface PKTeamListener: DecorMarker {
    fun updatePkTeam(team: PKTeam)
}

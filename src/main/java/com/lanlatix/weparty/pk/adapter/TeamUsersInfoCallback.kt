/*
 * Lets an adapter request member data for user ids, with results delivered later through onResult.
 */
package com.lanlatix.weparty.pk.adapter

import app.pk.markers.PkTeamMemberData

fun interface TeamUsersInfoCallback {
    fun getTeamUsersInfo(userIds: List<Long>, mvp: Long, onResult: (List<PkTeamMemberData>) -> Unit)
}

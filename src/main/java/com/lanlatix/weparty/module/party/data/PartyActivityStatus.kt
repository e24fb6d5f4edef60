package com.lanlatix.weparty.module.party.data

/**
 * The states of a party activity, as PartyActivityStatusInfo.activityStatus carries them: drafted on
 * the edit page, under review, refused, published and waiting to start, running in its room, or
 * started while its room is not open.
 */
enum class PartyActivityStatus(val status: Int) {
    Creating(0),
    Auditing(1),
    Refused(2),
    Published(3),
    Running(4),
    StartButRoomOffline(5),
}

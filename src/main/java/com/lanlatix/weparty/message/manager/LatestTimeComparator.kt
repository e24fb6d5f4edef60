/*
 * Orders sessions newest first by comparing latestTime in reverse, so later times sort earlier.
 */
package com.lanlatix.weparty.message.manager

import app.message.model.SessionInfo

internal class LatestTimeComparator : Comparator<SessionInfo> {

    override fun compare(o1: SessionInfo, o2: SessionInfo): Int {
        return o2.latestTime.compareTo(o1.latestTime)
    }
}

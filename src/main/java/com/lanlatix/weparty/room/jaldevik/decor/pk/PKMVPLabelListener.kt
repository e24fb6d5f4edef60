/*
 * Receives whether a seat's PK MVP label decor should be visible.
 */
package com.lanlatix.weparty.room.jaldevik.decor.pk

import com.lanlatix.weparty.room.jaldevik.decor.DecorMarker

interface PKMVPLabelListener: DecorMarker {
    fun setMvpLabelShown(shown: Boolean)
}

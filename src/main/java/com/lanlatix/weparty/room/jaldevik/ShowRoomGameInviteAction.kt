/*
 * Singleton no-argument callback; invoking it has no effect.
 */
package com.lanlatix.weparty.room.jaldevik

object ShowRoomGameInviteAction: () -> Unit {
    override fun invoke() {
    }
}

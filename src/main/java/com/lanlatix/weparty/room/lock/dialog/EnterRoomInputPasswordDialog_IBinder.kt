/*
 * Fills the dialog's room info from its arguments; with no arguments the existing value is kept,
 * and a missing or mistyped extra yields null.
 */
package com.lanlatix.weparty.room.lock.dialog

import com.lanlatix.frame.router.ArgumentBinder
import com.lanlatix.weparty.room.data.EnterRoomInfo

internal class EnterRoomInputPasswordDialog_IBinder : ArgumentBinder {
  override fun bind(target: Any) {
    val fragment = target as EnterRoomInputPasswordDialog
    fragment.enterRoomInfo = if (fragment.arguments == null) fragment.enterRoomInfo else fragment.arguments
        ?.run { getParcelable("extra_enter_room_info") as? EnterRoomInfo }
  }
}

package com.lanlatix.weparty.room.jaldevik.operate.game

import com.lanlatix.frame.router.ArgumentBinder
import com.lanlatix.weparty.room.sdk.data.MicIndex

class GameAdminEmptySeatOperationFragment_IBinder : ArgumentBinder {
  override fun bind(target: Any) {
    target as GameAdminEmptySeatOperationFragment
    // When arguments exist but hold no MicIndex under this key, the cast yields null and replaces
    // any earlier micIndex.
    target.micIndex = if (target.arguments == null) target.micIndex else target.arguments?.getSerializable("extra_mic_seat_index") as? MicIndex
    // a string value of "game_type" that parses as a number serves as the default for the int lookup
    target.game = if (target.arguments != null) target.arguments?.getInt("game_type", target.arguments?.getString("game_type")?.toIntOrNull()?:target.game)?:target.game else target.game
  }
}

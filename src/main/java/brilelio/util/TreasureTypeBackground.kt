package brilelio.util

import androidx.annotation.DrawableRes
import com.lanlatix.weparty.R

/**
 * The background of a guard record's box level tag (the level is the receiver). No level has art
 * of its own, so every level takes the room chest's status background.
 */
@DrawableRes
fun Int.getBackgroundRes(): Int = R.drawable.room_guard_treasure_status_bg

package com.lanlatix.weparty.zalvovo.data

import android.view.Gravity

/**
 * Where a game node sits on the screen, as the android.view.Gravity value the game sends in
 * CocosViewData.location (or the app works out from the node's position): the side decides which
 * way the app's bubbles over that node open.
 */
enum class CocosViewLocation(val location: Int) {
    LEFT(Gravity.LEFT),
    RIGHT(Gravity.RIGHT),
    TOP(Gravity.TOP),
    BOTTOM(Gravity.BOTTOM),
    CENTER(Gravity.CENTER),
    TOP_LEFT(Gravity.TOP or Gravity.LEFT),
    TOP_RIGHT(Gravity.TOP or Gravity.RIGHT),
    BOTTOM_LEFT(Gravity.BOTTOM or Gravity.LEFT),
    BOTTOM_RIGHT(Gravity.BOTTOM or Gravity.RIGHT);

    companion object {
        /** Values that name no location give null. */
        fun fromValue(location: Int): CocosViewLocation? = entries.firstOrNull { it.location == location }
    }
}

/*
 * Callbacks the fruit-betting layout uses to get its start and end views and to report that an
 * effect ended.
 */
package com.lanlatix.weparty.room.gift.effect

import android.view.View
import com.lanlatix.weparty.module.gift.data.GiftInfo

interface GiftEffectListener {

  fun getSourceView(): View?

  fun getTargetView(): View

  fun onEffectEnd(giftInfo: GiftInfo)

}

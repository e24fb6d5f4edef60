/*
 * Stateless callback that empties a SendGiftNoticeLayout by calling its clearAll method.
 */
package com.lanlatix.weparty.room.gift.view

import com.lanlatix.weparty.module.gift.effect.SendGiftNoticeLayout

internal object ClearNoticesAction : (SendGiftNoticeLayout) -> Unit {
    override fun invoke(view: SendGiftNoticeLayout) {
        view.clearAll()
    }
}

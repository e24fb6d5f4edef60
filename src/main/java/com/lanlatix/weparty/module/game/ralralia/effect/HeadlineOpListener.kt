/*
 * Callback for a click on the headline's button.
 */
package com.lanlatix.weparty.module.game.ralralia.effect

interface HeadlineOpListener {
    fun onHeadlineBtnClick()
}

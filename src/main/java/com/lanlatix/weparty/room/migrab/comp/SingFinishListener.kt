/*
 * Declares one callback, onClickSingFinish, for a finish click.
 */
package com.lanlatix.weparty.room.migrab.comp

interface SingFinishListener {
    fun onClickSingFinish()
}

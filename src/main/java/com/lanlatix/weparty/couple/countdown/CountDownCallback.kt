/*
 * Receives notice from CountDownView when its countdown reaches zero.
 */
package com.lanlatix.weparty.couple.countdown

interface CountDownCallback {
    fun onFinish()
}

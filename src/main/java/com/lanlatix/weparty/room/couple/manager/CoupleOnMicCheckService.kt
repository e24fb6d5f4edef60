/*
 * Entry point that starts checking how long couple partners share the mic.
 */
package com.lanlatix.weparty.room.couple.manager

interface CoupleOnMicCheckService {
    fun startCheck()
}

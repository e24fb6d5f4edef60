/*
 * Exposes one lazily created CoupleOnMicManager as the check service.
 */
package com.lanlatix.weparty.room.couple.manager

val coupleOnMicManager: CoupleOnMicCheckService by lazy {
    CoupleOnMicManager()
}

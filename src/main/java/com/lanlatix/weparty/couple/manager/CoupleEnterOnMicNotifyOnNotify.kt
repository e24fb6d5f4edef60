/*
 * Waits one second, then hands the room info to handleEnterOnMic.
 */
package com.lanlatix.weparty.couple.manager

import com.lanlatix.frame.room.data.CpRoomInfo
import kotlinx.coroutines.delay

suspend fun CoupleManager.coupleEnterOnMicNotifyOnNotify(info: CpRoomInfo){
    delay(1000)
    handleEnterOnMic(info)
}

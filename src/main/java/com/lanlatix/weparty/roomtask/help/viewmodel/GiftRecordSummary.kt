/*
 * Holds one total coin amount, published through RoomGiftRecordViewModel's summary LiveData.
 */
package com.lanlatix.weparty.roomtask.help.viewmodel

data class GiftRecordSummary(val allCoin : Long)

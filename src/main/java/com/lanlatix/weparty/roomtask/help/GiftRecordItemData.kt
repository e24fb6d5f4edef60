/*
 * Gift list entry that wraps one mutable RoomGiftData record.
 */
package com.lanlatix.weparty.roomtask.help

import com.lanlatix.weparty.roomtask.data.RoomGiftData

data class GiftRecordItemData(var data: RoomGiftData) : GiftItemData2()

/*
 * Gift list entry holding a single Long day value, reassignable.
 */
package com.lanlatix.weparty.roomtask.help

data class GiftTimeItemData(var day: Long) : GiftItemData2()

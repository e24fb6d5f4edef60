/*
 * Sealed root for gift list entries, so a `when` over them can be exhaustive.
 */
package com.lanlatix.weparty.roomtask.help

sealed class GiftItemData2

/*
 * Exposes one RedPacketManager, created on first access, as the shared RedPacketService.
 */
package com.lanlatix.weparty.game.redpacket.manager

val redPacketManager: RedPacketService by lazy { RedPacketManager() }

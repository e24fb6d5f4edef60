package com.lanlatix.weparty.room.wedding.datasource

/**
 * One shared instance, created on first access and exposed only through the data source interface.
 */
val weddingRedPacketManager: WeddingRedPacketDataSource by lazy { WeddingRedPacketManager() }

package com.lanlatix.weparty.room.jaldevik.globalbroadcast.manager

fun getRoomGlobalBroadcastManager(): RoomGlobalBroadcastManager2 = roomGlobalBroadcastManager.value

/**
 * The default lazy mode synchronizes, so concurrent first calls still create one instance.
 */
@JvmField
val roomGlobalBroadcastManager: Lazy<RoomGlobalBroadcastManager2> =
    lazy { RoomGlobalBroadcastManagerImpl() }

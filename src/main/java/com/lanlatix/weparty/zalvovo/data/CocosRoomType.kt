package com.lanlatix.weparty.zalvovo.data

/**
 * The kind of room a Cocos game runs in, as GameConfigInfo.roomType and the game start push's
 * roomType carry it: the voice chat room (1, as MediaType.CHAT_ROOM).
 */
enum class CocosRoomType(val type: Int) {
    CHAT_ROOM(1)
}

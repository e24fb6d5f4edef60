/*
 * Maps the integer codes of chat room operations to enum entries and back through fromOp.
 */
package com.lanlatix.weparty.room.chat.data

enum class ChatOperate(val op: Int) {
    ROOM_OPEN(0),
    ROOM_CLOSE(1),
    USER_MUTE(2),
    USER_UN_MUTE(3),
    GET_STATUS(4),
    // 仅房管或者上麦可以发言
    OPEN_FOR_MIC_USER_AND_ADMIN(5)
    ;

    companion object {
        /**
         * Linear scan over the entries; a code with no entry, such as 6, yields null rather than a
         * default.
         */
        fun fromOp(op: Int): ChatOperate? {
            for (chatOperate in entries) {
                if (chatOperate.op == op) {
                    return chatOperate
                }
            }
            return null
        }
    }
}

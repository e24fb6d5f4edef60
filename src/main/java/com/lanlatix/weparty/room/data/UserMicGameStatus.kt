/*
 * Maps integer mic game status codes 0 to 3 to enum constants.
 */
package com.lanlatix.weparty.room.data

enum class UserMicGameStatus(val status: Int) {

    USER_MIC_GAME_PREPARING(0),
    USER_MIC_GAME_PREPARED(1),
    USER_MIC_GAME_ELIMINATE(2),
    USER_MIC_GAME_EXIT(3);

    companion object {

        @JvmStatic
        fun getStatusBy(integer: Int?): UserMicGameStatus? {
            // Null input returns null without scanning, and an unmatched code such as 7 also gives
            // null.
            return integer?.let {
                UserMicGameStatus.values().firstOrNull {
                    it.status == integer
                }
            }
        }
    }

}

/*
 * Lists three operator kinds as plain constants with no attached data.
 */
package com.lanlatix.weparty.module.room.data

enum class CalneNorOperatorType {
    LUCKY_GAME_REWARD, LUCKY_GAME_RANK, MINI_SLOT
}

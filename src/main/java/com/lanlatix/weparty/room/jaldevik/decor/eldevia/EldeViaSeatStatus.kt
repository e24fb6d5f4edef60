/*
 * Maps the room game phase, the game's current singer and one seat's user game state to the
 * EldeViaSeatStatus that drives the seat's mask. getStatusBy settles the missing-phase and
 * eliminated cases first, then picks by phase in an exhaustive when. Because of that when, any new
 * EldeViaGameStatus value fails to compile here until it is mapped.
 */
package com.lanlatix.weparty.room.jaldevik.decor.eldevia

import com.lanlatix.weparty.module.eldevia.data.EldeViaGameInfo
import com.lanlatix.weparty.module.eldevia.data.EldeViaGameStatus
import com.lanlatix.weparty.room.data.UserMicGameInfo
import com.lanlatix.weparty.room.data.UserMicGameStatus

enum class EldeViaSeatStatus {
    NONE,
    NORMAL,
    PREPARE,
    SINGING,
    OUT;

    companion object {
        @JvmStatic
        fun getStatusBy(status: EldeViaGameStatus?, gameInfo: EldeViaGameInfo?, userInfo: UserMicGameInfo?): EldeViaSeatStatus {
            status ?: return NONE
            // An unknown or missing user state counts as preparing, so such a seat is never shown
            // as OUT or PREPARE, in any phase.
            val userGameStatus = UserMicGameStatus.getStatusBy(userInfo?.userGameStatus) ?: UserMicGameStatus.USER_MIC_GAME_PREPARING
            // Eliminated players are shown as out once the game has started
            if (status.isAtLeast(EldeViaGameStatus.START_GAME) && userGameStatus == UserMicGameStatus.USER_MIC_GAME_ELIMINATE) {
                return OUT
            }
            return when (status) {
                EldeViaGameStatus.NONE -> NONE
                EldeViaGameStatus.PREPARE, EldeViaGameStatus.PREPARE_COUNT_DOWN -> {
                    // Only a user who has marked ready shows PREPARE; for example,
                    // PREPARE_COUNT_DOWN with USER_MIC_GAME_PREPARING gives NORMAL.
                    if (userGameStatus == UserMicGameStatus.USER_MIC_GAME_PREPARED) {
                        PREPARE
                    } else {
                        NORMAL
                    }
                }
                EldeViaGameStatus.START_GAME,
                EldeViaGameStatus.LEADER_SING,
                EldeViaGameStatus.GRAB_MIC_COUNT_DOWN,
                EldeViaGameStatus.GRAB_MIC,
                EldeViaGameStatus.GRAB_MIC_RESULT -> {
                    NORMAL
                }
                EldeViaGameStatus.SINGER_SING -> {
                    val singerUid = gameInfo?.singerUid
                    // The null check keeps a missing singerUid from matching a seat whose gameUid
                    // is also null.
                    if (singerUid != null && singerUid == userInfo?.gameUid) {
                        SINGING
                    } else {
                        NORMAL
                    }
                }
                EldeViaGameStatus.EVALUATE -> {
                    NORMAL
                }
                EldeViaGameStatus.EVALUATE_RESULT -> {
                    if (userGameStatus == UserMicGameStatus.USER_MIC_GAME_ELIMINATE) {
                        OUT
                    } else {
                        NORMAL
                    }
                }
            }
        }
    }
}

/*
 * Works out a seat's display state from the room's game phase, the current singer and the user's
 * mic game info. Status decors such as MicIndexDecorView use the result in updateStatus.
 */
package com.lanlatix.weparty.room.migrab.jaldevik.decor

import com.lanlatix.weparty.module.eldevia.data.EldeViaGameStatus
import com.lanlatix.weparty.room.data.UserMicGameInfo
import com.lanlatix.weparty.room.data.UserMicGameStatus
import eldevia.SingerInfo

enum class EldeViaSeatStatus {
    NONE,
    NORMAL,
    PREPARE,
    SINGING,
    OUT,
    ;

    companion object {

        @JvmStatic
        fun getStatusBy(status: EldeViaGameStatus?, singer: SingerInfo?, info: UserMicGameInfo?): EldeViaSeatStatus {
            // A null game phase gives NONE before the user's info is looked at at all.
            if (status == null) return NONE
            // A null info, or a null result from fromStatus, falls back to preparing. Such a user
            // is never OUT and shows NORMAL in both prepare phases.
            val userStatus = UserMicGameStatus.fromStatus(info?.userGameStatus) ?: UserMicGameStatus.USER_MIC_GAME_PREPARING

            // 游戏阶段以及之后阶段一律为OUT状态
            if (status.isAtLeast(EldeViaGameStatus.START_GAME) && userStatus == UserMicGameStatus.USER_MIC_GAME_ELIMINATE) {
                // This early return means an eliminated user shows OUT in every phase at or after
                // START_GAME, whatever the when below would pick.
                return OUT
            }

            // The when has no else, so it must stay exhaustive: a new EldeViaGameStatus value will
            // not compile until it gets a branch here.
            return when (status) {
                EldeViaGameStatus.NONE -> NONE
                EldeViaGameStatus.PREPARE -> if (userStatus == UserMicGameStatus.USER_MIC_GAME_PREPARED) PREPARE else NORMAL
                EldeViaGameStatus.PREPARE_COUNT_DOWN -> if (userStatus == UserMicGameStatus.USER_MIC_GAME_PREPARED) PREPARE else NORMAL
                EldeViaGameStatus.START_GAME -> NORMAL
                EldeViaGameStatus.LEADER_SING -> NORMAL
                // SINGING needs both singer and info to be non-null and singer.uid to equal
                // info.gameUid. Every other seat stays NORMAL while someone sings.
                EldeViaGameStatus.SINGER_SING -> if (singer != null && info != null && singer.uid == info.gameUid) SINGING else NORMAL
                EldeViaGameStatus.EVALUATE -> NORMAL
                EldeViaGameStatus.GRAB_MIC_COUNT_DOWN -> NORMAL
                EldeViaGameStatus.GRAB_MIC -> NORMAL
                EldeViaGameStatus.GRAB_MIC_RESULT -> NORMAL
                EldeViaGameStatus.EVALUATE_RESULT -> if (userStatus == UserMicGameStatus.USER_MIC_GAME_ELIMINATE) OUT else NORMAL
            }
        }
    }
}

/*
 * A dot for one lucky game that decides in a coroutine, once created, whether it should show.
 */
package com.lanlatix.weparty.module.room.dot

import com.lanlatix.frame.dot.HiddenDot
import com.lanlatix.weparty.module.game.GameModule
import com.lanlatix.weparty.module.game.data.LuckyGameType
import com.lanlatix.weparty.module.game.data.getDecorType
import com.lanlatix.weparty.module.profile.decorate.data.DecorType
import com.lanlatix.weparty.module.room.datasource.local.RoomLocalService
import kotlinx.coroutines.launch

internal class LuckyGameDot(
    luckyGameType: LuckyGameType,
) : PlayCenterGroupDot(tag = "LuckyGameDot_${luckyGameType.name}") {

    init {
        launch {
            // A game with no decor type is looked up as DecorType.EMPTY, and a missing entry
            // counts as not shown, so the dot shows only when the game is shown and still marked
            // new.
            val list = listOf(luckyGameType.getDecorType() ?: DecorType.EMPTY)
            val gameShow = GameModule.isGameShow(list)
            val totalShow = gameShow[list.first()]?.show == true
            show(
                HiddenDot(totalShow && RoomLocalService.isLuckyGameNew(luckyGameType))
            )
        }
    }
}

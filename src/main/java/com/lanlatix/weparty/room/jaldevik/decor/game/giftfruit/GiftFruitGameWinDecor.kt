/*
 * Declares the seat decor contract whose only call starts the fruit-game win effect.
 */
package com.lanlatix.weparty.room.jaldevik.decor.game.giftfruit

import com.lanlatix.weparty.room.jaldevik.decor.DecorMarker

/**
 * 游戏胜利时，麦位动效
 */
interface GiftFruitGameWinDecor : DecorMarker {

    fun playGiftFruitGameWinEffect()
}

package app.zalvovo.bridge

import com.lanlatix.weparty.zalvovo.data.Game

/**
 * What a Cocos game page hands its view model when it attaches the game view: the game and the
 * page's player limit value (BaseCocosWebGameFragment passes 58 vdp in pixels).
 */
data class ConsumptionRecord(
    val game: Game,
    val playerLimit: Int,
)

/*
 * Maps route path strings to the fragment, dialog and activity classes of the mini-game screens
 * (charm PK, red packets, rocket, roulette), and hands them out through the RouteProvider routes
 * property. Each provider instance builds its own map once, when it is constructed, and only reads
 * it after that.
 */
package com.lanlatix.frame.router

import com.lanlatix.weparty.game.miccharmpk.MicCharmPKFragment
import com.lanlatix.weparty.game.miccharmpk.dialog.MicCharmPKResultDialog
import com.lanlatix.weparty.game.redpacket.RedPacketGrabResultActivity
import com.lanlatix.weparty.game.redpacket.dialog.GrabRedPacketDialog
import com.lanlatix.weparty.game.redpacket.dialog.SendRedPacketDialog
import com.lanlatix.weparty.game.redpacket.history.RedPacketHistoryActivity
import com.lanlatix.weparty.game.rocket.dialog.RocketLimitTimeGiftDialog
import com.lanlatix.weparty.game.rocket.dialog.RocketPanelDialog
import com.lanlatix.weparty.game.rocket.dialog.RocketRecordDialog
import com.lanlatix.weparty.game.rocket.dialog.RocketRuleDialog
import com.lanlatix.weparty.game.rocket.dialog.RocketUserRewardDialog
import com.lanlatix.weparty.game.rocket.fragment.LevelRewardFragment
import com.lanlatix.weparty.game.rocket.fragment.LimitGiftRewardFragment
import com.lanlatix.weparty.game.roulette.dialog.RouletteDialog
import com.lanlatix.weparty.game.roulette.dialog.RouletteRuleDialog
import com.lanlatix.weparty.game.roulette.dialog.RouletteWinnerDialog

class GameRouteProvider : RouteProvider {
    /**
     * A HashMap keeps no insertion order, and a second put with an existing path would silently
     * replace the earlier class, so every path here must stay distinct.
     */
    override val routes: Map<String, Class<*>> = hashMapOf<String, Class<*>>().apply {
        put("/game/mic_charm_pk/setting", MicCharmPKFragment::class.java)
        put("/game/mic_charm_pk/result", MicCharmPKResultDialog::class.java)
        put("/game/red_packet_history", RedPacketHistoryActivity::class.java)
        put("/game/send_red_packet", SendRedPacketDialog::class.java)
        put("/game/grab_red_packet", GrabRedPacketDialog::class.java)
        put("/game/grab_result", RedPacketGrabResultActivity::class.java)
        // Paths are whole keys: /game/rocket and /game/rocket/record are separate entries that
        // only happen to share a beginning.
        put("/game/rocket", RocketPanelDialog::class.java)
        put("/game/rocket/record", RocketRecordDialog::class.java)
        put("/game/rocket/rule", RocketRuleDialog::class.java)
        put("/game/rocket/user_reward", RocketUserRewardDialog::class.java)
        put("/game/rocket/limit_time_gift", RocketLimitTimeGiftDialog::class.java)
        put("/game/roulette", RouletteDialog::class.java)
        put("/game/roulette_rule", RouletteRuleDialog::class.java)
        put("/game/roulette_winner", RouletteWinnerDialog::class.java)
        // These two rocket screens use an underscore path rather than the /game/rocket/ form
        // above, so lookups must use the exact string shown.
        put("/game/rocket_level_reward", LevelRewardFragment::class.java)
        put("/game/rocket_limit_gift", LimitGiftRewardFragment::class.java)
    }
}

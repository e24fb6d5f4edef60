/*
 * Turns an ItemData's type string into the float view that shows it. The create method does all
 * the work: it compares data.type with the type constants in the companion object. It builds the
 * network reconnect tip itself and asks the owning module facade (room, level, game, follow,
 * wallet, call or couple) for every other view. The methods createFloatView, createView and make
 * are other names that pass the same item to create.
 */
package floatview

import app.option.ItemData
import com.lanlatix.weparty.commonui.widget.floatview.view.BaseFloatView
import com.lanlatix.weparty.module.call.CallModule
import com.lanlatix.weparty.module.couple.CoupleModule
import com.lanlatix.weparty.module.follow.FollowModule
import com.lanlatix.weparty.module.game.GameModule
import com.lanlatix.weparty.module.level.LevelModule
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.module.wallet.WalletModule
import com.lanlatix.weparty.network.view.NetworkReconnectFloatView

// Stand-in (missing class): the float view factory the managers hold.
/**
 * Builds the float view for an item by the item's type: through the module facade that owns the
 * view, so a module that is not loaded gives its facade's answer (null). An unknown type gives null.
 */
class FloatView {

    /**
     * Types match only by exact string equality, so any type that is not one of the constants
     * reaches else and gives null.
     */
    fun create(data: ItemData): BaseFloatView? = when (data.type) {
        // This is the only branch that builds its view directly instead of going through a module
        // facade.
        TYPE_NETWORK_DISCONNECT_TIP -> NetworkReconnectFloatView(data)
        TYPE_MINIMIZE_ROOM -> RoomModule.createMiniFloatView(data)
        TYPE_INVITE_BELL_HEADLINE -> RoomModule.createGameFloatView(data)
        TYPE_WEDDING_RED_PACKET_HEADLINE -> RoomModule.createWeddingFloatView(data)
        TYPE_LEVEL_UPGRADE_HEADLINE -> LevelModule.createFloatView(data)
        // Rocket headlines use the game facade's dialog builder, while the next branch uses its
        // float builder.
        TYPE_ROCKET_HEADLINE -> GameModule.createGameDialogView(data)
        TYPE_RALRALIA_HEADLINE -> GameModule.createGameFloatView(data)
        TYPE_SPECIAL_FOLLOW_ONLINE -> FollowModule.createFloatView(data)
        TYPE_PURCHASE_COIN -> WalletModule.getFloatView(data)
        TYPE_CALL_MATCH_ORDER -> CallModule.createFloatView(data)
        TYPE_COUPLE_ONLINE -> CoupleModule.createFloatView(data)
        else -> null
    }

    fun createFloatView(data: ItemData): BaseFloatView? = create(data)

    fun createView(data: ItemData): BaseFloatView? = create(data)

    fun make(data: ItemData): BaseFloatView? = create(data)

    /**
     * The type of each ItemData is compared with these strings, so an item whose type is not one
     * of them gets no view.
     */
    companion object {
        const val TYPE_NETWORK_DISCONNECT_TIP = "network_disconnect_tip"
        const val TYPE_MINIMIZE_ROOM = "minimize_room"
        const val TYPE_INVITE_BELL_HEADLINE = "invite_bell_headline"
        const val TYPE_WEDDING_RED_PACKET_HEADLINE = "wedding_red_packet_headline"
        const val TYPE_LEVEL_UPGRADE_HEADLINE = "level_upgrade_headline"
        const val TYPE_ROCKET_HEADLINE = "rocket_headline"
        const val TYPE_RALRALIA_HEADLINE = "ralralia_headline"
        const val TYPE_SPECIAL_FOLLOW_ONLINE = "special_follow_online_notify"
        const val TYPE_PURCHASE_COIN = "purchase_coin_notify"
        const val TYPE_CALL_MATCH_ORDER = "call_match_order_notify"
        const val TYPE_COUPLE_ONLINE = "couple_online_notify"
    }
}

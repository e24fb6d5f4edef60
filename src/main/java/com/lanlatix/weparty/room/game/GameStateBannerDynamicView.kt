/*
 * Sets up the banner that rotates the game-state entrances held by GameStateComp. The view starts
 * hidden, and GameStateComp shows or hides it. A tap is routed by entrance type to the chat-room
 * view model.
 */
package com.lanlatix.weparty.room.game

import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.room.entrance.ZalvoVoStateEntrance
import app.room.entrance.LuckyGameStateEntrance
import com.lanlatix.weparty.commonui.layout.DynamicLayers
import com.lanlatix.weparty.commonui.layout.IDynamicView
import com.lanlatix.weparty.room.game.gamestate.GameStateBannerView

class GameStateBannerDynamicView(
    private val lifecycleOwner: LifecycleOwner,
    private val comp: GameStateComp,
    layers: DynamicLayers<*, *>,
    id: Int
) : IDynamicView<GameStateBannerView>(layers, id) {

    override fun bindView(view: GameStateBannerView) {
        // Start hidden: GameStateComp.addEntrance calls show(), and removeEntrance calls hide()
        // once no entrances are left.
        view.visibility = View.GONE
        val vb = view.viewBinding

        vb.banner.apply {
            setLoopTime(6000)
            addBannerLifecycleObserver(lifecycleOwner)
            setIndicator(vb.indicator, false)
            // The adapter is owned by GameStateComp, so its setData and notifyDataSetChanged calls
            // refresh this banner directly.
            setAdapter(comp.gameStateEntranceAdapter)
            setOnBannerListener { data, _ ->
                when (data) {
                    is ZalvoVoStateEntrance -> comp.chatRoomViewModel.startGame(data.game)
                    is LuckyGameStateEntrance -> comp.chatRoomViewModel.close2()
                }
            }
        }

    }

}

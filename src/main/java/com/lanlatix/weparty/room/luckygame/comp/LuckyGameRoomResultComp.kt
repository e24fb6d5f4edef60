/*
 * Shows a lucky game's round winners in a panel over the room and shrinks that panel onto a small
 * entrance view when it is dismissed. Round results observed from GameRoomViewModel open the panel
 * with an auto-hide delay, while a tap on the entrance view reopens it. Hiding the panel goes
 * through playResultAnimation, and showPanel undoes that animation's scale and translation before
 * the next display. The roundNum field stops older results from replacing newer ones.
 */
package com.lanlatix.weparty.room.luckygame.comp

import activity.setGone as gone
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.mvvm.viewmodel.activityViewModels
import com.lanlatix.frame.util.getLocationOnScreen
import com.lanlatix.weparty.commonui.layout.DynamicLayers
import com.lanlatix.weparty.commonui.layout.IDynamicView
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.base.BaseRoomComp
import com.lanlatix.weparty.room.jaldevik.luckygame.comp.LuckyGameRoomResultView
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import app.game.room.GameRoomViewModel
import app.common.data.lazyUnsynchronized

class LuckyGameRoomResultComp(
    lifecycleOwner: LifecycleOwner,
    val resultEntranceLayer: DynamicLayers<*, *>,
    val resultPanelLayer: DynamicLayers<*, *>
) : BaseRoomComp(lifecycleOwner) {

    /**
     * Highest round taken in so far; 0 before any result, and lowered again by a result with no
     * winners.
     */
    private var roundNum = 0

    private val luckyGameRoomViewModel by activityViewModels<GameRoomViewModel> { RoomViewModelFactory() }

    val resultView: IDynamicView<LuckyGameRoomResultView> by lazyUnsynchronized {
        object : IDynamicView<LuckyGameRoomResultView>(resultEntranceLayer, R.id.id_lucky_game_room_result_entrance_view) {
            override fun bindView(view: LuckyGameRoomResultView) {
                super.bindView(view)
                view.setOnClickListener {
                    // A tap reopens the panel with a null auto-hide argument, where incoming
                    // results pass 2000L.
                    showPanel(null)
                }
            }
        }
    }

    private val rankPanelView: IDynamicView<LuckyGameTalriLixPanelView> by lazyUnsynchronized {
        object : IDynamicView<LuckyGameTalriLixPanelView>(resultPanelLayer, R.id.id_lucky_game_room_result_panel_view) {
            override fun bindView(view: LuckyGameTalriLixPanelView) {
                super.bindView(view)
                view.gone()
                view.setOnPanelClickListener(object : LuckyGameTalriLixPanelView.PanelClickListener {
                    override fun onHidePanelClicked() {
                        playResultAnimation()
                    }
                })
            }
        }
    }

    override fun onPreInit() {
        super.onPreInit()
        resultView.reset()
    }

    override fun onPostInit() {
        super.onPostInit()
        luckyGameRoomViewModel.roundResult.observePending(viewLifecycleOwner) { info ->
            if (info != null && info.winners.isNotEmpty()) {
                // Equal rounds pass, so a repeated round 5 result shows again, while a round 4
                // result after round 5 is dropped.
                if (info.roundNum < roundNum) return@observePending
                showPanel(2000L)
                rankPanelView.withView { view ->
                    // Results from an older round than the one already shown are ignored
                    val result = if (info.roundNum >= roundNum) {
                        roundNum = info.roundNum
                        info
                    } else {
                        null
                    }
                    view.showWinners(result)
                }
            } else {
                rankPanelView.withView { view ->
                    roundNum = info?.roundNum ?: 0
                    view.showWinners(null)
                }
            }
        }
    }

    // Shared by all instances of this component
    companion object {
        /**
         * True means no shrink animation is running; it is cleared while one plays and set back on
         * every path that hides the panel.
         */
        private var animating = true
    }

    private fun playResultAnimation() {
        // Animates only when the entrance view is showing and no shrink is already running,
        // otherwise the panel is hidden at once.
        if (resultView.isShowing() && animating) {
            val panelView = rankPanelView.controllableRealView()
            val entranceView = resultView.controllableRealView()
            if (panelView == null || entranceView == null) {
                rankPanelView.hide()
                animating = true
                return
            }
            // While this is false, another hide request takes the else branch and hides the panel
            // immediately.
            animating = false
            // Shrink the panel onto the entrance view, then hide it
            val scaleXY = (1.0f * entranceView.width) / panelView.width.coerceAtLeast(1)
            val startLocation = panelView.getLocationOnScreen()
            val endLocation = entranceView.getLocationOnScreen()
            panelView.animate()
                .scaleX(scaleXY)
                .scaleY(scaleXY)
                .translationX((endLocation[0] - startLocation[0]).toFloat())
                .translationY((endLocation[1] - startLocation[1]).toFloat())
                .setDuration(800L)
                .withEndAction {
                    rankPanelView.hide()
                    animating = true
                }
                .start()
        } else {
            rankPanelView.hide()
            animating = true
        }
    }

    private fun showPanel(dismissAfter: Long?) {
        rankPanelView.reset()
        rankPanelView.withView { view ->
            view.scheduleAutoHide(dismissAfter)
            // Undoes the scale and translation left by a previous shrink animation, otherwise the
            // panel would reappear small at the entrance position.
            view.scaleX = 1.0f
            view.scaleY = 1.0f
            view.translationX = 0.0f
            view.translationY = 0.0f
        }
    }
}

/*
 * Controls the mic charm PK view in a room. The view is wrapped in a lazily built dynamic-layer
 * holder and opens a routed result dialog when clicked. Its state comes from a game-module
 * provider obtained for the view model store owner. onPreInit shows the view if a PK is already
 * running, and onNewIntent re-checks it. onPostInit observes state, countdown and results to show,
 * update and hide the view.
 */
package com.lanlatix.weparty.room.miccharmpk

import android.content.Intent
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import app.common.data.lazyUnsynchronized
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.layout.DynamicLayers
import com.lanlatix.weparty.commonui.layout.IDynamicView
import com.lanlatix.weparty.module.game.GameModule
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.base.BaseRoomComp
import game.livedata.MicCharmPkProvider

class RoomMicCharmPKComp(
    lifecycleOwner: LifecycleOwner,
    val dynamicLayers: DynamicLayers<*, *>
) : BaseRoomComp(lifecycleOwner) {

    /**
     * Built on first access of micCharmPKView without synchronization. bindView starts the view
     * invisible and wires its click handler.
     */
    private val micCharmPkView = lazyUnsynchronized {
        object : IDynamicView<MicCharmPKView>(dynamicLayers, R.id.id_chat_room_mic_charm_pk_view) {
            override fun bindView(view: MicCharmPKView) {
                view.isVisible = false
                view.setOnClickListener {
                    showResultDialog(this@RoomMicCharmPKComp,it)
                }
            }

            private fun showResultDialog(room: RoomMicCharmPKComp, v: View) {
                // A null instance from the router is skipped, so a click then does nothing.
                val frag = Router.instance.createInstanceByPath("/game/mic_charm_pk/result") as BaseDialogFragment?
                frag?.show(room.fragmentManager)
            }
        }
    }

    /**
     * Can be null. In that case updatePKView hides the view, and the init callbacks leave it
     * untouched.
     */
    private val micCharmPKViewModel: MicCharmPkProvider?
            by lazyUnsynchronized { GameModule.getGameEntryProvider(viewModelStoreOwner) }

    val micCharmPKView: IDynamicView<MicCharmPKView> get() = micCharmPkView.value

    private fun updatePKView() {
        val provider = micCharmPKViewModel
        // Hides the view when there is no provider or no running PK, for example on a new intent
        // that arrives after a PK ended.
        if (provider != null && provider.isCharmPkRunning()) {
            micCharmPKView.show()
        } else {
            micCharmPKView.hide()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        updatePKView()
    }

    override fun onPreInit() {
        super.onPreInit()
        // Unlike updatePKView, this only shows the view. A PK that is not running leaves the view
        // hidden, as bindView set it.
        val provider = micCharmPKViewModel ?: return
        if (provider.isCharmPkRunning()) {
            micCharmPKView.show()
        }
    }

    override fun onPostInit() {
        micCharmPKViewModel?.let { viewModel ->
            viewModel.charmPkState().observe(viewLifecycleOwner) {
                micCharmPKView.show()
            }
            viewModel.charmPkCountdown().observe(viewLifecycleOwner) {
                // Each countdown value is forwarded to setTime on the bound view.
                micCharmPKView.withView { view ->
                    view.setTime(it)
                }
            }
            viewModel.charmPkResults().observe(viewLifecycleOwner) {
                micCharmPKView.hide()
            }
        }
    }
}

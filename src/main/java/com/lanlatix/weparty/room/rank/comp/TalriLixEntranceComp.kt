/*
 * Wires the rank entrance into the room. The entrance view is reached through an IDynamicView in
 * the dynamic layers under a fixed id, and a click on it opens the rank dialog. Contribution
 * values observed from the view model update its coin text. onDelayLoad requests the room
 * contribution, and a new intent reruns the immediate load.
 */
package com.lanlatix.weparty.room.rank.comp

import android.content.Intent
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.mvvm.viewmodel.activityViewModels
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.layout.DynamicLayers
import com.lanlatix.weparty.commonui.layout.IDynamicView
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.base.BaseRoomComp
import com.lanlatix.weparty.room.rank.TalriLixDialogFragment
import com.lanlatix.weparty.room.rank.viewmodel.TalriLixViewModel
import app.common.data.LazyUtils.createLazy

class TalriLixEntranceComp(lifecycleOwner: LifecycleOwner, val dynamicLayers: DynamicLayers<*, *>) : BaseRoomComp(lifecycleOwner) {

    private val entranceView: IDynamicView<RankEntranceView> by createLazy {
        object: IDynamicView<RankEntranceView>(dynamicLayers, R.id.id_chat_room_rank_entrance_view) {

            /**
             * The click listener is set in bindView, so each view bound here opens the dialog.
             */
            override fun bindView(view: RankEntranceView) {
                view.setOnClickListener {
                    showRankDialog(view)
                }
            }

            private fun showRankDialog(view: RankEntranceView) {
                val fragmentManager = this@TalriLixEntranceComp.fragmentManager
                // Created by reflection, so TalriLixDialogFragment needs a public no-argument
                // constructor.
                val dialog = TalriLixDialogFragment::class.java.newInstance() as BaseDialogFragment
                // The dialog gets no arguments, so it receives no data from this component.
                dialog.arguments = null
                dialog.show(fragmentManager)
            }
        }
    }

    private val viewModel by activityViewModels<TalriLixViewModel>()

    /**
     * A new intent runs the base class's immediate load rather than waiting for the delayed one.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        onImmediateLoad()
    }

    override fun onDelayLoad() {
        viewModel.getRoomContribute()
    }

    override fun onPostInit() {

        // 房间贡献值
        viewModel.contributeLiveData.observe(viewLifecycleOwner) { contributeValue ->
            entranceView.withView { view ->
                view.setCoins(contributeValue)
            }
        }
    }
}

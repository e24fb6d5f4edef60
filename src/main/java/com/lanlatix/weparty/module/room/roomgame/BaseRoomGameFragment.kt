/*
 * Base for room game fragments that relay view-model events to an outside listener.
 * observeViewModel keeps the parent's observers and adds its own: the game-init event goes through
 * observePending, and each of seven layout LiveData streams is forwarded with its own
 * NodeViewType, so the listener can tell which node changed. All observers are bound to
 * viewLifecycleOwner.
 */
package com.lanlatix.weparty.module.room.roomgame

import androidx.annotation.LayoutRes
import app.binding.base.ViewProvider as ViewBinding
import app.cocos.game.ZalvoVoListener as CocosGameListener
import com.lanlatix.weparty.zalvovo.BaseCocosWebGameFragment
import com.lanlatix.weparty.zalvovo.data.NodeViewType
import com.lanlatix.weparty.zalvovo.viewmodel.BaseCocosWebGameViewModel

abstract class BaseRoomGameFragment<VM : BaseCocosWebGameViewModel<*, *, *, *>, VB : ViewBinding>(
    @LayoutRes layout: Int
) : BaseCocosWebGameFragment<VM, VB>(layout) {

    /**
     * Read at each emission, so it may be set or replaced at any time; while it is null, events
     * are dropped.
     */
    var callback: CocosGameListener? = null

    override fun observeViewModel() {
        // Called first so the parent's observers are registered before these.
        super.observeViewModel()

        with(cocosViewModel) {
            gameInitLiveData.observePending(viewLifecycleOwner) {
                callback?.onGameInit()
            }

            // gameTypesLiveData is reported as EMOTION_BTN and magicModesLiveData as MESSAGE_BTN,
            // each with its value passed on unchanged.
            gameTypesLiveData.observe(viewLifecycleOwner) {
                callback?.onNodeViewUpdated(NodeViewType.EMOTION_BTN, it)
            }

            magicModesLiveData.observe(viewLifecycleOwner) {
                callback?.onNodeViewUpdated(NodeViewType.MESSAGE_BTN, it)
            }

            rankBtnLiveData.observe(viewLifecycleOwner) {
                callback?.onNodeViewUpdated(NodeViewType.RANK_BTN, it)
            }

            settingBtnLiveData.observe(viewLifecycleOwner) {
                callback?.onNodeViewUpdated(NodeViewType.SETTING_BTN, it)
            }

            bottomBtnsAreaLiveData.observe(viewLifecycleOwner) {
                callback?.onNodeViewUpdated(NodeViewType.BOTTOM_BTNS_AREA, it)
            }

            topBarAreaLiveData.observe(viewLifecycleOwner) {
                callback?.onNodeViewUpdated(NodeViewType.TOP_BAR_AREA, it)
            }

            bottomBarAreaLiveData.observe(viewLifecycleOwner) {
                callback?.onNodeViewUpdated(NodeViewType.BOTTOM_BAR_AREA, it)
            }
        }
    }
}

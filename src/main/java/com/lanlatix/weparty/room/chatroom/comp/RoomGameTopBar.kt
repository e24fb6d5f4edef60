/*
 * Top bar of a room game card that shows the title and wires up its two buttons. The settings
 * button opens a popup, and the chosen option toggles sound or vibration or calls the rule or
 * close callbacks given to the constructor. The other button refreshes the chat room view model.
 * Click listeners are bound in onCreate, and each view model is resolved lazily the first time it
 * is used.
 */
package com.lanlatix.weparty.room.chatroom.comp

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import android.view.View
import app.room.binding.RoomCardBinding
import app.room.viewmodel.ChatRoomViewModel
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.createViewModelLazy
import com.lanlatix.weparty.zalvovo.data.Game
import com.lanlatix.weparty.room.chatroom.ChatRoomFragment
import com.lanlatix.weparty.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import com.lanlatix.weparty.sound.manager.soundManager
import com.lanlatix.weparty.viewmodel.ParentFragmentViewModelFinder

class RoomGameTopBar(
    lifecycleOwner: LifecycleOwner,
    private val game: Game,
    private val binding: RoomCardBinding,
    private val showRule: () -> Unit,
    private val onCloseGame: () -> Unit,
) : ViewComponent(lifecycleOwner) {

    // Shared with the enclosing ChatRoomFragment, falling back to the host activity.
    private val gameViewModel by createViewModelLazy(
        ChatRoomViewModel::class,
        {
            // Uses the store of the enclosing ChatRoomFragment if the finder returns one,
            // otherwise the host activity's store; it throws if there is no host activity.
            val owner: ViewModelStoreOwner = fragment?.let {
                ParentFragmentViewModelFinder.find(it, ChatRoomFragment::class.java)
            } ?: hostActivity!!
            owner.viewModelStore
        },
        null
    )

    /**
     * Unlike the chat room model, this one is scoped to this component's own fragment or activity
     * and is created through RoomViewModelFactory.
     */
    private val memberViewModel by createViewModelLazy(
        RoomMemberViewModel::class,
        {
            val owner: ViewModelStoreOwner = fragment ?: hostActivity!!
            owner.viewModelStore
        },
        { RoomViewModelFactory() }
    )

    private fun onSettingClick(view: View) {
        createSettingPopup(
            game,
            hostActivity,
            binding.settingBtn,
            memberViewModel.isCurrentUserManager()
        ) { setting ->
            when (setting) {
                RoomGameSetting.SOUND -> soundManager().toggleSound()
                RoomGameSetting.VIBRATION -> soundManager().toggleVibration()
                RoomGameSetting.RULE -> showRule.invoke()
                RoomGameSetting.EXIT -> onCloseGame.invoke()
                else -> {}
            }
        }
    }

    private fun bindClickListeners() {
        // This button does not show the rules; it only triggers the view model refresh in
        // onRuleClick.
        binding.toRoomBtn.setOnClickListener(::onRuleClick)
        binding.settingBtn.setOnClickListener(::onSettingClick)
    }

    private fun onRuleClick(view: View) {
        gameViewModel.refresh()
    }

    private fun initObservers() {
    }

    fun setTitle(title: String?) {
        // Leaves the binding untouched while isHostInvalid reports true.
        if (isHostInvalid()) {
            return
        }
        // A null or empty title, for example "", falls back to the game's default title.
        if (title.isNullOrEmpty()) {
            binding.titleTv.text = Game.defaultTitle(game)
        } else {
            binding.titleTv.text = title
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Listeners are set here once, when the component is created.
        bindClickListeners()
        initObservers()
    }
}

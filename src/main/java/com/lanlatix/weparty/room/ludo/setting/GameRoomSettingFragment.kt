/*
 * Renders the settings panel of a Ludo game room, showing lock, admin, chat, sound and vibration
 * controls according to the viewer's room role. initViews picks a role layout from the member view
 * model and wires the click handlers. loadData fills in the lock, sound and vibration state from
 * the current room info and the Ludo view model. observeViewModel then keeps the lock item and
 * role layout current as live data changes. Sound and vibration clicks go through LudoViewModel
 * toggles, and the emitted value redraws the icon; for sound it also starts, resumes or pauses the
 * background music.
 */
package com.lanlatix.weparty.room.ludo.setting

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.lanlatix.frame.aab.util.getCompatString
import com.lanlatix.weparty.commonui.BaseActivity
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.dialogfragment.CommonTextActionDialog
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.FragmentRouter
import com.lanlatix.frame.sound.data.SoundPriority
import com.lanlatix.frame.sound.data.SoundType
import com.lanlatix.weparty.App
import com.lanlatix.weparty.data.LudoSound
import com.lanlatix.weparty.level.LevelHelper
import com.lanlatix.weparty.ludo.LudoHelper
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.attr.info.viewmodel.RoomDetailInfoViewModel
import com.lanlatix.weparty.room.attr.viewmodel.RoomAttrViewModel
import com.lanlatix.weparty.room.chat.viewmodel.ChatMessageViewModel
import com.lanlatix.weparty.room.data.WPRoomInfo
import com.lanlatix.weparty.room.databinding.FragmentGameRoomSettingBinding
import com.lanlatix.weparty.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.weparty.room.sdk.data.MemberRoomRole
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import clicklistener.ClickListenerWrapper
import app.common.data.Result2 as ApiResult
import common.lazyValue
import ludo.LudoViewModel
import resultext.handleResult
import viewext.animateToHide
import viewext.animateToVisible

class GameRoomSettingFragment :
    BaseFragment(R.layout.fragment_game_room_setting) {
    private val binding by viewBinding(FragmentGameRoomSettingBinding::bind)

    private val attrViewModel by viewModels<RoomAttrViewModel> { RoomViewModelFactory() }

    private val chatMessageViewModel by viewModels<ChatMessageViewModel> { RoomViewModelFactory() }

    private val memberViewModel by viewModels<RoomMemberViewModel> { RoomViewModelFactory() }

    /**
     * Nullable, and every use goes through a safe call. When it is null, sound and vibration
     * clicks do nothing and loadData shows both as off.
     */
    private val ludoViewModel: LudoViewModel? by lazyValue {
        LudoHelper.getLudoViewModel(requireActivity())
    }

    /**
     * Scoped to the parent fragment rather than this one. It is null when there is no parent, so
     * every dismiss call in this class is then skipped.
     */
    private val dialogViewModel: RoomDetailInfoViewModel? by lazyValue {
        parentFragment?.let {
            ViewModelProvider(it).get(RoomDetailInfoViewModel::class.java)
        }
    }

    /**
     * The owner sees all four controls, an admin only the bottom operations, and the audience
     * none. Each role method sets all four views so switching roles never leaves a stale one
     * visible.
     */
    private fun roleToOwner() {
        binding.lockItem.animateToVisible()
        binding.addAdminItem.animateToVisible()
        binding.chatItem.animateToVisible()
        binding.bottomOpCl.animateToVisible()
    }

    private fun roleToAdmin() {
        binding.lockItem.animateToHide()
        binding.addAdminItem.animateToHide()
        binding.chatItem.animateToHide()
        binding.bottomOpCl.animateToVisible()
    }

    private fun roleToAudience() {
        binding.lockItem.animateToHide()
        binding.addAdminItem.animateToHide()
        binding.chatItem.animateToHide()
        binding.bottomOpCl.animateToHide()
    }

    /**
     * A null room info is ignored, leaving the lock item as it was.
     */
    private fun showRoomInfo(info: WPRoomInfo?) {
        info?.let { roomInfo ->
            updateLockRoomItem(roomInfo.setPassword)
        }
    }

    /**
     * Each call adds a new observer on the returned result. The activity check comes before
     * handleResult, so nothing is processed once the fragment has no BaseActivity host. Only a
     * Success flips the item back to its lock state and shows the unlocked toast.
     */
    private fun unlockRoom() {
        attrViewModel.unlockRoom().observe(viewLifecycleOwner) { result ->
            val activity = activity as? BaseActivity ?: return@observe
            handleResult(result)
            if (result is ApiResult.Success) {
                updateLockRoomItem(false)
                activity.showIconToast(R.drawable.room_unlock_result_ic, R.string.room_unlocked)
            }
        }
    }

    /**
     * isChange travels in the extra_is_change_password argument, true from the change-password
     * action and false when setting a first password. Nothing is shown if there is no activity or
     * the router returns no fragment.
     */
    private fun showSetRoomPasswordDialog(isChange:Boolean = false) {
        val act = activity ?: return
        val dialog = FragmentRouter.getFragment("/room/set_room_password") as BaseDialogFragment?
        dialog?.let {
            val bundle = Bundle()
            bundle.putBoolean("extra_is_change_password", isChange)
            it.arguments = bundle
        }
        dialog?.show(act.supportFragmentManager)
    }

    /**
     * isPrivate is the room's setPassword flag. A room with a password therefore shows the unlock
     * icon and text, and an open room shows the lock ones, so the item names the action the click
     * offers.
     */
    private fun updateLockRoomItem(isPrivate: Boolean) {
        if (isPrivate) {
            binding.lockIcon.setImageResource(R.drawable.room_game_unlock_ic)
            binding.lockText.text = getCompatString(R.string.room_unlock)
        } else {
            binding.lockIcon.setImageResource(R.drawable.room_game_lock_ic)
            binding.lockText.text = getCompatString(R.string.room_lock)
        }
    }

    /**
     * Also called from the sound toggle observer with the value the toggle emitted.
     */
    fun showSoundOpen(isOpen: Boolean) {
        if (isOpen) {
            binding.soundIcon.setImageResource(R.drawable.room_game_sound_open_ic)
            binding.soundText.text = getCompatString(R.string.room_game_sound_on)
        } else {
            binding.soundIcon.setImageResource(R.drawable.room_game_sound_close_ic)
            binding.soundText.text = getCompatString(R.string.room_game_sound_off)
        }
    }

    fun showVibrationOpen(isOpen: Boolean) {
        if (isOpen) {
            binding.vibrationIcon.setImageResource(R.drawable.room_game_shock_open_ic)
            binding.vibrationText.text = getCompatString(R.string.room_game_shock_on)
        } else {
            binding.vibrationIcon.setImageResource(R.drawable.room_game_shock_close_ic)
            binding.vibrationText.text = getCompatString(R.string.room_game_shock_off)
        }
    }

    /**
     * Offered only when the room already has a password. Changing the password also dismisses
     * through the parent's view model, while unlocking leaves it open and waits for the unlock
     * result.
     */
    private fun showUnlockMenu() {
        CommonTextActionDialog.Builder()
            .addAction(R.id.id_room_change_password, R.string.room_change_password)
            .addAction(R.id.id_room_unlock, R.string.room_unlock)
            .setActionListener(object : CommonTextActionDialog.OnActionListener {
                override fun onAction(actionId: Int) {
                    when (actionId) {
                        R.id.id_room_change_password -> {
                            showSetRoomPasswordDialog(true)
                            dialogViewModel?.dismiss()
                        }
                        R.id.id_room_unlock -> {
                            unlockRoom()
                        }
                    }
                }
            })
            .build().show(childFragmentManager, "UnlockMenuDialog")
    }

    /**
     * open comes from the sound toggle. Music is paused rather than stopped so a later resume can
     * continue it.
     */
    fun handleMusicPlay(open: Boolean) {
        if (open) {
            val soundManager = App.instance.soundManager
            val music = LudoSound.BACKGROUND_MUSIC
            // Start the looping music if needed, otherwise resume it
            if (soundManager.shouldPlay(music.soundName)) {
                App.instance.soundManager.play(music.soundName, SoundType.MUSIC, SoundPriority.HIGH, -1)
            } else {
                App.instance.soundManager.resume(music.soundName)
            }
        } else {
            App.instance.soundManager.pause(LudoSound.BACKGROUND_MUSIC.soundName)
        }
    }

    override fun initViews() {
        super.initViews()
        // If the member matches none of the three roles, no role method runs and the controls keep
        // their layout's default visibility.
        if (memberViewModel.isOwner()) {
            roleToOwner()
        } else if (memberViewModel.isAdmin()) {
            roleToAdmin()
        } else if (memberViewModel.isAudience()) {
            roleToAudience()
        }
        binding.lockItem.setOnClickListener(ClickListenerWrapper {
            val roomInfo = attrViewModel.getRoomInfo()
            // A null room info compares unequal to true, so it falls through to setting a new
            // password.
            if (roomInfo?.setPassword == true) {
                showUnlockMenu()
            } else {
                showSetRoomPasswordDialog()
                dialogViewModel?.dismiss()
            }
        })
        binding.addAdminItem.setOnClickListener(ClickListenerWrapper {
            val act = activity ?: return@ClickListenerWrapper
            val fragment = GameRoomAdminListFragment::class.java.newInstance()
            fragment.arguments = null
            fragment.show(act.supportFragmentManager)
            dialogViewModel?.dismiss()
        })
        binding.chatItem.setOnClickListener(ClickListenerWrapper {
            // Clicks are ignored while the user's level is limited.
            if (LevelHelper.isLevelLimited()) return@ClickListenerWrapper
            val fragment = GameRoomChatSwitchFragment::class.java.newInstance()
            fragment.arguments = null
            fragment.show(childFragmentManager)
        })
        binding.soundIcon.setOnClickListener(ClickListenerWrapper {
            // Every click adds another observer to the LiveData returned by the toggle. The
            // emitted value drives both the music state and the icon, so they stay in step.
            ludoViewModel?.toggleSound()?.observe(viewLifecycleOwner) { soundOpen ->
                handleMusicPlay(soundOpen)
                showSoundOpen(soundOpen)
            }
        })
        binding.vibrationIcon.setOnClickListener(ClickListenerWrapper {
            ludoViewModel?.toggleVibration()?.observe(viewLifecycleOwner) { vibrationOpen ->
                showVibrationOpen(vibrationOpen)
            }
        })
    }

    override fun loadData() {
        super.loadData()
        chatMessageViewModel.fetchChatSetting()
        val roomInfo = attrViewModel.getRoomInfo()
        roomInfo?.let {
            showRoomInfo(it)
        }
        // A missing Ludo view model compares unequal to true, so both items render as off.
        showSoundOpen(ludoViewModel?.isSoundOpen() == true)
        showVibrationOpen(ludoViewModel?.isVibrationOpen() == true)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        attrViewModel.getRoomInfoLiveData().observe(viewLifecycleOwner) { roomInfo ->
            showRoomInfo(roomInfo)
        }
        // Each emission is a pair of the previous and the new role. A change to audience from any
        // other role, and any other target role, leaves the layout unchanged.
        memberViewModel.getRoleChangeLiveData().observe(viewLifecycleOwner) { (from, to) ->
            when (to) {
                MemberRoomRole.OWNER -> {
                    roleToOwner()
                }
                MemberRoomRole.ADMIN -> {
                    roleToAdmin()
                }
                MemberRoomRole.AUDIENCE -> {
                    // A demoted admin or owner needs the controls hidden
                    if (from == MemberRoomRole.ADMIN || from == MemberRoomRole.OWNER) {
                        roleToAudience()
                    }
                }
                else -> {}
            }
        }
    }

}

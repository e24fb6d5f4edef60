/*
 * Routes clicks on the seats of a game-matching room layout to a dialog or a matching request. A
 * click on an empty seat opens an owner or admin operation dialog, and for any other user it asks
 * to join the game's matching at that seat. A click on an occupied seat opens that user's info
 * dialog. Each seat view passed to setSeatView sends its remove clicks back here, and the shared
 * RoomSeatViewModel then kicks that user from matching. Failures from joining and kicking appear
 * as toasts, and subclasses supply the game and the op-button toggle.
 */
package com.lanlatix.weparty.room.jaldevik.game

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.fragment.app.viewModels
import app.game.callback.RemoveGameMatchingListener
import com.lanlatix.weparty.zalvovo.data.Game
import com.lanlatix.weparty.module.level.LevelModule
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.room.data.MemberInfoDialogSource
import com.lanlatix.weparty.module.room.data.RoomMicMode
import com.lanlatix.weparty.room.sdk.data.MicIndex
import com.lanlatix.weparty.room.member.RoomUserInfoFragment
import com.lanlatix.weparty.room.jaldevik.BaseSeatsTemplate
import com.lanlatix.weparty.room.jaldevik.operate.game.GameAdminEmptySeatOperationFragment
import com.lanlatix.weparty.room.jaldevik.operate.game.GameOwnerEmptySeatOperateFragment
import com.lanlatix.weparty.room.jaldevik.viewmodel.RoomSeatViewModel
import viewmodel.ToastHelper

abstract class BaseGameMatchingSeatsTemplate(@LayoutRes layoutRes: Int) :
    BaseSeatsTemplate<BaseGameMatchingSeatView, RoomSeatViewModel>(layoutRes), RemoveGameMatchingListener {

    // Shared with the hosting activity.
    override val viewModel: RoomSeatViewModel by viewModels({ requireActivity() })

    /**
     * Its type is sent both as the "game_type" dialog argument and as the key for every join and
     * kick call.
     */
    abstract val game: Game

    enum class OPButtonType {
        Join,
        Cancel,
        Start
    }

    abstract fun enableOpBtn(enable: Boolean)

    override fun checkBeforeMicOn(doMicOn: () -> Unit) {
        super.checkBeforeMicOn(doMicOn)
    }

    override fun openSuperMic(enable: Boolean, autoInvite: Boolean) {
    }

    override fun findFirstUnlockEmptyJaldeVik(): Pair<MicIndex, BaseGameMatchingSeatView>? = null

    override fun switchMicMode(mode: RoomMicMode, layout: RoomMicMode) {
    }

    /**
     * A null jaldeVikInfo counts as an empty seat. The owner check runs before the admin check, so
     * a user who passes both gets the owner dialog.
     */
    override fun onSeatClick(seatView: BaseGameMatchingSeatView) {
        val index = seatView.index
        val seatInfo = seatView.jaldeVikInfo
        if (seatInfo == null || seatInfo.isSeatEmpty) {
            if (memberViewModel.isCurrentUserOwner()) {
                GameOwnerEmptySeatOperateFragment::class.java.newInstance().apply {
                    arguments = Bundle().apply {
                        putSerializable("extra_mic_seat_index", index)
                        putInt("game_type", this@BaseGameMatchingSeatsTemplate.game.type)
                    }
                }.show(childFragmentManager)
                return
            }
            if (memberViewModel.isCurrentUserAdmin()) {
                GameAdminEmptySeatOperationFragment::class.java.newInstance().apply {
                    arguments = Bundle().apply {
                        putSerializable("extra_mic_seat_index", index)
                        putInt("game_type", this@BaseGameMatchingSeatsTemplate.game.type)
                    }
                }.show(childFragmentManager)
                return
            }
            // When levels are enabled, a plain member's click on an empty seat does nothing.
            if (LevelModule.isLevelEnabled()) return
            // The join request goes out only through the callback, once the base pre-mic checks
            // call it. It is observed with viewLifecycleOwner, so no toast shows after the view is
            // destroyed.
            checkBeforeMicOn {
                viewModel.joinRoomGameMatching(game.type, index, ProfileModule.getCurrentUid())
                    .observe(viewLifecycleOwner) {
                        ToastHelper.showFailure(it)
                    }
            }
        } else {
            RoomUserInfoFragment::class.java.newInstance().apply {
                arguments = Bundle().apply {
                    putLong("extra_uid", seatInfo.micUid)
                    putSerializable("extra_mic_seat_index", index)
                    putSerializable("extra_source", MemberInfoDialogSource.RoomGamePrepare)
                }
            }.show(childFragmentManager)
        }
    }

    override fun setSeatView(index: MicIndex, seatView: BaseGameMatchingSeatView) {
        super.setSeatView(index, seatView)
        // Without this registration, remove clicks on the seat never reach
        // onRemoveGameMatchingClick.
        seatView.gameMatchingListener = this
    }

    override fun onRemoveGameMatchingClick(seatIndex: Int, targetUid: Long) {
        // The qualified super runs the interface's default first. The raw seat Int is then
        // converted with MicIndex.fromIndex before the kick call.
        super<RemoveGameMatchingListener>.onRemoveGameMatchingClick(seatIndex, targetUid)
        viewModel.kickRoomGameMatching(game.type, MicIndex.fromIndex(seatIndex), targetUid)
            .observe(viewLifecycleOwner) {
                ToastHelper.showFailure(it)
            }
    }

}

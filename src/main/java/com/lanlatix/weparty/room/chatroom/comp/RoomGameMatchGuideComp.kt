/*
 * Shows a one-time seat guide in game rooms, pointing at the first empty seat. Seat and member
 * view models decide which guide applies: a manager already on a mic gets the invite guide, and a
 * user not on a mic gets the take-a-seat guide. An on-mic non-manager gets neither. The check runs
 * at creation, on every valid seat-info update, and on the first mic-seats update. Guides are
 * attached to the fragment in onCreate and cleared and released in onDestroy.
 */
package com.lanlatix.weparty.room.chatroom.comp

import androidx.lifecycle.LifecycleOwner
import app.common.data.lazyUnsynchronized
import app.util.resource.ResourceUtil
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.createViewModelLazy
import com.lanlatix.weparty.module.account.AccountModule
import com.lanlatix.weparty.room.sdk.data.MicIndex
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.guide.RoomGameMicGuide
import com.lanlatix.weparty.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.weparty.room.jaldevik.game.BaseGameMatchingSeatView
import com.lanlatix.weparty.room.jaldevik.viewmodel.RoomSeatViewModel
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import guide.GuideManager
import guide.GuideReader

class RoomGameMatchGuideComp(
    lifecycleOwner: LifecycleOwner,
    private val findFirstEmptySeatView: () -> BaseGameMatchingSeatView?
) : ViewComponent(lifecycleOwner) {

    val seatViewModel by createViewModelLazy(RoomSeatViewModel::class, { getViewModelStoreOwner().viewModelStore }, null)
    val memberViewModel by createViewModelLazy(RoomMemberViewModel::class, { requireHostActivity()!!.viewModelStore }, { RoomViewModelFactory() })

    private val onMicGuide by lazyUnsynchronized {
        RoomGameMicGuide(
            "room_game_on_mic",
            "label_room_game_on_mic"
        )
    }

    private val inviteOnMicGuide by lazyUnsynchronized {
        RoomGameMicGuide(
            "room_game_invite_on_mic",
            "label_room_game_invite_on_mic"
        )
    }

    /**
     * Read once and cached, so a guide shown later during this component's life is not seen here;
     * only GuideManager's own state would prevent a repeat.
     */
    private val isOnMicGuideShowed by lazyUnsynchronized {
        GuideReader.isShown("label_room_game_on_mic")
    }

    private val isInviteOnMicGuideShowed by lazyUnsynchronized {
        GuideReader.isShown("label_room_game_invite_on_mic")
    }

    /**
     * Makes the mic-seats observer trigger the guide check only on its first emission.
     */
    private var hasShownGuide = false

    private fun observeViewModel() {
        // Null seat info or an invalid mic index skips the check; every other update rechecks.
        seatViewModel.getSeatInfoLiveData().observe(viewLifecycleOwner) { seatInfo ->
            if (seatInfo == null || !MicIndex.isValidIndex(seatInfo.micIndex)) return@observe
            showMicGuide()
        }
        seatViewModel.getMicSeatsInfoLiveData().observe(viewLifecycleOwner){
            if (hasShownGuide) return@observe
            hasShownGuide = true
            showMicGuide()
        }
    }

    private fun showMicGuide(){
        // The uid is looked up twice, so the else branch sees current mic state. A user on a mic
        // without manager rights matches neither branch.
        if (seatViewModel.isUidOnMic(AccountModule.getUid()) && memberViewModel.isCurrentUserManager()) {
            if (isInviteOnMicGuideShowed) return
            // If there is no empty seat, the lambda returns null and no guide is shown. The seat
            // view's tag and the guide's micWidth are set before showGuide so the guide can find
            // and size its target.
            findFirstEmptySeatView()?.let { seatView ->
                seatView.tag = ResourceUtil.getString(R.string.tag_room_game_on_mic)
                inviteOnMicGuide.micWidth = seatView.getBaseSize()
                GuideManager.showGuide("room_game_invite_on_mic")
            }
        } else if (!seatViewModel.isUidOnMic(AccountModule.getUid())) {
            if (isOnMicGuideShowed) return
            findFirstEmptySeatView()?.let { seatView ->
                seatView.tag = ResourceUtil.getString(R.string.tag_room_game_on_mic)
                onMicGuide.micWidth = seatView.getBaseSize()
                GuideManager.showGuide("room_game_on_mic")
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Guides are attached only when a fragment exists; attaching happens before the first
        // showMicGuide call below.
        fragment?.let {
            onMicGuide.attach(it)
            inviteOnMicGuide.attach(it)
        }
        observeViewModel()
        showMicGuide()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Each guide is cleared by both its id and its label before its RoomGameMicGuide is
        // released.
        GuideManager.clearGuide("room_game_on_mic", "label_room_game_on_mic")
        GuideManager.clearGuide("room_game_invite_on_mic", "label_room_game_invite_on_mic")
        onMicGuide.release()
        inviteOnMicGuide.release()
    }
}

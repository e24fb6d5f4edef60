/*
 * Shows a fixed two-seat club layout, binding the owner seat and the first mic seat to views from
 * its layout binding. At setup it applies the mic modes already held by an activity-scoped
 * RoomSeatViewModel. Any later mode other than club is handed up to a ClubJaldeVikFragment parent,
 * because this template never rearranges its own seats, and super-mic changes are ignored.
 */
package com.lanlatix.weparty.room.jaldevik.club

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.module.room.data.RoomMicMode
import com.lanlatix.weparty.room.sdk.data.MicIndex
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.databinding.FragmentSeatsTemplateClubBinding
import com.lanlatix.weparty.room.jaldevik.BaseSeatsTemplate
import com.lanlatix.weparty.room.jaldevik.ClubJaldeVikFragment
import com.lanlatix.weparty.room.jaldevik.defaults.BaseDefaultSeatView
import com.lanlatix.weparty.room.jaldevik.viewmodel.RoomSeatViewModel

class ClubSeatsTemplate : BaseSeatsTemplate<BaseDefaultSeatView, RoomSeatViewModel>(R.layout.fragment_seats_template_club) {

    private val binding: FragmentSeatsTemplateClubBinding by viewBinding(FragmentSeatsTemplateClubBinding::bind)
    /**
     * Scoped to the activity, so this template shares one view model instance with the other
     * fragments of that activity.
     */
    override val viewModel by viewModels<RoomSeatViewModel>({ requireActivity() })

    val allSeatsContainer: ConstraintLayout
        get() = binding.allSeatsContainer

    override fun initViews() {
        super.initViews()
        // Pair.first is the mode and second is the layout; a null result skips the call and leaves
        // the seats as bound.
        viewModel.getCurrentMicModes()?.let { switchMicMode(it.first, it.second) }
    }

    override fun observeViewModel() {
        super.observeViewModel()
    }

    override fun openSuperMic(isOpen: Boolean, isSuperMic: Boolean) {
        // 俱乐部麦位不处理超级麦
    }

    override fun switchMicMode(mode: RoomMicMode, layout: RoomMicMode) {
        // Club mode needs no change since the layout is fixed. Other modes reach the parent only
        // when it is a ClubJaldeVikFragment; otherwise they are dropped.
        if (mode != RoomMicMode.ROOM_MIC_CLUB_ROOM) { // 非俱乐部麦位时交给父容器处理
            (parentFragment as? ClubJaldeVikFragment)?.switchMicMode(mode, layout)
        }
    }

    override fun bindSeatViews() {
        setSeatView(MicIndex.OWNER, binding.micOwner)
        setSeatView(MicIndex.MIC_1, binding.mic1)
    }

    /**
     * Always null, so this template never offers a free seat.
     */
    override fun findFirstUnlockEmptyJaldeVik(): Pair<MicIndex, BaseDefaultSeatView>? = null

    companion object {
        private const val TAG = "ClubSeatsTemplate"
    }
}

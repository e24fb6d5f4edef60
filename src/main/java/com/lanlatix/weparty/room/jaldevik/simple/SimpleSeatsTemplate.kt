/*
 * Lays out a room's mic seats from the MicSeatsBinding layout and registers each seat view with
 * the base template under its MicIndex. The view model is scoped to the host activity, so this
 * fragment shares seat state with anything else using that activity's RoomSeatViewModel. When the
 * views are set up, the current mic layout, if known, decides which of seats 9–15 are shown. The
 * super mic seat is shown or hidden on its own through openSuperMic.
 */
package com.lanlatix.weparty.room.jaldevik.simple

import androidx.fragment.app.viewModels
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.module.room.data.RoomMicMode
import com.lanlatix.weparty.room.sdk.data.MicIndex
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.jaldevik.BaseSeatsTemplate
import com.lanlatix.weparty.room.jaldevik.viewmodel.RoomSeatViewModel
import app.room.binding.MicSeatsBinding
import activity.setGone as gone
import activity.setVisible as visible

class SimpleSeatsTemplate : BaseSeatsTemplate<SimpleSeatView, RoomSeatViewModel>(R.layout.layout_simple_seats_template) {
    /**
     * The activity is the owner, so this gives the same instance that other fragments of that
     * activity get.
     */
    override val viewModel: RoomSeatViewModel by viewModels(ownerProducer = { requireActivity() })
    private val binding: MicSeatsBinding by viewBinding(MicSeatsBinding::bind)

    /**
     * Each binding view must exist in layout_simple_seats_template, since setSeatView pairs it
     * with its MicIndex.
     */
    override fun bindSeatViews() {
        binding.apply {
            setSeatView(MicIndex.OWNER, micOwner)
            setSeatView(MicIndex.MIC_1, mic1)
            setSeatView(MicIndex.MIC_2, mic2)
            setSeatView(MicIndex.MIC_3, mic3)
            setSeatView(MicIndex.MIC_4, mic4)
            setSeatView(MicIndex.MIC_5, mic5)
            setSeatView(MicIndex.MIC_6, mic6)
            setSeatView(MicIndex.MIC_7, mic7)
            setSeatView(MicIndex.MIC_8, mic8)
            setSeatView(MicIndex.SUPER_MIC, superMic)
            setSeatView(MicIndex.MIC_9, mic9)
            setSeatView(MicIndex.MIC_10, mic10)
            setSeatView(MicIndex.MIC_11, mic11)
            setSeatView(MicIndex.MIC_12, mic12)
            setSeatView(MicIndex.MIC_13, mic13)
            setSeatView(MicIndex.MIC_14, mic14)
            setSeatView(MicIndex.MIC_15, mic15)
        }
    }

    override fun findFirstUnlockEmptyJaldeVik(): Pair<MicIndex, SimpleSeatView>? {
        // 简约模版不需要实现
        return null
    }

    override fun initViews() {
        super.initViews()
        // The pair holds mode then layout; when it is null, seats 9–15 keep the visibility set in
        // the layout XML.
        viewModel.getCurrentMicModes()?.let {
            switchMicMode(it.first, it.second)
        }
    }

    /**
     * withAnim is not read here; only visibility changes.
     */
    override fun openSuperMic(open: Boolean, withAnim: Boolean) {
        if (open) {
            binding.superMic.visible()
        } else {
            binding.superMic.gone()
        }
    }

    /**
     * Only layout is read. Every branch sets all of seats 9–15, so switching from the 15-seat
     * layout to the 12-seat one also hides 13–15. Any other layout leaves just owner and seats
     * 1–8.
     */
    override fun switchMicMode(mode: RoomMicMode, layout: RoomMicMode) {
        when (layout) {
            RoomMicMode.ROOM_MIC_12_LAYOUT -> {
                binding.mic9.visible()
                binding.mic10.visible()
                binding.mic11.visible()
                binding.mic12.visible()
                binding.mic13.gone()
                binding.mic14.gone()
                binding.mic15.gone()
            }
            RoomMicMode.ROOM_MIC_15_LAYOUT -> {
                binding.mic9.visible()
                binding.mic10.visible()
                binding.mic11.visible()
                binding.mic12.visible()
                binding.mic13.visible()
                binding.mic14.visible()
                binding.mic15.visible()
            }
            else -> {
                binding.mic9.gone()
                binding.mic10.gone()
                binding.mic11.gone()
                binding.mic12.gone()
                binding.mic13.gone()
                binding.mic14.gone()
                binding.mic15.gone()
            }
        }
    }
}

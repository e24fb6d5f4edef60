/*
 * Places a ClubSeatsTemplate child fragment in the seats container and lets callers look up its
 * seat views by index or uid. The template is installed in onViewCreated. It is installed again on
 * each value from the activity-scoped seat view model's template LiveData, and
 * switchJaldeVikTemplate turns any such value into the club template. A type check turns repeat
 * installs into no-ops. switchMicMode asks the view model for the owner's template only in club
 * mode, and the result returns through that LiveData. Lookups and the reload on a new intent reach
 * the template only once its view exists.
 */
package com.lanlatix.weparty.room.jaldevik

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.room.data.MicSeatsTemplate
import com.lanlatix.weparty.module.room.data.RoomMicMode
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.jaldevik.club.ClubSeatsTemplate
import com.lanlatix.weparty.room.jaldevik.defaults.BaseDefaultSeatView
import com.lanlatix.weparty.room.jaldevik.viewmodel.RoomSeatViewModel
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory

class ClubJaldeVikFragment : BaseFragment(R.layout.fragment_club_mic_seat){

    companion object {
        private const val TAG = "ClubJaldeVikFragment"
    }

    // 麦位模板
    private var currentSeatsTemplate: BaseSeatsTemplate<out BaseDefaultSeatView, out BaseSeatsTemplateViewModel>? = null

    /**
     * Scoped to the activity, so other fragments using the same factory share this instance and
     * its template LiveData.
     */
    private val clubSeatViewModel by activityViewModels<RoomSeatViewModel> { RoomViewModelFactory() }


    private fun switchJaldeVikTemplate(template: MicSeatsTemplate) {
        switchToDefaultSeatsTemplate()
    }

    private fun switchToDefaultSeatsTemplate() {
        if (currentSeatsTemplate is ClubSeatsTemplate) {
            // 已经是默认麦位，不需要重复加载
            return
        }
        val seatsTemplate = ClubSeatsTemplate()
        // Assigned before the commit, which runs asynchronously, so for a short time the field
        // points to a template whose view is not created yet.
        currentSeatsTemplate = seatsTemplate
        childFragmentManager.beginTransaction()
            .replace(R.id.fragment_container_seats, seatsTemplate)
            .commit()
    }

    fun getSeatViewByIndex(index: Int): BaseSeatView? {
        // Gives null when there is no template yet or its view is not created, for example right
        // after the asynchronous commit.
        return currentSeatsTemplate?.takeIf { it.isViewCreated() }?.getSeatView(index)
    }

    fun getSeatViewByUid(uid: Long): BaseSeatView? {
        return currentSeatsTemplate?.takeIf { it.isViewCreated() }?.getSeatViewByUid(uid)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Tied to the view lifecycle, so emissions stop when the view is destroyed and resume for
        // a recreated view.
        clubSeatViewModel.micSeatsTemplateLiveData.observe(viewLifecycleOwner) { template ->
            switchJaldeVikTemplate(template!!)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        currentSeatsTemplate?.takeIf { it.isViewCreated() }?.loadData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        switchToDefaultSeatsTemplate()
    }

    /**
     * 切换麦位样式
     */
    fun switchMicMode(mode: RoomMicMode, layout: RoomMicMode) {
        if (mode != RoomMicMode.ROOM_MIC_CLUB_ROOM) {
            return
        }
        // Without a known owner uid no template request is made.
        val ownerUid = RoomModule.ownerUid ?: return
        clubSeatViewModel.getMicTemplate(ownerUid)
    }
}

/*
 * Shows a couple entry image and, on tap, opens the partner's room if they are in one. Router
 * injects roomId and picurl in onCreate, before initViews runs. A tap sets isRunRoom and asks the
 * profile view model for the partner's in-room status. The getUserIdMap observer acts only while
 * that flag is set, and it clears the flag. It then either navigates to "/room" with roomId, or
 * shows a toast and reloads the relationship room.
 */
package com.lanlatix.weparty.couple.fragment

import android.os.Bundle
import app.common.data.Result2
import app.common.data.lazyUnsynchronized
import app.util.resource.ResourceUtil
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.couple.R
import couple.databinding.CoupleIdBinding
import com.lanlatix.weparty.module.couple.CoupleModule
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.room.data.EnterRoomInfo
import com.lanlatix.weparty.room.data.JoinRoomFrom
import viewmodel.ToastHelper

class CoupleEntryFragment : BaseFragment(R.layout.fragment_couple_entry) {

    private val binding: CoupleIdBinding by viewBinding(CoupleIdBinding::bind)
    private val profileViewModel by lazyUnsynchronized { ProfileModule.observeDecorState(requireActivity()) }
    private val roomAttrViewModel by lazyUnsynchronized { RoomModule.getRoomWidget(requireActivity()) }

    var roomId: Long = 0

    var picurl: String? = null

    /**
     * Lets only results requested by a tap trigger navigation; map updates from other callers are
     * ignored.
     */
    private var isRunRoom = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    override fun initViews() {
        super.initViews()
        picurl?.let { binding.idCp.setImageUrl(it) }
        binding.root.setOnClickListener {
            CoupleModule.getIntimacyId()?.let { intimacyId ->
                isRunRoom = true
                profileViewModel?.getUserInRoomStatus(intimacyId)
            }
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        profileViewModel?.getUserIdMap()?.observe(viewLifecycleOwner) { result ->
            if (roomId == 0L) {
                return@observe
            }
            val currentActivity = activity ?: return@observe
            val intimacyId = CoupleModule.getIntimacyId()
            // This branch runs even without a tap, so any map update while the partner id is
            // missing shows the toast.
            if (intimacyId == null) {
                ToastHelper.showToast(ResourceUtil.getString(com.lanlatix.weparty.R.string.room_not_in_room))
                roomAttrViewModel?.getRelationShipRoom(false)
                return@observe
            }
            if (!isRunRoom) {
                return@observe
            }
            // Cleared before the result check, so one tap causes at most one navigation even if
            // the request failed.
            isRunRoom = false
            if (result is Result2.Success) {
                // The partner counts as in a room when the returned map holds an entry for their
                // id.
                if (result.data[intimacyId] != null) {
                    Router.createRequest(currentActivity, "/room")
                        .put("extra_enter_room_info",EnterRoomInfo(roomId, JoinRoomFrom.BETTING_PK.from))
                        .navigate()
                } else {
                    ToastHelper.showToast(ResourceUtil.getString(com.lanlatix.weparty.R.string.room_not_in_room))
                    roomAttrViewModel?.getRelationShipRoom(false)
                }
            }
        }
    }
}

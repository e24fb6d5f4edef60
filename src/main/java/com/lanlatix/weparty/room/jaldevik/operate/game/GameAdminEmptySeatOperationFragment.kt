/*
 * Shows a bottom sheet of actions for an empty seat in a game room, filtered by the admin
 * permission settings. loadData builds the rows: Join always comes first, and Invite and
 * Mute/Unmute appear only when RoomAdminPermissionSetting grants them. Rows render through the
 * MultiTypeAdapter set up in initViews, and each click comes back through onOperateItemClick,
 * which dispatches on the item's subtype. The caller sets micIndex and game before showing the
 * sheet. Seat state is read from the activity-scoped RoomSeatViewModel at both build time and
 * click time.
 */
package com.lanlatix.weparty.room.jaldevik.operate.game

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.data.LazyUtils
import app.room.binding.OperateListBinding as FragmentSeatEmptyAdminOperationBinding
import app.room.operate.OperateItemAdapter
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.weparty.commonui.widget.BottomDialogFragment
import com.lanlatix.weparty.module.level.LevelModule
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.room.data.MicOperate
import com.lanlatix.weparty.room.sdk.data.MicIndex
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.data.AdminPermissionSetting
import com.lanlatix.weparty.room.datasource.local.RoomAdminPermissionSetting
import com.lanlatix.weparty.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.weparty.room.jaldevik.operate.OperateItem
import com.lanlatix.weparty.room.jaldevik.operate.OperateItemClickListener
import com.lanlatix.weparty.room.jaldevik.viewmodel.RoomSeatViewModel
import com.lanlatix.weparty.room.sdk.service.getRoomService
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import viewmodel.ToastHelper

class GameAdminEmptySeatOperationFragment : BottomDialogFragment(R.layout.fragment_seat_empty_admin_operation), OperateItemClickListener {

    private val binding by viewBinding(FragmentSeatEmptyAdminOperationBinding::bind)

    // 麦位序号
    var micIndex: MicIndex? = null
    /**
     * A null micIndex falls back to MIC_OFF, so seat lookups and operations always receive a
     * non-null index.
     */
    private val opMicIndex get() = micIndex ?: MicIndex.MIC_OFF
    // 游戏类型
    var game = 0

    private val adapter by LazyUtils.lazyUnsynchronized {
        MultiTypeAdapter()
    }

    /**
     * Scoped to the activity, so seat state is shared with the hosting room screen rather than
     * held by this sheet.
     */
    private val seatViewModel: RoomSeatViewModel by activityViewModels { RoomViewModelFactory() }

    private val memberViewModel: RoomMemberViewModel by viewModels { RoomViewModelFactory() }

    override val fgTag: String = TAG

    override fun initViews() {
        super.initViews()
        binding.cancelText.setOnClickListener { dismiss() }
        binding.operateList.run {
            layoutManager = LinearLayoutManager(this@GameAdminEmptySeatOperationFragment.context, LinearLayoutManager.VERTICAL, false)
            adapter = this@GameAdminEmptySeatOperationFragment.adapter
        }
        // Without this registration the adapter has no binder for OperateItem rows.
        adapter.register(OperateItem::class.java, OperateItemAdapter(this))
    }

    override fun loadData() {
        super.loadData()
        val seatInfo = seatViewModel.findJaldeVikInfo(opMicIndex)
        val operateList = mutableListOf<OperateItem>()
        val adminPermissionSetting = RoomAdminPermissionSetting
        // 邀请上麦
        if (adminPermissionSetting.hasPermission(AdminPermissionSetting.INVITE_MIC)) {
            operateList.add(OperateItem.InviteItem())
        }
        // 禁麦/取消禁麦
        if (adminPermissionSetting.hasPermission(AdminPermissionSetting.FORBIDDEN_MIC)) {
            val muteItem = OperateItem.MuteItem()
            // If the seat is currently muted, the row reads unmute; tapping it then sends
            // MIC_UN_MUTE.
            muteItem.stringRes = if (seatInfo.isMute) com.lanlatix.weparty.R.string.common_un_mute else com.lanlatix.weparty.R.string.common_mute
            operateList.add(muteItem)
        }
        // Inserted at index 0 after the permission checks, so with both permissions the order is
        // Join, Invite, Mute.
        operateList.add(0, OperateItem.JoinItem())
        // The whole list is replaced and fully redrawn on each load.
        adapter.setItems(ArrayList<Any>(operateList))
        adapter.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Router injection runs here, before any click handler can use Router.
        Router.instance.inject(this)
    }

    override fun onOperateItemClick(operateItem: OperateItem) {
        // While this returns true, every click is ignored and the sheet stays open.
        if (LevelModule.isLevelEnabled()) {
            return
        }
        if (operateItem is OperateItem.InviteItem) {
            // Without room game info the invite dialog is not opened.
            val gameInfo = getRoomService().roomGameController.getRoomGameInfo() ?: return
            (Router.instance.createInstanceByPath("/room/game_invite") as? BottomDialogFragment)?.run {
                val bundle = Bundle()
                bundle.putSerializable("extra_mic_seat_index", this@GameAdminEmptySeatOperationFragment.micIndex)
                bundle.putInt( "game_type", gameInfo.game)
                bundle.putInt( "game_room_type", gameInfo.gameType)
                arguments = bundle
                show(this@GameAdminEmptySeatOperationFragment.childFragmentManager)
            }
        } else if (operateItem is OperateItem.MuteItem) {
            // Re-reads the seat at click time, so the toggle follows the current mute state rather
            // than the state when the list was built.
            val seatInfo = seatViewModel.findJaldeVikInfo(opMicIndex)
            if (seatInfo.isMute) {
                seatViewModel.seatOperate(MicOperate.MIC_UN_MUTE, opMicIndex)
            } else {
                seatViewModel.seatOperate(MicOperate.MIC_MUTE, opMicIndex)
            }
            dismiss()
        } else if (operateItem is OperateItem.JoinItem) {
            showLoading()
            val result = seatViewModel.joinRoomGameMatching(game, opMicIndex, ProfileModule.getCurrentUid())
            // Whatever value is emitted, loading and the sheet are dismissed and the value is
            // passed to showFailure.
            result.observe(viewLifecycleOwner) {
                dismissLoading()
                dismiss()
                ToastHelper.showFailure(it)
            }
        }
    }

    companion object {
        const val TAG = "GameAdminEmptySeatOperationFragment"
    }
}

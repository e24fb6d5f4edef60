/*
 * Shows a bottom sheet of admin actions for one empty seat and carries them out through the
 * activity-scoped RoomSeatViewModel. The caller sets micIndex before the sheet is shown. loadData
 * reads that seat's mute and lock state to pick each entry's label, and it lists only the entries
 * the admin's permissions allow. onOperateItemClick routes a click by item type: it reads the seat
 * state again and sends the matching MicOperate for the same seat, or it opens SeatInviteFragment
 * to invite someone.
 */
package com.lanlatix.weparty.room.jaldevik.operate

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.mvvm.view.ViewBindings
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.weparty.commonui.widget.BottomDialogFragment
import com.lanlatix.weparty.module.level.LevelModule
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.room.data.MicOperate
import com.lanlatix.weparty.room.sdk.data.MicIndex
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.data.AdminPermissionSetting
import app.room.binding.OperateListBinding as FragmentSeatEmptyAdminOperationBinding
import com.lanlatix.weparty.room.datasource.local.RoomAdminPermissionSetting
import com.lanlatix.weparty.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.weparty.room.jaldevik.invite.SeatInviteFragment
import com.lanlatix.weparty.room.jaldevik.viewmodel.RoomSeatViewModel
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import app.common.data.LazyUtils
import app.room.operate.OperateItemAdapter

class AdminEmptySeatOperationFragment : BottomDialogFragment(R.layout.fragment_seat_empty_admin_operation),
    OperateItemClickListener {

    companion object {
        const val TAG = "AdminEmptySeatOperationFragment"
    }

    override val fgTag: String = TAG

    private val binding by ViewBindings.viewBinding(this, FragmentSeatEmptyAdminOperationBinding::bind)

    private val adapter by LazyUtils.lazyUnsynchronized { MultiTypeAdapter() }

    /**
     * Scoped to the activity, so seat state and seat operations are shared with any other fragment
     * of that activity that uses activityViewModels.
     */
    private val seatViewModel by activityViewModels<RoomSeatViewModel> {
        RoomViewModelFactory()
    }

    private val memberViewModel by viewModels<RoomMemberViewModel> {
        RoomViewModelFactory()
    }

    /**
     * Seat this sheet acts on, set by the caller. If it is left null, seat operations fall back to
     * MIC_OFF through opMicIndex, while the invite path passes this raw value, null included.
     */
    var micIndex : MicIndex? = null

    private val opMicIndex: MicIndex
        get() = micIndex ?: MicIndex.MIC_OFF

    override fun initViews() {
        super.initViews()
        with(binding) {
            cancelText.setOnClickListener { dismiss() }
            operateList.layoutManager = LinearLayoutManager(context)
            // Clicks from OperateItemAdapter come back to this fragment through
            // OperateItemClickListener.
            adapter.register(OperateItem::class, OperateItemAdapter(this@AdminEmptySeatOperationFragment))
            operateList.adapter = adapter
        }
    }

    override fun loadData() {
        super.loadData()
        val jaldeVikInfo = seatViewModel.findJaldeVikInfo(opMicIndex)
        val list = ArrayList<OperateItem>()
        // Each entry depends on a permission. With both permissions the final order is on-mic,
        // invite, mute, lock. With neither permission, only on-mic remains.
        if (RoomAdminPermissionSetting.hasPermission(AdminPermissionSetting.INVITE_MIC)) {
            list.add(OperateItem.InviteItem())
        }
        // The mute entry and the lock entry both depend on the FORBIDDEN_MIC permission alone.
        // Each label names the action that would flip the seat's current state, so a muted seat
        // shows un-mute.
        if (RoomAdminPermissionSetting.hasPermission(AdminPermissionSetting.FORBIDDEN_MIC)) {
            list.add(OperateItem.MuteItem().apply {
                stringRes = if (jaldeVikInfo.isMute) {
                    com.lanlatix.weparty.R.string.common_un_mute
                } else {
                    com.lanlatix.weparty.R.string.common_mute
                }
            })
            list.add(OperateItem.LockItem().apply {
                stringRes = if (jaldeVikInfo.isLock) {
                    com.lanlatix.weparty.R.string.common_un_lock
                } else {
                    com.lanlatix.weparty.R.string.common_lock
                }
            })
        }
        // Inserted at index 0 after the permission checks, so the on-mic entry is always present
        // and always first.
        list.add(0, OperateItem.OnMicItem())
        // The list is copied into an ArrayList<Any> to match the adapter's item type, and the
        // whole list is then redrawn.
        adapter.setItems(ArrayList<Any>(list))
        adapter.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    override fun onOperateItemClick(operateItem: OperateItem) {
        // Every action is ignored while LevelModule.isLevelEnabled() returns true, and the sheet
        // stays open.
        if (LevelModule.isLevelEnabled()) return

        if (operateItem is OperateItem.InviteItem) {
            // 邀请上麦
            val args = Bundle().apply {
                // The seat index goes to SeatInviteFragment under this key as a Serializable.
                putSerializable("extra_mic_seat_index", micIndex)
            }
            SeatInviteFragment::class.java.newInstance().apply {
                arguments = args
            }.show(childFragmentManager)
        } else if (operateItem is OperateItem.LockItem) {
            // 锁座
            val jaldeVikInfo = seatViewModel.findJaldeVikInfo(opMicIndex)
            // The state is read again at click time instead of being reused from loadData. The
            // toggle therefore follows the seat's current lock state, even if that state changed
            // after the list was built.
            if (jaldeVikInfo.isLock) {
                seatViewModel.seatOperate(MicOperate.MIC_UN_LOCK, opMicIndex)
            } else {
                seatViewModel.seatOperate(MicOperate.MIC_LOCK, opMicIndex)
            }
            dismiss()
        } else if (operateItem is OperateItem.MuteItem) {
            // 静音麦位
            val jaldeVikInfo = seatViewModel.findJaldeVikInfo(opMicIndex)
            if (jaldeVikInfo.isMute) {
                seatViewModel.seatOperate(MicOperate.MIC_UN_MUTE, opMicIndex)
            } else {
                seatViewModel.seatOperate(MicOperate.MIC_MUTE, opMicIndex)
            }
            dismiss()
        } else if (operateItem is OperateItem.OnMicItem) {
            // 上麦
            seatViewModel.seatOperate(MicOperate.MIC_ON, opMicIndex, ProfileModule.getCurrentUid())
            // Requests that the current user, identified by uid, take this seat, and then closes
            // the sheet.
            dismiss()
        }
    }

}

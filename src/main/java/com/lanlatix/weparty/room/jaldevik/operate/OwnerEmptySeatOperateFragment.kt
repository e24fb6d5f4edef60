/*
 * Bottom sheet that lists the actions an owner can take on one empty seat. In onCreate, Router
 * injection fills micIndex from the arguments. initViews wires the list to OperateItemAdapter,
 * with this fragment as the click listener. loadData reads the seat's lock and mute state from the
 * activity-scoped RoomSeatViewModel and builds the items from it. A tap reaches
 * onOperateItemClick, which either opens the invite sheet or sends a seat operation through the
 * view model and closes.
 */
package com.lanlatix.weparty.room.jaldevik.operate

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.weparty.commonui.widget.BottomDialogFragment
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.room.data.MicOperate
import com.lanlatix.weparty.room.sdk.data.MicIndex
import com.lanlatix.weparty.room.R
import app.room.binding.OperateListBinding2 as FragmentSeatEmptyOwnerOperateBinding
import com.lanlatix.weparty.room.jaldevik.invite.SeatInviteFragment
import com.lanlatix.weparty.room.jaldevik.viewmodel.RoomSeatViewModel
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import app.room.operate.OperateItemAdapter
import app.common.data.lazyUnsynchronized

class OwnerEmptySeatOperateFragment : BottomDialogFragment(R.layout.fragment_seat_empty_owner_operate), OperateItemClickListener {

    companion object {
        const val TAG = "OwnerEmptySeatOperateFragment"
    }

    override val fgTag: String
        get() = TAG

    private val binding by viewBinding(FragmentSeatEmptyOwnerOperateBinding::bind)

    private val adapter by lazyUnsynchronized { MultiTypeAdapter() }

    private val seatViewModel by activityViewModels<RoomSeatViewModel> { RoomViewModelFactory() }

    /**
     * OwnerEmptySeatOperateFragment_IBinder writes this from the arguments. It stays null when no
     * seat index was passed.
     */
    var micIndex: MicIndex? = null

    /**
     * Falls back to MicIndex.MIC_OFF, so the view-model calls always receive a non-null index.
     */
    private val opMicIndex: MicIndex
        get() = micIndex ?: MicIndex.MIC_OFF

    override fun initViews() {
        super.initViews()
        binding.cancelBtn.setOnClickListener {
            dismiss()
        }

        binding.operateList.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        adapter.register(OperateItem::class.java, OperateItemAdapter(this))
        binding.operateList.adapter = adapter
    }

    override fun loadData() {
        super.loadData()
        // State is read once here, so the labels reflect the seat as it was when the list loaded.
        val jaldeVik = seatViewModel.findJaldeVikInfo(opMicIndex)
        val items = mutableListOf<OperateItem>()
        if (!jaldeVik.isLock) {
            // 不在锁麦状态下，才显示该item
            items.add(OperateItem.OnMicItem())
        }
        items.add(OperateItem.InviteItem())
        // The label toggles: a locked seat shows unlock, otherwise lock. MuteItem below follows
        // the same rule with the mute state.
        items.add(OperateItem.LockItem().apply {
            stringRes = if (jaldeVik.isLock) com.lanlatix.weparty.R.string.common_un_lock
            else com.lanlatix.weparty.R.string.common_lock
        })
        items.add(OperateItem.MuteItem().apply {
            stringRes = if (jaldeVik.isMute) com.lanlatix.weparty.R.string.common_un_mute
            else com.lanlatix.weparty.R.string.common_mute
        })
        // Copies into a new list typed Any for the adapter, then redraws the whole list.
        adapter.setItems(ArrayList<Any>(items))
        adapter.notifyDataSetChanged()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        Router.instance.inject(this)
    }

    override fun onOperateItemClick(operateItem: OperateItem) {
        if (operateItem is OperateItem.InviteItem) {
            val args = Bundle().apply {
                // Passes the raw micIndex, which may be null, not the MIC_OFF fallback. This sheet
                // is not dismissed, and the invite opens as its child.
                putSerializable("extra_mic_seat_index", micIndex)
            }
            val invite = SeatInviteFragment::class.java.newInstance()
            invite.arguments = args
            invite.show(childFragmentManager)
        } else if (operateItem is OperateItem.LockItem) {
            // Re-reads the lock state at tap time instead of trusting the label, so the request
            // matches the seat's current state.
            val jaldeVik = seatViewModel.findJaldeVikInfo(opMicIndex)
            if (jaldeVik.isLock) {
                seatViewModel.seatOperate(MicOperate.MIC_UN_LOCK, opMicIndex)
            } else {
                seatViewModel.seatOperate(MicOperate.MIC_LOCK, opMicIndex)
            }
            dismiss()
        } else if (operateItem is OperateItem.MuteItem) {
            val jaldeVik = seatViewModel.findJaldeVikInfo(opMicIndex)
            if (jaldeVik.isMute) {
                seatViewModel.seatOperate(MicOperate.MIC_UN_MUTE, opMicIndex)
            } else {
                seatViewModel.seatOperate(MicOperate.MIC_MUTE, opMicIndex)
            }
            dismiss()
        } else if (operateItem is OperateItem.OnMicItem) {
            // Only this branch passes a uid, placing the current user on the seat.
            seatViewModel.seatOperate(MicOperate.MIC_ON, opMicIndex, ProfileModule.getCurrentUid())
            dismiss()
        }
    }

}

/*
 * Bottom-sheet dialog that offers actions for an empty mic seat in a game room. In onCreate,
 * Router injection fills micIndex and game from the arguments, which later steps read. initViews
 * wires a RecyclerView whose OperateItemAdapter reports clicks back to this fragment. loadData
 * builds the action list from the seat's lock and mute state in the activity-scoped
 * RoomSeatViewModel. Clicks then open the invite dialog, toggle mute, or start a join request.
 */
package com.lanlatix.weparty.room.jaldevik.operate.game

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.data.lazyUnsynchronized
import app.room.binding.OperateListBinding2
import app.room.operate.OperateItemAdapter
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.weparty.commonui.widget.BottomDialogFragment
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.room.data.MicOperate
import com.lanlatix.weparty.room.sdk.data.MicIndex
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.jaldevik.operate.OperateItem
import com.lanlatix.weparty.room.jaldevik.operate.OperateItemClickListener
import com.lanlatix.weparty.room.jaldevik.viewmodel.RoomSeatViewModel
import com.lanlatix.weparty.room.sdk.service.getRoomService
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import viewmodel.ToastHelper

/**
 * 选择空麦位操作
 *
 */
class GameOwnerEmptySeatOperateFragment : BottomDialogFragment(R.layout.fragment_seat_empty_owner_operate), OperateItemClickListener {

    override val fgTag: String = TAG

    companion object {
        const val TAG = "GameOwnerEmptySeatOperateFragment"
    }

    private val binding: OperateListBinding2 by viewBinding(OperateListBinding2::bind)

    /**
     * Stays 0 unless the "game_type" argument is injected; it is the game passed to
     * joinRoomGameMatching.
     */
    var game = 0

    var micIndex: MicIndex? = null
    /**
     * Falls back to MIC_OFF when no seat index arrived, so seat lookups and operations never get
     * null; the invite bundle still passes the raw, possibly null, micIndex.
     */
    private val opMicIndex: MicIndex
        get() = micIndex ?: MicIndex.MIC_OFF

    private val adapter: MultiTypeAdapter by lazyUnsynchronized {
        MultiTypeAdapter()
    }

    private val seatViewModel: RoomSeatViewModel by activityViewModels { RoomViewModelFactory() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills micIndex and game from the "extra_mic_seat_index" and "game_type" arguments,
        // leaving each field unchanged when there are no arguments.
        Router.instance.inject(this)
    }

    override fun initViews() {
        super.initViews()
        binding.cancelBtn.setOnClickListener { dismiss() }

        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.operateList.layoutManager = layoutManager
        // Passing this fragment as the listener routes row clicks to onOperateItemClick.
        adapter.register(OperateItem::class.java, OperateItemAdapter(this))
        binding.operateList.adapter = adapter
    }

    override fun loadData() {
        super.loadData()
        // Seat state is read once, so the list shows the lock and mute state at load time.
        val seatInfo = seatViewModel.findJaldeVikInfo(opMicIndex)
        val items = mutableListOf<OperateItem>()
        // 非锁麦可以上麦
        if (!seatInfo.isLock) {
            items.add(OperateItem.JoinItem())
        }
        items.add(OperateItem.InviteItem())
        // The label offers the opposite action: a muted seat shows "unmute".
        items.add(OperateItem.MuteItem().apply { stringRes = if (seatInfo.isMute) com.lanlatix.weparty.R.string.common_un_mute else com.lanlatix.weparty.R.string.common_mute })
        adapter.setItems(ArrayList<Any>(items))
        adapter.notifyDataSetChanged()
    }

    override fun onOperateItemClick(operateItem: OperateItem) {
        if (operateItem is OperateItem.InviteItem) {
            // Without current room game info, the invite click does nothing and the dialog stays
            // open.
            val room = getRoomService().roomGameController.getRoomGameInfo()?:return
            Router.instance.createInstanceByPath<BottomDialogFragment>("/room/game_invite")?.let {
                val bundle = Bundle().apply {
                    putSerializable("extra_mic_seat_index", micIndex)
                    putInt("game_type", room.game)
                    putInt("game_room_type", room.gameType)
                }
                it.arguments = bundle
                it.show(childFragmentManager)
            }
        } else if (operateItem is OperateItem.MuteItem) {
            // Mute state is re-read at click time, so the toggle follows the seat's current state
            // rather than the label built in loadData.
            if (seatViewModel.findJaldeVikInfo(opMicIndex).isMute) {
                seatViewModel.seatOperate(MicOperate.MIC_UN_MUTE, opMicIndex)
            } else {
                seatViewModel.seatOperate(MicOperate.MIC_MUTE, opMicIndex)
            }
            dismiss()
        } else if (operateItem is OperateItem.JoinItem) {
            showLoading()
            val result = seatViewModel.joinRoomGameMatching(game, opMicIndex, ProfileModule.getCurrentUid())
            // Tied to viewLifecycleOwner, so no result is handled after the view is destroyed;
            // each result hides loading, closes the dialog and goes to showFailure.
            result.observe(viewLifecycleOwner) { res ->
                dismissLoading()
                dismiss()
                ToastHelper.showFailure(res)
            }
        }
    }
}

/*
 * Shows a bottom dialog where the user picks the room's mic layout, and sends the choice to the
 * seat view model. The list is built from four fixed layouts, then the layouts unlocked by room
 * level, then an optional wedding layout at the top. An item is marked selected when its layout
 * equals the current mic mode. loadData builds the first list and asks for the wedding config, and
 * the observers rebuild or update the list as config, mode and room-level data arrive. A click
 * goes to changeRoomMicLayout, and the result comes back as a toast that also closes the dialog on
 * success.
 */
package com.lanlatix.weparty.room.attr.setting

import room.theme.RoomThemeAdapter
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.mvvm.view.viewBinding as fragmentViewBinding
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.commonui.widget.BottomDialogFragment
import com.lanlatix.weparty.module.game.GameModule
import com.lanlatix.weparty.module.level.LevelModule
import com.lanlatix.weparty.module.level.roomlevel.data.RoomLevelConfigType
import com.lanlatix.weparty.module.level.roomlevel.data.RoomLevelMicLayoutType
import com.lanlatix.weparty.module.room.data.RoomMicMode
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.attr.viewmodel.RoomAttrViewModel
import com.lanlatix.weparty.room.jaldevik.viewmodel.RoomSeatViewModel
import com.lanlatix.weparty.room.sdk.service.getRoomService
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import app.common.data.lazyUnsynchronized
import app.room.binding.MicLayoutSelectBinding
import app.room.listener2.RoomMicLayoutItemClickListener as RoomMicLayoutListener
import app.room.notify.RoomMicLayoutItemData
import app.util.resource.ResourceUtil
import viewmodel.ToastHelper.showToast
import viewmodel.ToastHelper.showToastRes

class RoomMicLayoutSelectFragment : BottomDialogFragment(R.layout.fragment_mic_layout_select), RoomMicLayoutListener {

    companion object {
        private const val TAG = "RoomMicLayoutSelectFragment"
    }

    override val fgTag: String
        get() = TAG

    private val binding by fragmentViewBinding { MicLayoutSelectBinding.bind(it) }
    private val listAdapter by lazyUnsynchronized { MultiTypeListAdapter<RoomMicLayoutItemData>() }
    /**
     * Replaced as a whole on load and on mode change, and changed in place by addWeddingLayout and
     * by the lock update, so each adapter push sends its current contents.
     */
    private var micLayoutList = mutableListOf<RoomMicLayoutItemData>()

    private val seatController by lazy { getRoomService().seatController }
    private val attrViewModel: RoomAttrViewModel by activityViewModels { RoomViewModelFactory() }
    private val roomSeatViewModel: RoomSeatViewModel by activityViewModels { RoomViewModelFactory() }

    // Puts the wedding layout at the top of the list when the room allows it and it is not there yet.
    private fun addWeddingLayout() {
        val currentMode = seatController.currentMicMode
        val weddingAllowed = roomSeatViewModel.isWeddingMicModeAllowed()
        // Needs a non-empty list, which holds because baseMicLayouts always adds four items before
        // this is called.
        val firstLayout = micLayoutList[0].layout
        // Checking the first item keeps the wedding entry from being added twice when this runs
        // again after roomConfigLiveData fires.
        if (weddingAllowed && firstLayout != RoomMicMode.ROOM_MIC_WEDDING_ROOM) {
            micLayoutList.add(
                0,
                RoomMicLayoutItemData(
                    RoomMicMode.ROOM_MIC_WEDDING_ROOM,
                    currentMode == RoomMicMode.ROOM_MIC_WEDDING_LAYOUT
                )
            )
        }
    }

    /**
     * Fixed order of 8, 12, 15 and 20 seats. At most one item is selected, and none when
     * currentMode is not one of these four.
     */
    private fun baseMicLayouts(currentMode: RoomMicMode): List<RoomMicLayoutItemData> {
        return listOf(
            RoomMicLayoutItemData(
                RoomMicMode.ROOM_MIC_8_LAYOUT,
                currentMode == RoomMicMode.ROOM_MIC_8_LAYOUT
            ),
            RoomMicLayoutItemData(
                RoomMicMode.ROOM_MIC_12_LAYOUT,
                currentMode == RoomMicMode.ROOM_MIC_12_LAYOUT
            ),
            RoomMicLayoutItemData(
                RoomMicMode.ROOM_MIC_15_LAYOUT,
                currentMode == RoomMicMode.ROOM_MIC_15_LAYOUT
            ),
            RoomMicLayoutItemData(
                RoomMicMode.ROOM_MIC_20_LAYOUT,
                currentMode == RoomMicMode.ROOM_MIC_20_LAYOUT
            )
        )
    }

    // Layouts unlocked by room level; reward items of other types are skipped.
    private fun roomLevelMicLayout(currentMode: RoomMicMode) =
        LevelModule.getRewardItems(RoomLevelConfigType.ROOM_MIC_LAYOUT)
            .mapNotNull { item ->
                when (item.typeMode) {
                    // The reward level is kept as unLockLevel so the room-level observer can
                    // decide whether the item is locked.
                    RoomLevelMicLayoutType.STAR.value ->
                        RoomMicLayoutItemData(RoomMicMode.ROOM_MIC_STAR_LAYOUT, currentMode == RoomMicMode.ROOM_MIC_STAR_LAYOUT, unLockLevel = item.level)

                    RoomLevelMicLayoutType.HEART.value ->
                        RoomMicLayoutItemData(RoomMicMode.ROOM_MIC_HEART_LAYOUT, currentMode == RoomMicMode.ROOM_MIC_HEART_LAYOUT, unLockLevel = item.level)

                    else -> null
                }
            }

    override fun initViews() {
        super.initViews()
        binding.micLayoutSelectList.let {
            // Passing this fragment to the item adapter routes item clicks back to
            // onRoomMicLayoutItemClick.
            listAdapter.register(RoomMicLayoutItemData::class.java, RoomThemeAdapter(this))
            it.layoutManager = LinearLayoutManager(it.context, RecyclerView.VERTICAL, false)
            it.adapter = listAdapter
        }
    }

    override fun loadData() {
        super.loadData()
        val currentMode = seatController.currentMicMode
        // Requests the wedding config. Its reply comes through roomConfigLiveData, whose observer
        // calls addWeddingLayout again, so the call below only uses whatever is already known.
        roomSeatViewModel.getWeddingMicModeAllowConfig()

        micLayoutList = buildList {
            addAll(baseMicLayouts(currentMode))
            addAll(roomLevelMicLayout(currentMode))
        }.toMutableList()

        addWeddingLayout()
        listAdapter.addAll(micLayoutList)
    }

    override fun observeViewModel() {
        super.observeViewModel()

        roomSeatViewModel.roomConfigLiveData.observePending(this) {
            addWeddingLayout()
            listAdapter.submitList(micLayoutList, true)
        }

        // second holds the success flag of a layout change started by onRoomMicLayoutItemClick.
        roomSeatViewModel.micLayoutLiveData.observePending(viewLifecycleOwner) {
            if (it.second) {
                showToast("${ResourceUtil.getString(com.lanlatix.weparty.R.string.common_success)}")
                dismiss()
            } else {
                showToast("${ResourceUtil.getString(com.lanlatix.weparty.R.string.common_failed)}")
            }
        }

        roomSeatViewModel.micModeLayoutLiveData.observe(viewLifecycleOwner) {
            // A switch to video-room mode closes the dialog. Any other mode rebuilds the list with
            // it.second as the current mode, so the selected mark moves to the new layout.
            if (it.first == RoomMicMode.ROOM_MIC_VIDEO_ROOM) {
                dismiss()
            } else {
                micLayoutList = buildList {
                    addAll(baseMicLayouts(it.second))
                    addAll(roomLevelMicLayout(it.second))
                }.toMutableList()

                addWeddingLayout()
                listAdapter.addAll(micLayoutList)
            }
        }

        // A layout stays locked while the room level is below its unlock level.
        attrViewModel.getRoomLevelConfig().observe(viewLifecycleOwner) {
            // A null room level counts as 0, and so does a missing unlock level. For example, at
            // room level 3 an item with unLockLevel 5 is locked because 3 < 5, while a base item
            // compares 3 < 0 and stays unlocked.
            micLayoutList.forEach { layoutItem ->
                layoutItem.isLock = (it?.level ?: 0) < (layoutItem.unLockLevel ?: 0)
            }
            listAdapter.addAll(micLayoutList)
        }
    }

    override fun onRoomMicLayoutItemClick(item: RoomMicLayoutItemData) {
        // Clicking the layout already in use does nothing.
        if (item.selected) {
            return
        }

        // Switching is blocked while GameModule reports a game type, and the user sees a toast.
        if (GameModule.getGameType() != null) {
            showToastRes(R.string.room_switch_mic_mode_when_pk)
            return
        }
        if (LevelModule.isLevelEnabled()) {
            return
        }

        // The outcome arrives through micLayoutLiveData, which shows a toast for it.
        roomSeatViewModel.changeRoomMicLayout(item.layout)
    }
}

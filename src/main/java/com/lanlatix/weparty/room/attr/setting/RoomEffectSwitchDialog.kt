/*
 * A bottom-sheet dialog that lists a room's effect configuration switches and saves each toggle.
 * Loading data builds one RoomConfigSwitchData per effect config type, reading its state from the
 * view model and passing false as the second argument only for the room decoration type. Toggling
 * a row calls back into onSwitchChanged, which sends the update and then writes the resulting
 * state into the matching rows and redraws them.
 */
package com.lanlatix.weparty.room.attr.setting

import room.theme.GlobalConfigSwitchAdapter
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.ext.toInt
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.commonui.widget.BottomDialogFragment
import com.lanlatix.weparty.config.GlobalConfigType
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.attr.viewmodel.RoomAttrViewModel
import com.lanlatix.weparty.room.databinding.DialogRoomEffectSwitchBinding
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import app.common.data.Result2 as Result
import app.common.data.lazyUnsynchronized
import app.room.api2.RoomConfigLists
import app.room.api2.RoomConfigSwitchData
import viewmodel.ToastHelper.showToast

class RoomEffectSwitchDialog : BottomDialogFragment(R.layout.dialog_room_effect_switch), GlobalConfigSwitchAdapter.SwitchChangeListener {

    private val binding by viewBinding(DialogRoomEffectSwitchBinding::bind)

    private val attrViewModel by viewModels<RoomAttrViewModel> { RoomViewModelFactory() }

    val listAdapter by lazyUnsynchronized { MultiTypeListAdapter<RoomConfigSwitchData>() }

    override fun initViews() {
        super.initViews()
        // Passing this dialog as the listener routes every row toggle to onSwitchChanged.
        listAdapter.register(RoomConfigSwitchData::class.java, GlobalConfigSwitchAdapter(this))
        binding.switchRv.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = listAdapter
        }
    }

    override fun loadData() {
        super.loadData()
        listAdapter.submitItems(RoomConfigLists.effectConfigTypes().map {
            RoomConfigSwitchData(it, attrViewModel.getRoomConfigSwitch(it.value, it != GlobalConfigType.GLOBAL_ROOM_DECORATION_CONFIG))
        })
    }

    override fun onSwitchChanged(configType: GlobalConfigType, open: Boolean) {
        // Observing with viewLifecycleOwner stops result delivery once the dialog's view is
        // destroyed.
        attrViewModel.updateRoomConfig(configType.value, open.toInt().toString()).observe(viewLifecycleOwner, {
            // Worked example: a request for open = false that fails gives isOpen = (false ==
            // false) = true.
            val isSuccess = it is Result.Success
            // A failed request leaves the switch in the opposite of the requested state
            val isOpen = open == isSuccess
            val changedPositions = ArrayList<Int>()
            // Every row with the matching type is updated, not just the first; the safe cast skips
            // items of any other type.
            listAdapter.items.forEachIndexed { index, item ->
                val entityState = item as? RoomConfigSwitchData
                if (entityState != null && entityState.configType == configType) {
                    entityState.open = isOpen
                    changedPositions.add(index)
                }
            }
            // Rows are redrawn only after their open field is set, so rebinding shows the new
            // state.
            changedPositions.forEach { position ->
                listAdapter.notifyItemChanged(position)
            }
            // A toast appears only for a Failure result.
            if (it is Result.Failure) {
                showToast(it.error.msg)
            }
        })
    }
}

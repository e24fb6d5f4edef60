/*
 * Lets the user rename a room in a bottom dialog with a keyboard. loadData takes the current name
 * from the activity-scoped RoomAttrViewModel, stores it in currentRoomName and puts it in the edit
 * text. RoomNameTextWatcher enables the save button only when the trimmed text is non-empty and
 * differs from that stored name. Saving sends the trimmed text to the view model and observes the
 * result: success dismisses the dialog, failure shows a toast, and each observed value is reported
 * as a stat event.
 */
package com.lanlatix.weparty.room.attr.setting

import android.text.Editable
import android.text.TextWatcher
import androidx.fragment.app.activityViewModels
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.weparty.commonui.widget.KeyboardBottomDialogFragment
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.attr.viewmodel.RoomAttrViewModel
import com.lanlatix.weparty.room.databinding.FragmentRoomNameEditBinding
import com.lanlatix.weparty.room.stat.RoomSettingStatEvent
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import app.common.data.Result2
import viewmodel.ToastHelper

class RoomNameEditFragment : KeyboardBottomDialogFragment(R.layout.fragment_room_name_edit) {
    private val binding by viewBinding(FragmentRoomNameEditBinding::bind)
    private val attrViewModel by activityViewModels<RoomAttrViewModel> { RoomViewModelFactory() }

    /**
     * Baseline that the watcher compares edits against; it stays empty until loadData finds room
     * info.
     */
    private var currentRoomName = ""
    override val fgTag: String = TAG

    override fun initViews() {
        binding.editText.addTextChangedListener(RoomNameTextWatcher())

        binding.saveButton.setOnClickListener {
            val roomName = binding.editText.text.toString().trim()
            attrViewModel.updateRoomName(roomName).observe(viewLifecycleOwner) {
                var result = CommonEventValue.Result.SUCCESS
                var message = ""
                when (it) {
                    is Result2.Success -> {
                        dismiss()
                    }
                    is Result2.Failure -> {
                        ToastHelper.showFailure(it)
                        message= it.error.statError
                        result = CommonEventValue.Result.FAILED
                    }
                    else -> {}
                }
                // Runs for every emitted value; a value that is neither Success nor Failure keeps
                // the defaults SUCCESS and an empty message.
                RoomSettingStatEvent.reportActionResult(RoomSettingStatEvent.Action.EDIT_ROOM_NAME, result, message)
            }
        }
    }

    override fun loadData() {
        super.loadData()
        // When getRoomInfo returns null the field stays blank and currentRoomName stays empty, so
        // any non-blank text enables save.
        attrViewModel.getRoomInfo()?.let { roomInfo ->
            updateRoomName(roomInfo.roomName)
        }
    }

    override fun onResume() {
        super.onResume()
        binding.editText.requestFocus()
    }

    private fun updateRoomName(roomName: String) {
        // Set before setText, because setText fires afterTextChanged, which must see the new
        // baseline and so leaves save disabled.
        currentRoomName = roomName
        binding.editText.setText(roomName)
    }

    /**
     * Only afterTextChanged is written here; the other TextWatcher callbacks are delegated to the
     * proxy from nullTextWatcher, which does nothing.
     */
    private inner class RoomNameTextWatcher : TextWatcher by nullTextWatcher() {
        override fun afterTextChanged(s: Editable?) {
            if (s == null) {
                binding.saveButton.isEnabled = false
                return
            }
            val newRoomName = s.toString().trim()
            // With a stored name "Party", typing " Party " trims to "Party" and keeps save
            // disabled, while "Party2" enables it.
            if (newRoomName.isEmpty() || newRoomName == currentRoomName) {
                binding.saveButton.isEnabled = false
                return
            }
            binding.saveButton.isEnabled = true
        }
    }

    companion object {
        const val TAG = "RoomNameEditFragment"
    }
}

// No-op TextWatcher that receives the callbacks not overridden by the delegating watcher.
private fun nullTextWatcher(): TextWatcher =
    Proxy.newProxyInstance(
        TextWatcher::class.java.classLoader,
        arrayOf(TextWatcher::class.java),
        InvocationHandler { _, _, _ -> }
    ) as TextWatcher

/*
 * A bottom dialog for editing the room notice. loadData reads the room info from the
 * activity-scoped RoomAttrViewModel, records its notice and puts it into the edit field. A text
 * watcher enables the save button only when the trimmed text is non-empty and differs from that
 * recorded notice. Saving sends the trimmed text to the view model, dismisses on success or shows
 * a failure toast, and reports a stat event either way.
 */
package com.lanlatix.weparty.room.attr.setting

import android.text.Editable
import android.text.TextWatcher
import androidx.fragment.app.activityViewModels
import app.common.data.Result2
import app.room.binding.RoomNoticeEditBinding
import com.lanlatix.frame.ext.isViewBindingValid
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.weparty.commonui.widget.KeyboardBottomDialogFragment
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.attr.viewmodel.RoomAttrViewModel
import com.lanlatix.weparty.room.stat.RoomSettingStatEvent
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import java.lang.reflect.Proxy
import viewmodel.ToastHelper

class RoomNoticeEditFragment : KeyboardBottomDialogFragment(R.layout.fragment_room_notice_edit) {

    private val attrViewModel by activityViewModels<RoomAttrViewModel> {
        RoomViewModelFactory()
    }

    private val binding: RoomNoticeEditBinding by viewBinding(RoomNoticeEditBinding::bind)

    private var currentRoomNotice = ""

    // The callbacks not overridden here go to a proxy that does nothing.
    private class NoticeTextWatcher(private val fragment: RoomNoticeEditFragment) : TextWatcher by (Proxy.newProxyInstance(
        TextWatcher::class.java.classLoader,
        arrayOf(TextWatcher::class.java)
    ) { _, _, _ -> } as TextWatcher) {

        // Compares trimmed text, so with a recorded notice of "Hi", typing " Hi " keeps save
        // disabled, as does text that is only spaces.
        override fun afterTextChanged(text: Editable?) {
            if (text == null) {
                fragment.binding.saveBtn.isEnabled = false
            } else {
                val newRoomNotice = text.toString().trim()
                if (newRoomNotice.isEmpty() || newRoomNotice == fragment.currentRoomNotice) {
                    fragment.binding.saveBtn.isEnabled = false
                } else {
                    fragment.binding.saveBtn.isEnabled = true
                }
            }
        }
    }

    override fun initViews() {
        binding.editText.addTextChangedListener(NoticeTextWatcher(this))
        binding.saveBtn.setOnClickListener {
            // Returns without saving when isViewBindingValid reports false.
            val binding = if (isViewBindingValid()) { binding } else { return@setOnClickListener }
            val newRoomNotice = binding.editText.text.toString().trim()
            // Each click starts a new observation tied to the view lifecycle.
            attrViewModel.updateRoomNotice(newRoomNotice).observe(viewLifecycleOwner) { result ->
                var statResult = CommonEventValue.Result.SUCCESS
                var statError = ""
                when (result) {
                    is Result2.Success -> {
                        dismiss()
                    }
                    is Result2.Failure -> {
                        ToastHelper.showFailure(result)
                        statResult = CommonEventValue.Result.FAILED
                        statError = result.error.statError
                    }
                }
                RoomSettingStatEvent.reportActionResult(RoomSettingStatEvent.Action.EDIT_ROOM_ANNOUNCEMENT, statResult, statError)
            }
        }
    }

    private fun updateRoomNotice(roomNotice: String) {
        // Sets the recorded notice before setText, because setText fires afterTextChanged, which
        // compares against it; the loaded notice therefore leaves save disabled.
        currentRoomNotice = roomNotice
        binding.editText.setText(roomNotice)
    }

    override fun loadData() {
        super.loadData()
        attrViewModel.getRoomInfo()?.let {
            updateRoomNotice(it.roomNotice)
        }
    }

    override fun onResume() {
        super.onResume()
        binding.editText.requestFocus()
    }

    companion object {
        const val TAG = "RoomNoticeEditFragment"
    }

    override val fgTag: String = TAG
}

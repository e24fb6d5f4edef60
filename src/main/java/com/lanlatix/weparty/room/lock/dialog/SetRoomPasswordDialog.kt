/*
 * Bottom sheet that sets or changes the room password: a complete PIN enables the button, the
 * click sends the PIN through the activity-scoped RoomAttrViewModel, and on success the keyboard
 * is hidden, a tip dialog matching the mode appears on the host activity, and the sheet closes.
 */
package com.lanlatix.weparty.room.lock.dialog

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import app.common.data.Result2
import app.room.binding.SetPasswordBinding
import app.util.resource.ResourceUtil
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ViewUtils
import com.lanlatix.weparty.commonui.BaseActivity
import com.lanlatix.weparty.commonui.widget.KeyboardBottomDialogFragment
import com.lanlatix.weparty.commonui.widget.pinedittext.PinField
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.attr.viewmodel.RoomAttrViewModel
import com.lanlatix.weparty.room.lock.data.LockRoomResult
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import viewmodel.ToastHelper

internal class SetRoomPasswordDialog : KeyboardBottomDialogFragment(R.layout.dialog_set_room_password) {

    companion object {
        const val TAG = "SetRoomPasswordFragment"
    }

    override val fgTag: String = TAG

    private val binding by viewBinding(SetPasswordBinding::bind)

    /**
     * Scoped to the host activity, so other fragments of that activity share this instance.
     */
    private val attrViewModel by activityViewModels<RoomAttrViewModel> { RoomViewModelFactory() }
    /**
     * Only true selects the change-password title and result; false or null means first-time
     * locking.
     */
    var isChangeRoomPassword: Boolean? = true
    /**
     * Empty unless the PIN is complete, in step with the button's enabled state, so the button is
     * only enabled while this holds a full PIN.
     */
    var enteredPassword: String = ""

    private fun onSetPasswordClick() {
        // Non-success results leave the dialog open for another try; the tip is shown before
        // dismiss, while the fragment still has its activity.
        attrViewModel.setRoomPassword(enteredPassword).observe(viewLifecycleOwner) { result ->
            ToastHelper.showFailure(result)
            if (result is Result2.Success) {
                ViewUtils.hideKeyboard(binding.etPassword)
                if(isChangeRoomPassword==true){
                    showResultDialog(LockRoomResult.ChangePWDSuccess)
                }else{
                    showResultDialog(LockRoomResult.BeLocked)
                }

                dismiss()
            }
        }
    }
    private fun showResultDialog(result:LockRoomResult){
        // Without a BaseActivity host no tip is shown; Unlocked also falls to the empty branch.
        val activity = activity as? BaseActivity ?:return
        when(result){
            LockRoomResult.ChangePWDSuccess-> activity.showIconTipDialog(
                com.lanlatix.weparty.R.drawable.commonui_success_white_tick_ic, com.lanlatix.weparty.R.string.common_success
            )
            LockRoomResult.BeLocked-> activity.showIconTipDialog(R.drawable.room_lock_result_ic, com.lanlatix.weparty.R.string.common_success)
            else->{}
        }
    }

    override fun initViews() {
        super.initViews()
        binding.etPassword.requestFocus()
        // Example: isChangeRoomPassword = null shows the set-password title, the same as false.
        binding.dialogTitle.text = if(isChangeRoomPassword == true){ResourceUtil.getString(R.string.room_change_password)} else ResourceUtil.getString(R.string.room_set_password)
        binding.etPassword.setOnInputListener(object :
            PinField.OnInputListener {
            override fun onInput(isCompleted: Boolean, enteredText: String) {
                binding.setPwdBtn.isEnabled = isCompleted
                enteredPassword = if(isCompleted){enteredText}else{""}
            }
        })
        binding.setPwdBtn.setOnClickListener {
            onSetPasswordClick()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

}

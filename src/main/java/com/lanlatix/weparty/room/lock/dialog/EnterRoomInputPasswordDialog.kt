/*
 * Bottom sheet that collects a room PIN before entry: a complete PIN enables confirm, confirming
 * stores it in the room info and opens the room route, and dismissing without one can finish a
 * deep-link host.
 */
package com.lanlatix.weparty.room.lock.dialog

import android.content.DialogInterface
import android.os.Bundle
import app.room.binding.DialogPasswordBinding
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.router.RouterDeepLinkActivity
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.weparty.commonui.widget.KeyboardBottomDialogFragment
import com.lanlatix.weparty.commonui.widget.pinedittext.PinField
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.data.EnterRoomInfo

class EnterRoomInputPasswordDialog : KeyboardBottomDialogFragment(R.layout.dialog_enter_room_input_password) {
    private val binding by viewBinding(DialogPasswordBinding::bind)

    /**
     * Must be set before confirm, by the argument binder or a caller; while null, confirm does
     * nothing and the sheet stays open.
     */
    var enterRoomInfo: EnterRoomInfo? = null

    /**
     * Holds text only while the PIN is complete, otherwise empty, which onDismiss reads as leaving
     * without entering.
     */
    private var enterPassword = ""

    private fun onConfirmPwdClick() {
        val activity = activity ?: return
        val enterRoomInfo = enterRoomInfo ?: return
        enterRoomInfo.password = enterPassword
        // Passes along this dialog's own arguments with the updated room info, so the room route
        // receives the extras that launched the dialog.
        Router.createRequest(activity, "/room")
            .bundle(arguments ?: Bundle())
            .putExtra("extra_enter_room_info", enterRoomInfo)
            .navigate()
        dismiss()
    }

    override fun initViews() {
        super.initViews()
        binding.passwordField.requestFocus()
        binding.passwordField.setOnInputListener(object :
            PinField.OnInputListener {
            override fun onInput(isCompleted: Boolean, enteredText: String) {
                binding.confirmButton.isEnabled = isCompleted
                enterPassword = if(isCompleted){enteredText}else {""}
            }
        })
        //确认按钮
        binding.confirmButton.setOnClickListener {
            onConfirmPwdClick()
        }
    }

    override val fgTag: String = TAG

    companion object {
        const val TAG = "EnterRoomInputPasswordDialog"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // A confirmed PIN is non-empty, so only leaving without a full PIN finishes the deep-link
        // activity.
        if (enterPassword.isEmpty() && AppUtil.currentActivity() is RouterDeepLinkActivity) {
            AppUtil.currentActivity()?.finish()
        }
    }
}

/*
 * Shows a top-anchored dialog that lets the user close or minimize the current room. Close calls
 * the listener's onConfirm, first asking for confirmation when the user's mic index is a PK seat,
 * and minimize calls onCancel. Both paths null the listener and dismiss, so it fires at most once.
 * A tip for the last invited-bell notification is shown when that notification is active, and the
 * same flag sets the window height. newInstance attaches the listener.
 */
package com.lanlatix.weparty.room.minimize.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import activity.setGone
import activity.setVisible
import activity.setVisibleOrGone
import app.operation.OperationCallback
import databinding.DialogRoomCloseTipBinding
import app.util.resource.ResourceUtil
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.DensityUtil
import app.util.click.setClickListener
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.weparty.commonui.widget.data.CommonThemeColor
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.room.sdk.data.RoomType
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.invite.manager.invitedBellManager
import com.lanlatix.weparty.room.jaldevik.pk.PKSeatsTemplate
import com.lanlatix.weparty.room.sdk.service.getRoomService

class RoomCloseTipDialog : BaseDialogFragment(R.layout.dialog_room_close_tip) {

    var closeRoomActionListener: OperationCallback? = null

    private val binding: DialogRoomCloseTipBinding by viewBinding(DialogRoomCloseTipBinding::bind)

    override val fgTag: String = "RoomCloseTipDialog"

    /**
     * Read once when the dialog is constructed. Tip visibility and window height both use this
     * value, so they agree even if the notification state changes later.
     */
    private val canShowNextInvitedBellLayout = invitedBellManager.isLastNotifyActive()

    private fun initInvitedBellNextTip() {
        binding.invitedBellNextTipRootLayout.setVisibleOrGone(canShowNextInvitedBellLayout)
        binding.invitedBellNextTipRootLayout.setClickListener {
            // Passes dismiss so the manager can close this dialog when it handles the tap.
            invitedBellManager.clickInvitedBellHeadlineGo(::dismiss)
        }

        // The headline is bound only when lastNotify exists; visibility comes separately from
        // isLastNotifyActive.
        invitedBellManager.lastNotify?.let {
            binding.invitedBellNextTipLayout.showHeadline(it)
        }
    }

    override fun initViews() {
        super.initViews()

        // Room types other than these three leave clLeft as the layout defines it.
        when(getRoomService().seatController.getRoomType()) {
            RoomType.CLUB -> {
                binding.clLeft.setGone()
            }
            RoomType.CHAT, RoomType.MIC_GRAB -> {
                binding.clLeft.setVisible()
            }
            else -> {}
        }

        binding.btnClose.setOnClickListener {
            // Looks up the current user's mic index and checks it against PK seats; a user in a PK
            // seat must confirm before leaving.
            if (PKSeatsTemplate.isPkSeatAvailable(
                    getRoomService().seatController.getMicIndexByUserId(ProfileModule.getCurrentUid())
                )
            ) {
                CommonDialog.Builder()
                    .setMessage(ResourceUtil.getString(R.string.room_pk_leave_room_tip))
                    .setConfirmListener {
                        closeRoomActionListener?.onConfirm()
                        // Nulling the listener makes repeated taps before dismissal call nothing.
                        closeRoomActionListener = null
                        dismiss()
                    }
                    .setThemeColor(CommonThemeColor.PINK.value)
                    .setCancelable(true)
                    .show(childFragmentManager)
            } else {
                closeRoomActionListener?.onConfirm()
                closeRoomActionListener = null
                dismiss()
            }
        }
        binding.btnMinimize.setOnClickListener {
            // Minimizing reports onCancel instead of onConfirm.
            closeRoomActionListener?.onCancel()
            closeRoomActionListener = null
            dismiss()
        }

        initInvitedBellNextTip()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate so it applies when the dialog is built.
        setStyle(STYLE_NO_TITLE, com.lanlatix.weparty.R.style.FullScreenDialogTheme)
    }

    override fun onStart() {
        super.onStart()
        // Window attributes are applied here because the dialog and its window exist by this
        // point.
        resetDialogAttributes()
    }

    /**
     * 设置Dialog
     */
    private fun resetDialogAttributes() {
        val window = dialog?.window ?: return
        // 320 dp with the tip and 160 dp without; the status bar height is added because the
        // window sits at the top.
        val cHeight = DensityUtil.dp2px(if (canShowNextInvitedBellLayout) 320f else 160f)
        val attr = window.attributes
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, cHeight + DensityUtil.getStatusBarHeight(window))
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        attr.gravity = Gravity.TOP
        window.setWindowAnimations(R.style.RoomCloseTipDialogAnim)
        // Reassigning the attributes applies the TOP gravity set above.
        window.attributes = attr
    }

    companion object {

        /**
         * Sets the listener directly on the new instance.
         */
        fun newInstance(closeRoomActionListener: OperationCallback): RoomCloseTipDialog {
            val dialog = RoomCloseTipDialog()
            dialog.closeRoomActionListener = closeRoomActionListener
            return dialog
        }
    }
}

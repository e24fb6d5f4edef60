/*
 * Shows a red packet offer inside a dialog fragment. The packet info, auto-dismiss flag and room
 * id are read from the fragment arguments in onCreate, and the buttons are wired in initViews.
 * Tapping open asks RedPacketViewModel to grab the packet. A success or an already-grabbed error
 * closes the dialog and routes to the grab result screen, a completed packet swaps in the complete
 * layout, and any other failure shows a toast. The isOpen flag records whether the packet counted
 * as opened, and it is sent to redPacketManager whenever the dialog is dismissed.
 */
package com.lanlatix.weparty.game.redpacket.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.postDelayed as postDelayedOnMain
import com.lanlatix.frame.util.removeCallbacks as removeMainCallbacks
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.game.R
import com.lanlatix.weparty.game.redpacket.manager.redPacketManager
import com.lanlatix.weparty.game.redpacket.viewmodel.RedPacketViewModel
import com.lanlatix.weparty.game.viewmodel.GameViewModelFactory
import com.lanlatix.weparty.module.game.data.GrabDialogDismissResult
import com.lanlatix.weparty.module.game.data.RedPacketGrabComplete
import com.lanlatix.weparty.module.game.data.RedPacketGrabRecord
import com.lanlatix.weparty.module.game.data.RedPacketHasGrabbed
import com.lanlatix.weparty.module.level.LevelModule
import com.lanlatix.weparty.module.room.data.RedPacketInfo
import app.common.data.Result2
import app.game.binding.RedPacketGrabBinding
import viewmodel.ToastHelper

class GrabRedPacketDialog : BaseDialogFragment(R.layout.dialog_grab_red_packet) {
    private val binding by viewBinding(RedPacketGrabBinding::bind)
    override val fgTag = TAG
    private val redPacketViewModel: RedPacketViewModel by viewModels { GameViewModelFactory() }
    private var redPacketInfo: RedPacketInfo? = null
    private var autoDismiss = false
    private var roomId: Long = 0L
    private var isOpen = false

    /**
     * Reports Opened or NoOpened under the packet id; nothing is sent when the info or its id is
     * null.
     */
    private fun notifyResult() {
        redPacketInfo?.redPacketId?.let {
            redPacketManager.notifyGrabDialogDismissResult(it, if (isOpen) GrabDialogDismissResult.Opened else GrabDialogDismissResult.NoOpened)
        }
    }

    private val dismissRunnable = Runnable {
        dismiss()
    }

    private fun onGrabClick() {
        // Cancels any pending auto-dismiss so the dialog is not closed while the grab request is
        // still running.
        removeMainCallbacks(dismissRunnable)
        val redPacketId = redPacketInfo?.redPacketId ?: return
        if (LevelModule.isLevelEnabled()) {
            return
        }
        // The result is observed with viewLifecycleOwner, so updates stop once the dialog's view
        // is destroyed.
        redPacketViewModel.grabRedPacket(redPacketId, roomId).observe(viewLifecycleOwner) {
            when (it) {
                is Result2.Success -> {
                    // Set before dismiss() so the report made on dismissal sees Opened rather than
                    // NoOpened.
                    isOpen = true
                    dismiss()
                    onGrabSuccess(it.data)
                }

                is Result2.Failure -> {
                    val error = it.error
                    // A completed packet keeps the dialog open on the complete layout but still
                    // counts as opened.
                    if (error is RedPacketGrabComplete) {
                        isOpen = true
                        onGrabComplete()
                    } else if (error is RedPacketHasGrabbed) {
                        isOpen = true
                        dismiss()
                        onGrabSuccess(null)
                    } else {
                        ToastHelper.showResult(it)
                        isOpen = error is RedPacketHasGrabbed
                    }
                }
            }
        }
    }

    private fun onCheckStatusClick() {
        // Leads to the same result screen as a success, but without a grab record, and the dialog
        // is left open.
        removeMainCallbacks(dismissRunnable)
        val context = activity ?: return
        val info = redPacketInfo ?: return
        Router.createRequest(context, "/game/grab_result")
            .put("extra_red_packet_info", info)
            .put("extra_room_id", roomId)
            .navigate()
    }

    private fun onGrabComplete() {
        binding.grabCompleteLayout.visibility = View.VISIBLE
        binding.grabLayout.visibility = View.GONE
    }

    private fun onGrabSuccess(grabRedPacketInfo: RedPacketGrabRecord?) {
        val context = activity ?: return
        val info = redPacketInfo ?: return
        Router.createRequest(context, "/game/grab_result")
            .put("extra_red_packet_info", info)
            .put("extra_room_id", roomId)
            .put("extra_red_packet_grab_info", grabRedPacketInfo)
            .navigate()
    }

    private fun resetDialogAttributes() {
        // There is no window until the dialog exists, so this returns early when called too soon.
        val window = dialog?.window ?: return
        try {
            window.setWindowAnimations(R.style.GameGrabRedPacketDialogAnim)
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val params = window.attributes
            // Dims the content behind the dialog to 70 percent.
            params.dimAmount = 0.7f
            window.attributes = params
        } catch (e: IllegalArgumentException) {
            return
        }
    }

    override fun initViews() {
        super.initViews()
        binding.openButton.setOnClickListener {
            onGrabClick()
        }
        binding.checkStatusText.setOnClickListener {
            onCheckStatusClick()
        }
        binding.finishCheckStatusText.setOnClickListener {
            onCheckStatusClick()
        }
        binding.closeButton.setOnClickListener {
            dismiss()
        }
        // Scheduled only when extra_auto_dismiss was true; the dialog closes after 3000 ms unless
        // a tap cancels it first.
        if (autoDismiss) {
            postDelayedOnMain(dismissRunnable, 3000L)
        }
        redPacketInfo?.let {
            binding.avatarView.setImageUrl(it.senderAvatar)
            binding.nameText.setNameWithColor(it.toUserInfo())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Arguments are read here, before initViews uses them; missing keys leave the fields
            // at null, false and 0.
            redPacketInfo = it.getParcelable("extra_red_packet_info")
            autoDismiss = it.getBoolean("extra_auto_dismiss")
            roomId = it.getLong("extra_room_id")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops a still-pending auto-dismiss so it cannot run against a destroyed fragment.
        removeMainCallbacks(dismissRunnable)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Reporting here covers every dismissal path, including the close button and auto-dismiss.
        notifyResult()
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        // Window settings are applied in onStart, when the dialog's window is available.
        resetDialogAttributes()
    }

    companion object {
        private const val TAG = "GrabRedPacketDialog"
    }
}

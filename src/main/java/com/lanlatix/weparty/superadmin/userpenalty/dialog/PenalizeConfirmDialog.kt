/*
 * A dialog that asks for confirmation, showing a message plus either a user's avatar, name and
 * short id or a room's cover, name and id. The message and info fields are set before the views
 * are built. initViews copies them into the binding and wires the confirm button to run the
 * callback and then close the dialog. onStart sizes the window to 80% of the screen width and
 * gives it a transparent background.
 */
package com.lanlatix.weparty.superadmin.userpenalty.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.WindowManager
import app.log.Logger3
import app.superadmin.binding.UserInfoConfirmBinding
import app.superadmin.data.ActionCallback
import app.util.resource.ResourceUtil
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.room.data.WPRoomInfo
import com.lanlatix.weparty.superadmin.R
import com.facebook.drawee.generic.RoundingParams

/**
 * The callback runs only when the confirm button is tapped.
 */
class PenalizeConfirmDialog(private val l: ActionCallback) :
    BaseDialogFragment(R.layout.dialog_penalize_user_confirm) {

    companion object {
        private const val TAG = "PenalizeConfirmDialog"

        /**
         * Four dp, converted to pixels once when the companion object is first loaded.
         */
        private val RADIUS_FOR_ROOM_COVER = DensityUtil.dp(4F).toFloat()
    }

    private val binding by viewBinding(UserInfoConfirmBinding::bind)

    /**
     * Can be null; initViews shows an empty string in that case.
     */
    var message: String? = ""

    var userInfo: UserInfo? = null

    var roomInfo: WPRoomInfo? = null

    /**
     * User info wins when both are set. With neither set, the views keep their layout defaults and
     * only a warning is logged.
     */
    override fun initViews() {
        super.initViews()
        binding.messageTv.text = message ?: ""
        // Local copies let the smart casts below work on these mutable properties.
        val finalUserInfo = userInfo
        val finalRoomInfo = roomInfo
        if (null != finalUserInfo) {
            binding.avatar.setIsAsCircle(true)
            binding.avatar.setImageUrl(finalUserInfo.url)
            binding.nameTv.text = finalUserInfo.name
            binding.idTv.text =
                ResourceUtil.getString(com.lanlatix.weparty.R.string.common_short_id, finalUserInfo.goodIdOrSid)
        } else if (null != finalRoomInfo) {
            // Room covers are shown as rounded rectangles instead of circles.
            binding.avatar.setIsAsCircle(false)
            binding.avatar.hierarchy.roundingParams = RoundingParams().apply {
                setCornersRadius(RADIUS_FOR_ROOM_COVER)
            }
            binding.avatar.setImageUrl(finalRoomInfo.roomCoverUrl)
            binding.nameTv.text = finalRoomInfo.roomName
            binding.idTv.text =
                ResourceUtil.getString(com.lanlatix.weparty.R.string.common_short_id, finalRoomInfo.roomId)
        } else {
            Logger3.w(TAG, "initViews fail, for userInfo or roomInfo is null")
        }


        binding.confirmBtn.setOnClickListener {
            l.execute()
            // The dialog closes right after the callback returns.
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.instance.inject(this)
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        dialog?.window?.apply {
            // For example, a 1080 px wide screen gives a width of 864 px, and the height follows
            // the content.
            setLayout((DensityUtil.screenWidth() * .8).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }
}

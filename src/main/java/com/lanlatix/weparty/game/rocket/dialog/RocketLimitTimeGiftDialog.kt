/*
 * Shows a full-screen, top-anchored promotion for a time-limited gift. The gift data is filled in
 * from router arguments in onCreate. The subtitle shows the experience multiplier only when it is
 * positive. The send button opens the gift panel in time-limited-gift mode and then closes this
 * dialog.
 */
package com.lanlatix.weparty.game.rocket.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.game.R
import com.lanlatix.weparty.module.gift.data.GiftPageAction
import com.lanlatix.weparty.module.room.data.RoomLimitTimeGiftData
import app.util.resource.ResourceUtil
import app.game.binding.LimitTimeGiftBinding

class RocketLimitTimeGiftDialog : BaseDialogFragment(R.layout.dialog_rocket_limit_time_gifit) {

    private val binding by viewBinding(LimitTimeGiftBinding::bind)

    /**
     * Set by Router.instance.inject from the "extra_reward_info" argument; when null, the subtitle
     * is cleared and a null preview URL is passed to the image.
     */
    var giftInfo: RoomLimitTimeGiftData? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills giftInfo from the fragment arguments through the registered binder.
        Router.instance.inject(this)
        setStyle(DialogFragment.STYLE_NO_TITLE, com.lanlatix.weparty.R.style.FullScreenDialogTheme)
    }

    override fun onStart() {
        super.onStart()
        // Window attributes are applied in onStart, when the dialog window exists; a null window
        // skips the step.
        resetDialogAttributes()
    }

    private fun resetDialogAttributes() {
        val window = dialog?.window ?: return
        val windowParams = window.attributes
        windowParams.gravity = Gravity.TOP
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT
        windowParams.height = WindowManager.LayoutParams.MATCH_PARENT
        windowParams.dimAmount = 0.6f
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.attributes = windowParams
        // Touching outside the content does not close the dialog.
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun initViews() {
        super.initViews()
        val multiple = giftInfo?.expAddMultiple ?: 0L
        // A missing, zero or negative multiplier clears the subtitle; a multiplier of 3 is
        // inserted as "3" into the formatted description.
        if (multiple <= 0) {
            binding.tvSubTitle.text = null
        } else {
            binding.tvSubTitle.text =
                ResourceUtil.getString(R.string.game_rocket_limit_gift_desc, "$multiple")
        }
        binding.ivLimitTimeGift.run {
            setImageUrl(giftInfo?.previewUrl)
        }

        binding.sendBtn.setOnClickListener {
            (Router.instance.createInstanceByPath("/room/send_gift_panel") as BaseDialogFragment?)?.let {
                it.arguments = Bundle().apply {
                    putInt("extra_action", GiftPageAction.SHOW_TIME_LIMITED_GIFT.action)
                }
                // Shown on the parent fragment manager, so the panel is not tied to this dialog
                // once it is dismissed.
                it.show(parentFragmentManager, "SendGiftPanel")
            }
            dismiss()
        }
    }
}

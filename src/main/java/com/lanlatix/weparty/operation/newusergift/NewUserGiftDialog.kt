/*
 * Shows a new-user gift dialog with the first reward's image and count, the first coin value, and
 * a button that enters a room. onCreate fills newUserGift from the fragment arguments through
 * Router.inject and records in OperationLocalService that the dialog was shown. initViews reads
 * that field to decide which views are visible. onStart resizes and styles the window each time
 * the dialog starts.
 */
package com.lanlatix.weparty.operation.newusergift

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.frame.util.ViewUtils
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.operation.newusergift.data.NewUserGiftData
import com.lanlatix.weparty.operation.R
import com.lanlatix.weparty.operation.databinding.FragmentNewUserGiftBinding
import com.lanlatix.weparty.operation.datasource.local.OperationLocalService
import com.lanlatix.weparty.room.data.EnterRoomInfo
import com.lanlatix.weparty.room.data.JoinRoomFrom
import app.util.resource.ResourceUtil
import activity.applyVerticalGradient
import activity.setGone
import activity.setInvisible
import activity.setVisible

class NewUserGiftDialog : BaseDialogFragment(R.layout.fragment_new_user_gift) {

    override val canceledOnTouchOutside: Boolean = false

    /**
     * Stays null when no arguments were injected; initViews then hides the count and the value and
     * makes the Go button invisible.
     */
    var newUserGift: NewUserGiftData? = null


    private val binding: FragmentNewUserGiftBinding by viewBinding(FragmentNewUserGiftBinding::bind)

    /**
     * Returns quietly if the dialog or its window does not exist yet. onStart calls it once the
     * window is available.
     */
    private fun resetDialogAttributes() {
        val dialog = this.dialog ?: return
        val window = dialog.window ?: return
        window.setWindowAnimations(com.lanlatix.weparty.R.style.CommonDialogAnim)
        val defaultWidth = 300f
        // The width is 300dp capped at 78% of the screen. On a 1080px screen at density 3, 300dp
        // is 900px and 1080 × 0.78 truncates to 842, so the width is 842px.
        val width = kotlin.math.min(DensityUtil.dp2px(defaultWidth), (DensityUtil.getScreenWidth() * 0.78f).toInt())
        window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val attr = window.attributes
        attr.gravity = Gravity.CENTER_VERTICAL or Gravity.CENTER_HORIZONTAL
        attr.dimAmount = 0.7f
        // Assigning the attributes back is what makes the window apply the new gravity and dim
        // amount.
        window.attributes = attr
    }

    @SuppressLint("SetTextI18n")
    override fun initViews() {
        super.initViews()
        // The title gets a vertical two-colour gradient with stops at positions 0 and 1.
        binding.tvTitle.applyVerticalGradient(listOf(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FFFFFF),
                ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FFFFDC7B)),
                listOf(0f, 1f))
        // Only the first reward and the first coin entry are shown. Null or empty lists give null
        // here.
        val giftData = newUserGift?.rewards?.firstOrNull()
        val giftValue = newUserGift?.giftCoins?.firstOrNull()

        // The count line appears only when the reward reports isExpiredReward.
        if (giftData != null && giftData.isExpiredReward()) {
            binding.tvCount.setVisible()
            binding.tvCount.text = giftData.getCountDesc()
        } else {
            binding.tvCount.setGone()
        }
        binding.ivGift.setImageUrl(giftData?.rewardResourceUrl)

        // A zero, negative or missing coin value hides the value line.
        if (giftValue != null && giftValue > 0) {
            binding.tvValue.setVisible()
            ViewUtils.setCompoundDrawableEndRtl(binding.tvValue, com.lanlatix.weparty.R.drawable.common_coin_24_ic)
            binding.tvValue.text = "$giftValue"
        } else {
            binding.tvValue.setGone()
        }
        val roomId = newUserGift?.roomId
        // A roomId of 0 counts as no room. Invisible rather than gone keeps the button's space in
        // the layout.
        if (roomId == null || roomId == 0L) {
            binding.tvGo.setInvisible()
        } else {
            binding.tvGo.setVisible()
            // Navigation happens only while an activity is attached, but the dialog is dismissed
            // either way.
            binding.tvGo.setOnClickListener {
                activity?.also {
                    Router.instance.createRequest(it, "/room")
                            .putExtra("extra_enter_room_info", EnterRoomInfo(roomId = roomId,
                                    from = JoinRoomFrom.NEW_USER_GIFT_DIALOG.from))
                            .navigate()
                }
                dismiss()
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.instance.inject(this)
        // Set at creation, so the flag is recorded again whenever the fragment is recreated.
        OperationLocalService.hasShowNewUserGiftDialog = true
    }

    override fun onStart() {
        super.onStart()
        resetDialogAttributes()
    }
}

/*
 * Shows a header bar describing the user's custom gift and routes its two buttons to the
 * custom-gift screens. bindGift stores the config and the gift info. By gift type and status, it
 * sets the icon, the title text, which parts are visible, and whether the primary button means
 * postpone or set. The click handlers read only those stored values, so nothing happens until
 * bindGift has run. They also return silently when a required value is missing or the current
 * activity is not a FragmentActivity.
 */
package com.lanlatix.weparty.gift.header

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.aab.util.AabViewUtil
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.router.FragmentRouter
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.TimeUtil
import com.lanlatix.weparty.gift.R
import com.lanlatix.weparty.gift.data.CustomGiftConfig
import com.lanlatix.weparty.gift.data.CustomGiftType
import com.lanlatix.weparty.gift.data.CustomizeGiftOpType
import com.lanlatix.weparty.gift.data.GiftInfo
import com.lanlatix.weparty.gift.data.GiftStatus
import com.lanlatix.weparty.profile.ProfileProvider
import databinding.RoomCustomizeGiftHeaderBarBinding

internal class RoomCustomizeGiftHeaderBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val binding = RoomCustomizeGiftHeaderBarBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Mode of the primary button, written only when updateActionButton shows the button; it
     * decides which screen a click opens.
     */
    private var postpone = false
    var customGiftConfig: CustomGiftConfig? = null
    var customGiftInfo: GiftInfo? = null

    init {
        binding.primaryButton.setOnClickListener { postponeOrOpenGift() }
        binding.modifyButton.setOnClickListener { modifyGift() }
    }

    private fun modifyGift() {
        val config = customGiftConfig ?: return
        val info = customGiftInfo ?: return
        val updateNum = info.updateNum
        val activity = AppUtil.currentActivity() as? FragmentActivity ?: return
        // With updateNum above zero, the custom gift editor opens with the existing info. At zero,
        // the Modify operation dialog opens instead.
        if (updateNum > 0) {
            FragmentRouter.build(
                activity,
                "/gift/custom_gift"
            ).withExtra("extra_custom_gift_info", customGiftInfo).navigate()
            return
        }

        val fragment = FragmentRouter.createFragment("/gift/custom_gift_op") as BaseDialogFragment?
        if (fragment != null) {
            val args = Bundle()
            // The config goes out with an empty giftIds list; its other fields are kept by the
            // data-class copy.
            args.putParcelable("extra_custom_gift_config", config.copy(giftIds = listOf()))
            args.putInt("extra_op_type", CustomizeGiftOpType.Modify.type)
            args.putParcelable("extra_custom_gift_info", customGiftInfo)
            fragment.arguments = args
            fragment.show(activity.supportFragmentManager)
        }
    }

    private fun postponeOrOpenGift() {
        val config = customGiftConfig ?: return
        val activity = AppUtil.currentActivity() as? FragmentActivity ?: return
        // Postpone mode needs only the config, so customGiftInfo may be null in the dialog's
        // arguments. Set mode opens the editor with no extras.
        if (postpone) {
            val fragment = FragmentRouter.createFragment("/gift/custom_gift_op") as BaseDialogFragment?
            if (fragment != null) {
                val args = Bundle()
                args.putParcelable("extra_custom_gift_config", config.copy(giftIds = listOf()))
                args.putInt("extra_op_type", CustomizeGiftOpType.Postpone.type)
                args.putParcelable("extra_custom_gift_info", customGiftInfo)
                fragment.arguments = args
                fragment.show(activity.supportFragmentManager)
            }
        } else {
            FragmentRouter.build(activity, "/gift/custom_gift").navigate()
        }
    }

    private fun updateActionButton(show: Boolean, postpone: Boolean = false) {
        // Hiding returns early and leaves postpone at its previous value.
        if (!show) {
            binding.primaryButton.visibility = View.GONE
            return
        }
        this.postpone = postpone
        binding.primaryButton.visibility = View.VISIBLE
        if (postpone) {
            binding.primaryButton.text = AabViewUtil.getString(R.string.room_postpone)
        } else {
            binding.primaryButton.text = AabViewUtil.getString(R.string.room_set)
        }
    }

    fun bindGift(type: CustomGiftType, info: GiftInfo?, config: CustomGiftConfig) {
        customGiftConfig = config
        customGiftInfo = info
        val res = when(type) {
            CustomGiftType.Normal -> R.drawable.room_customize_gift_left_ic
            CustomGiftType.CP -> R.drawable.room_cp_custom_gift_ic
        }
        binding.icon.setImageDrawable(AabViewUtil.getDrawable(res))

        // A Normal gift with no info is the one case shown without info. A missing current user
        // counts as level 0. For example, with level 3 and config.userLevel 5, the title names
        // level 5 and the actions are hidden. Otherwise a Set button is offered and modify is
        // hidden.
        if (type == CustomGiftType.Normal && info == null) {
            binding.root.visibility = View.VISIBLE
            val ownerIdLevel = ProfileProvider.CurrentUser.currentUserInfo()?.level ?: 0
            if (ownerIdLevel < config.userLevel) {
                binding.titleText.text =
                    AabViewUtil.getString(R.string.room_custom_gift_limit, config.userLevel)
                binding.actionContainer.visibility = View.GONE
                return
            }
            binding.titleText.text = AabViewUtil.getString(R.string.room_custom_gift_can_custom)
            binding.actionContainer.visibility = View.VISIBLE
            binding.modifyButton.visibility = View.GONE
            updateActionButton(true, false)
            return
        }
        // A Normal type with null info was handled above, so only a CP gift without info reaches
        // here, and the whole bar is hidden.
        if (info == null) {
            binding.root.visibility = View.GONE
            return
        }
        binding.root.visibility = View.VISIBLE
        // The Normal text is empty, so the same status strings serve both types, with the CP label
        // filled in only for CP.
        val typeTxt = when(type) {
            CustomGiftType.Normal -> ""
            CustomGiftType.CP -> AabViewUtil.getString(R.string.room_custom_gift_type_cp)
        }
        when (GiftStatus.fromStatus(info.status)) {
            GiftStatus.APPROVED -> {
                // The time left is expireTime minus the current time. A result at or below zero
                // shows the expired title and hides modify, but postpone is still offered.
                val leftTime = TimeUtil.remainingTime(info.expireTime - System.currentTimeMillis())
                if (leftTime <= 0) {
                    binding.modifyButton.visibility = View.GONE
                    binding.titleText.text = AabViewUtil.getString(R.string.room_type_custom_gift_expired, typeTxt)
                } else {
                    binding.modifyButton.visibility = View.VISIBLE
                    binding.titleText.text =
                        AabViewUtil.getString(R.string.room_type_custom_gift_expire_time, typeTxt, leftTime)
                }
                binding.actionContainer.visibility = View.VISIBLE
                updateActionButton(true, true)
            }
            // A rejected gift can be modified but not postponed, so the primary button is hidden
            // while the modify button shows.
            GiftStatus.APPROVAL_REJECT -> {
                binding.titleText.text =
                    AabViewUtil.getString(R.string.room_type_custom_gift_approve_reject, typeTxt)
                binding.actionContainer.visibility = View.VISIBLE
                binding.modifyButton.visibility = View.VISIBLE
                updateActionButton(false)
            }
            // The OFFLINE status shows the room_type_custom_gift_approving title and hides the
            // whole action area.
            GiftStatus.OFFLINE -> {
                binding.titleText.text =
                    AabViewUtil.getString(R.string.room_type_custom_gift_approving, typeTxt)
                binding.actionContainer.visibility = View.GONE
            }
            else -> {
                binding.actionContainer.visibility = View.GONE
                binding.titleText.text = ""
            }
        }
    }
}

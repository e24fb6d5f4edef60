/*
 * Shows the custom gift header bar and routes its two buttons to the custom gift screens. bindGift
 * stores the config and info, then picks the icon, title and visible buttons from the gift type,
 * status and user level. showPostponeButton records whether the postpone button means postpone or
 * set. The click handlers read these stored values later, so if bindGift has not run they return
 * at once.
 */
package com.lanlatix.weparty.module.gift.header

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity

import app.binding2.GiftHeaderBarBinding
import activity.setGone
import activity.setVisible

import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.DateUtils2
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.module.gift.data.CustomGiftConfig
import com.lanlatix.weparty.module.gift.data.CustomGiftType
import com.lanlatix.weparty.module.gift.data.CustomizeGiftOpType
import com.lanlatix.weparty.module.gift.data.GiftInfo
import com.lanlatix.weparty.module.gift.data.GiftStatus
import com.lanlatix.weparty.module.profile.ProfileModule
import app.util.resource.ResourceUtil

class RoomCustomizeGiftHeaderBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent true, so the layout's views become children of this bar.
     */
    val binding = GiftHeaderBarBinding.inflate(LayoutInflater.from(context), this, true)
    var customGiftConfig: CustomGiftConfig? = null
    /**
     * True makes the postpone button open the postpone dialog, false makes it open the set page;
     * only showPostponeButton writes it, and only when it shows the button.
     */
    private var postponeEnabled = false
    var customGiftInfo: GiftInfo? = null
    init {
        binding.btnPostpone.setOnClickListener { openSetOrPostpone() }
        binding.btnEdit.setOnClickListener { openEditor() }
    }

    /**
     * Gifts with updateNum above 0 open the full custom gift page with the info; otherwise, e.g.
     * updateNum 0, a Modify dialog opens. Missing config or info ends the call silently.
     */
    private fun openEditor() {
        val config = customGiftConfig ?: return
        val info = customGiftInfo ?: return
        val updateNum = info.updateNum
        // Uses the current foreground activity rather than this view's context, and stops unless
        // it is a FragmentActivity, since the dialog is shown through its supportFragmentManager.
        val activity = AppUtil.getCurrentActivity() as? FragmentActivity ?: return
        if (updateNum > 0) {
            Router.createRequest(activity, "/gift/custom_gift")
                .putExtra("extra_custom_gift_info", customGiftInfo)
                .navigate()
        } else {
            val fragment = Router.createInstanceByPath("/gift/custom_gift_op") as BaseDialogFragment?
            fragment?.also {
                it.arguments = Bundle().apply {
                    // The dialog receives a copy of the config with configList emptied; the stored
                    // config itself is left unchanged.
                    putParcelable("extra_custom_gift_config", config.copy(configList = emptyList()))
                    putInt("extra_op_type", CustomizeGiftOpType.Modify.type)
                    putParcelable("extra_custom_gift_info", customGiftInfo)
                }
                it.show(activity.supportFragmentManager)
            }
        }
    }
    /**
     * With postponeEnabled false the button reads set and opens the custom gift page with no
     * extras; with it true a Postpone dialog opens with the config and the current info.
     */
    private fun openSetOrPostpone() {
        val config = customGiftConfig ?: return
        val activity = AppUtil.getCurrentActivity() as? FragmentActivity ?: return
        if (postponeEnabled.not()) {
            Router.createRequest(activity, "/gift/custom_gift").navigate()
        } else {
            val fragment = Router.createInstanceByPath("/gift/custom_gift_op") as BaseDialogFragment?
            fragment?.also {
                it.arguments = Bundle().apply {
                    putParcelable("extra_custom_gift_config", config.copy(configList = emptyList()))
                    putInt("extra_op_type", CustomizeGiftOpType.Postpone.type)
                    putParcelable("extra_custom_gift_info", customGiftInfo)
                }
                it.show(activity.supportFragmentManager)
            }
        }
    }

    /**
     * Hiding returns early and leaves postponeEnabled unchanged, which is harmless because the
     * hidden button cannot be clicked.
     */
    private fun showPostponeButton(show: Boolean, postponeEnabled: Boolean = false) {
        if (show.not()) {
            binding.btnPostpone.visibility = View.GONE
            return
        }
        this.postponeEnabled = postponeEnabled
        binding.btnPostpone.visibility = View.VISIBLE
        if (postponeEnabled) {
            binding.btnPostpone.text = ResourceUtil.getString(R.string.gift_postpone)
        } else {
            binding.btnPostpone.text = ResourceUtil.getString(R.string.room_set)
        }
    }

    /**
     * Stores config and info before any view work so later clicks can use them. A Normal gift with
     * no info shows the set prompt or a level limit, any gift with info is shown by its status,
     * and a CP gift with no info hides the bar.
     */
    fun bindGift(type: CustomGiftType, info: GiftInfo?, config: CustomGiftConfig) {
        customGiftConfig = config
        customGiftInfo  = info
        val iconRes = when(type) {
            CustomGiftType.Normal -> R.drawable.gift_customize_gift_left_ic
            CustomGiftType.CP -> R.drawable.gift_cp_custom_gift_ic
        }
        binding.ivIcon.setImageDrawable(ResourceUtil.getDrawable(iconRes))
        if (type == CustomGiftType.Normal && info == null) {
            // 普通礼物未设置
            binding.root.visibility = View.VISIBLE
            val currentUserInfo = ProfileModule.getCurrentUserInfo()
            // A missing user counts as level 0. With a config userLevel of 5, a user below 5 sees
            // the limit title with no actions, and level 5 or above sees the set button.
            if ((currentUserInfo?.level ?: 0) >= config.userLevel) {
                // 等级满足
                binding.tvTitle.text = ResourceUtil.getString(R.string.gift_custom_gift_can_custom)
                binding.layoutAction.visibility = View.VISIBLE
                binding.btnEdit.visibility = View.GONE
                showPostponeButton(true, false)
            } else {
                binding.tvTitle.text = ResourceUtil.getString(R.string.gift_custom_gift_limit, config.userLevel)
                binding.layoutAction.visibility = View.GONE
            }
        } else if (info != null) {
            binding.root.visibility = View.VISIBLE
            val typeStr = when(type) {
                CustomGiftType.Normal -> ""
                CustomGiftType.CP -> ResourceUtil.getString(R.string.gift_custom_gift_type_cp)
            }
            // Rejected gifts can be edited but not postponed, approved ones can be postponed, and
            // offline or any other status hides the actions.
            val status = GiftStatus.of(info.status)
            when(status) {
                GiftStatus.APPROVAL_REJECT -> {
                    binding.tvTitle.text = ResourceUtil.getString(R.string.gift_type_custom_gift_approve_reject, typeStr)
                    binding.layoutAction.visibility = View.VISIBLE
                    binding.btnEdit.visibility = View.VISIBLE
                    showPostponeButton(false)
                }
                GiftStatus.APPROVED -> {
                    // Counts the milliseconds from now to expireTime; if DateUtils2.toDays gives
                    // 3, the title shows the type text and 3, while 0 or less shows the expired
                    // title.
                    val remainDays = DateUtils2.toDays(info.expireTime - System.currentTimeMillis())
                    if (remainDays <= 0) {
                        binding.tvTitle.text = ResourceUtil.getString(R.string.gift_type_custom_gift_expired, typeStr)
                    } else {
                        binding.tvTitle.text = ResourceUtil.getString(R.string.gift_type_custom_gift_expire_time, typeStr, remainDays)
                    }
                    // Edit is offered only for non-CP gifts with days left, while postpone stays
                    // visible and active even after expiry.
                    if (type != CustomGiftType.CP && remainDays > 0) {
                        binding.btnEdit.setVisible()
                    } else {
                        binding.btnEdit.setGone()
                    }
                    binding.layoutAction.visibility = View.VISIBLE
                    showPostponeButton(true, true)
                }
                GiftStatus.OFFLINE -> {
                    binding.tvTitle.text = ResourceUtil.getString(R.string.gift_type_custom_gift_approving, typeStr)
                    binding.layoutAction.visibility = View.GONE
                }
                else -> {
                    binding.layoutAction.visibility = View.GONE
                    binding.tvTitle.text = ""
                }
            }
        } else {
            binding.root.visibility = View.GONE
        }
    }

}

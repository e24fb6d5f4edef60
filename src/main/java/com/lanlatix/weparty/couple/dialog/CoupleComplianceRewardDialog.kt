/*
 * Shows a centered dialog for a weekly couple completion notice, with the notice content as the
 * subtitle and one reward tile per non-null reward item. The confirm button opens "/cp_rank" with
 * extra_index 2 and then closes the dialog, and the back image only closes it. The notice must be
 * assigned to cpNotify before initViews runs, as newInstance does.
 */
package com.lanlatix.weparty.couple.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import activity.findBaseActivity
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.game.GameTextView
import com.lanlatix.weparty.couple.R
import com.lanlatix.weparty.couple.databinding.DialogCoupleComplianceRewardBinding
import com.lanlatix.weparty.couple.data.CoupleWeeklyCompleteNotify

class CoupleComplianceRewardDialog : BaseDialogFragment(R.layout.dialog_couple_compliance_reward) {

    /**
     * The notice is kept only in this field and not in the arguments Bundle, which newInstance
     * leaves empty. When it is null, initViews stops after wiring the two buttons.
     */
    var cpNotify : CoupleWeeklyCompleteNotify ?= null

    private val binding by viewBinding(DialogCoupleComplianceRewardBinding::bind)

    companion object {
        fun newInstance(coupleWeeklyCompleteNotify: CoupleWeeklyCompleteNotify): CoupleComplianceRewardDialog{
            return CoupleComplianceRewardDialog().apply {
                cpNotify = coupleWeeklyCompleteNotify
                arguments = Bundle().apply {

                }
            }
        }
    }

    override fun initViews() {
        super.initViews()
        binding.backImage.setOnClickListener { dismiss() }
        binding.confirmText.setOnClickListener {
            // If no base activity is found from the root view, the click does nothing and the
            // dialog stays open.
            binding.root.findBaseActivity()?.let {
                Router.instance.createRequest(it, "/cp_rank")
                    .append("extra_index", 2)
                    .request()
                dismiss()
            } ?: return@setOnClickListener
        }

        if(cpNotify == null) return
        binding.subtitleText.text = cpNotify!!.content

        if(cpNotify!!.rewardItems != null){
            cpNotify!!.rewardItems!!.forEach{ rewardInfo ->
                if(rewardInfo != null){
                    // The tile is inflated with no parent, so it is added with mainLayout's
                    // default layout params in place of its XML root layout attributes.
                    val view = LayoutInflater.from(binding.titleText.context)
                        .inflate(R.layout.layout_circle_ranking_rewards_head2, null).apply {
                            // The count is shown after an asterisk; for example, num 3 becomes
                            // "*3".
                            findViewById<GameTextView>(R.id.tvName)?.text = "*${rewardInfo.num}"
                            findViewById<NetworkImageView>(R.id.ivMain)?.setImageUrl(rewardInfo.rewardResourceUrl)
                        }
                    binding.mainLayout.addView(view)
                }
            }
        }
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        // The width is fixed at 303dp converted to pixels, and the height wraps the content.
        window.setLayout(DensityUtil.dp2px(303f), ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val layoutParams = window.attributes
        layoutParams.gravity = Gravity.CENTER
        // The area behind the dialog is dimmed to 70 percent.
        layoutParams.dimAmount = 0.7f
        window.attributes = layoutParams
    }
}

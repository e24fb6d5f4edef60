/*
 * Shows a family's season medal result in a centred dialog with an OK button that dismisses it.
 * The medal arrives through Router.instance.inject in onCreate, which fills familyMedal from the
 * fragment arguments. initViews then fills in the season and rank text. It shows either an SVGA
 * animation with the season drawn into it, or a static medal view, depending on the rank.
 * resetWindowAttributes sizes the window and dims what is behind it.
 */
package com.lanlatix.weparty.family.detail.dialog

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextPaint
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.family.R
import app.family.databinding.FamilyMedalBinding2
import com.lanlatix.weparty.family.data.FamilyMedal
import com.opensource.svgaplayer.SVGADynamicEntity
import app.util.resource.ResourceUtil

class FamilyMedalDialog : BaseDialogFragment(R.layout.dialog_family_medal) {

    private val binding: FamilyMedalBinding2 by viewBinding(FamilyMedalBinding2::bind)

    var familyMedal: FamilyMedal? = null

    @SuppressLint("SetTextI18n")
    override fun initViews() {
        super.initViews()
        binding.okBtn.setOnClickListener {
            dismiss()
        }
        // With no medal, only the OK button is wired, so the dialog can still be closed but keeps
        // the layout's default content.
        val medal = familyMedal ?: return
        binding.seasonTv.text = ResourceUtil.getString(R.string.family_season_num, medal.season)
        binding.rankTv.text = "No.${medal.rank}"
        // Top ranks show the animated medal with the season drawn into the "season" slot
        if (medal.rank in 1..4) {
            binding.medalView.visibility = View.GONE
            binding.svgaView.visibility = View.VISIBLE
            binding.svgaView.setUrl(medal.dynamicUrl, {
                SVGADynamicEntity().apply {
                    val paint = TextPaint().apply {
                        // 设置抗锯齿
                        this.isAntiAlias = true
                        // The text size is given as 6.5sp and converted to pixels, so the drawn
                        // season label scales with the user's font settings.
                        this.textSize = DensityUtil.sp2px(6.5f).toFloat()
                        this.isFakeBoldText = true
                        this.color = Color.WHITE
                        this.textAlign = Paint.Align.CENTER
                    }
                    // The text is drawn into the animation's "season" key; if the SVGA has no
                    // element with that key, nothing appears there.
                    setDynamicText(
                        ResourceUtil.getString(R.string.family_capital_season_num, medal.season),
                        paint,
                        "season"
                    )
                }
            })
        } else {
            binding.svgaView.visibility = View.GONE
            binding.medalView.visibility = View.VISIBLE
            binding.medalView.bindMedal(medal)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.instance.inject(this)
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        // The window is fixed at 303dp wide and wraps its height; the transparent background lets
        // the layout's own shape show, and a dim of 0.7 darkens the screen behind it.
        window.setLayout(DensityUtil.dp2px(303f), ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val attributes = window.attributes
        attributes.gravity = Gravity.CENTER
        attributes.dimAmount = 0.7f
        window.attributes = attributes
    }

}

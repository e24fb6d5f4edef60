/*
 * Shows a centered tip dialog with a user's avatar and a confirm button that only closes it. In
 * onCreate, Router injects the fragment arguments into its fields, which fills avatar before
 * initViews loads it into the image view. onStart sizes and dims the window on every start.
 */
package com.lanlatix.weparty.room.anchor.dialog

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import app.room.binding.HighPotentialBinding
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.room.R

class HighPotentialTipDialog : BaseDialogFragment(R.layout.dialog_high_potential_tip_dialog) {

    private val binding: HighPotentialBinding by viewBinding(HighPotentialBinding::bind)

    var avatar: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.instance.inject(this)
    }

    override fun onStart() {
        super.onStart()
        resetDialogAttributes()
    }

    private fun resetDialogAttributes(){
        // Returns early when there is no dialog or window. Otherwise the width is 303 dp converted
        // to pixels, and the height wraps the content. A dimAmount of 0.7 darkens what lies behind
        // the dialog by 70 percent.
        val window = dialog?.window ?: return
        window.setLayout(DensityUtil.dp(303f), WindowManager.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val params = window.attributes
        params.gravity = Gravity.CENTER
        params.dimAmount = 0.7f
        window.attributes = params
    }

    @SuppressLint("SetTextI18n")
    override fun initViews() {
        super.initViews()
        binding.avatar.setImageUrl(avatar)
        binding.confirmButton.setOnClickListener { dismiss() }
    }
}

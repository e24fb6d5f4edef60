/*
 * Shows a preview of one medal in a dialog. initViews reads the public fields to draw the medal,
 * its name and an optional description, and onStart sets the window to 303 dp wide with a
 * transparent background and stops taps outside from closing it.
 */
package com.lanlatix.weparty.medal

import activity.setGone
import activity.setVisible
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import com.lanlatix.frame.mvvm.view.ViewBindings
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import databinding.DialogMedalPreviewBinding
import medalview.setMedal2

class MedalPreviewDialog : BaseDialogFragment(R.layout.dialog_medal_preview) {

    var medalUrl: String? = null

    var medalDynamicUrl: String? = null

    /**
     * A null level falls back to 0 where initViews uses it.
     */
    var medalLevel: Int? = 0

    var medalSubLevel: Int? = 0

    var medalName: String? = null

    var medalDesc: String? = null

    private val binding: DialogMedalPreviewBinding by ViewBindings.fragmentViewBinding(this, DialogMedalPreviewBinding::bind)

    override fun initViews() {
        super.initViews()
        // A null static URL becomes an empty string, while the dynamic URL is passed as it is.
        binding.vMedalView.setMedal2(medalLevel ?: 0, medalSubLevel ?: 0, medalUrl ?: "", medalDynamicUrl)
        binding.tvMedalName.text = medalName
        // A null or empty description hides the view, so no blank line is left.
        if (medalDesc.isNullOrEmpty()) {
            binding.tvMedalDesc.setGone()
        } else {
            binding.tvMedalDesc.setVisible()
            binding.tvMedalDesc.text = medalDesc
        }
        binding.ivClose.setOnClickListener {
            // Allowing state loss lets the close button work even after the host state has been
            // saved.
            dismissAllowingStateLoss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    override fun onStart() {
        super.onStart()
        resetDialogAttributes()
    }

    private fun resetDialogAttributes() {
        // Without a dialog window, no size or background is applied.
        val window = dialog?.window ?: return
        window.setLayout(DensityUtil.dp(303f), ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.setCanceledOnTouchOutside(false)
    }

}

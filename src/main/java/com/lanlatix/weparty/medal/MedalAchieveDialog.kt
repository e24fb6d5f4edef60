/*
 * Shows a full-screen dialog that announces an achieved medal. Its fields are filled from the
 * fragment arguments in onCreate. onStart then stretches the window to fill the screen with a
 * transparent background and full dim, and initViews draws the medal, name and optional
 * description. Both buttons dismiss the dialog, and each dismissal calls the medal manager with
 * this medal's id.
 */
package com.lanlatix.weparty.medal

import activity.setGone
import activity.setVisible
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import com.lanlatix.frame.mvvm.view.builtInViewBindings
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.medal.databinding.DialogMedalAchieveBinding
import com.lanlatix.weparty.medal.manager.getMedalManager
import medalview.MedalViewHelper.Companion.setMedal2

class MedalAchieveDialog : BaseDialogFragment(R.layout.dialog_medal_achieve) {
    private val binding: DialogMedalAchieveBinding by builtInViewBindings { DialogMedalAchieveBinding.bind(it) }

    var medalId: Long? = 0L

    var medalUrl: String? = null

    var medalDynamicUrl: String? = null

    var medalLevel: Int? = 0

    var medalSubLevel: Int? = 0

    var medalName: String? = null

    var medalDesc: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills the medal fields from the arguments here, so later reads of them see the passed
        // values.
        Router.inject(this)
        setStyle(STYLE_NO_TITLE, com.lanlatix.weparty.R.style.FullScreenDialogTheme)
    }

    override fun onStart() {
        super.onStart()
        // Runs on each start, so size and dim are applied again whenever the fragment starts.
        resetDialogAttributes()
    }

    private fun resetDialogAttributes() {
        // With no dialog or window it returns early and leaves the theme's layout as it is.
        val dialog = dialog ?: return
        val window = dialog.window ?: return
        val layoutParams = window.attributes
        layoutParams.gravity = Gravity.TOP
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        // A dim of 1 fully darkens whatever is behind the transparent window.
        layoutParams.dimAmount = 1F
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.attributes = layoutParams
        // A tap outside never closes the dialog.
        dialog.setCanceledOnTouchOutside(false)
    }

    override fun initViews() {
        super.initViews()
        // A null level or sub-level becomes 0 and a null URL becomes an empty string, but the
        // dynamic URL may stay null.
        binding.vMedalView.setMedal2(
            medalLevel = medalLevel ?: 0,
            subLevel = medalSubLevel ?: 0,
            medalUrl = medalUrl ?: "",
            medalDynamicUrl = medalDynamicUrl
        )
        binding.tvMedalName.setText(medalName)
        // A null or empty description hides the row entirely instead of showing blank space.
        if (!medalDesc.isNullOrEmpty()){
            binding.tvMedalDesc.setVisible()
            binding.tvMedalDesc.setText(medalDesc)
        }else{
            binding.tvMedalDesc.setGone()
        }
        binding.tvEquipMedal.setOnClickListener {
            // Opens the medal page only while the fragment is attached to an activity, but it
            // dismisses in every case.
            activity?.let { it1 -> Router.createRequest(it1, "/medal").navigate() }
            dismiss()
        }
        binding.ivClose.setOnClickListener {
            dismiss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs however the dialog closes and passes true with the medal id, which may be null.
        getMedalManager().showNextMedalAchieveRecord(true, medalId)
    }
}

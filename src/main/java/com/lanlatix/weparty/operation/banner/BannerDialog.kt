/*
 * Shows a full-screen banner carousel as a dialog. The banner list is filled by router injection
 * in onCreate, before initViews builds the adapter from it. Tapping a banner opens its url through
 * the link handler, and only the close button dismisses the dialog. Window size, animation,
 * transparent background and dimming are applied in onStart.
 */
package com.lanlatix.weparty.operation.banner

import activity.findBaseActivity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import app.banner.ui.BannerAdapter
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.module.operation.banner.data.BannerInfo
import com.lanlatix.weparty.operation.R
import com.lanlatix.weparty.commonui.widget.banner.Banner
import com.lanlatix.weparty.util.handleLink
import operationbinding.DialogBannerBinding

class BannerDialog : BaseDialogFragment(R.layout.dialog_banner) {

    private val binding by viewBinding(DialogBannerBinding::bind)
    /**
     * Filled from fragment arguments by the router injection in onCreate; a null list gives the
     * adapter an empty list.
     */
    var banners: List<BannerInfo>? = null
    /**
     * Touching outside never dismisses the dialog.
     */
    override val canceledOnTouchOutside: Boolean = false

    override fun initViews() {
        val banner = binding.banner
        @Suppress("UNCHECKED_CAST")
        val pager = banner as Banner<BannerInfo, BannerAdapter>
        pager.setAdapter(BannerAdapter(banners ?: emptyList()))
        pager.setLifecycleOwner(viewLifecycleOwner)
        pager.setIndicator(binding.indicator, false)
        pager.setOnBannerListener { d, _ ->
            if (d == null || d.url.isEmpty()) return@setOnBannerListener
            handleLink(pager.findBaseActivity(), d.url)
        }
        binding.ivClose.setOnClickListener {
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Copies the "extra_banners" argument into banners before the views are built.
        Router.instance.inject(this)
    }

    override fun onStart() {
        super.onStart()
        // DialogFragment has created its dialog by onStart, so the window exists and its
        // attributes can be overridden here.
        resetDialogAttributes()
    }

    private fun resetDialogAttributes() {
        dialog?.window?.apply {
            setWindowAnimations(com.lanlatix.weparty.R.style.CommonDialogAnim)
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val wlp = attributes
            wlp.gravity = Gravity.CENTER
            // Dims the content behind the dialog to 70 percent.
            wlp.dimAmount = 0.7f
            attributes = wlp
        }
    }
}

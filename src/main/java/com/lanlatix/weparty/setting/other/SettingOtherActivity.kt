/*
 * Shows a settings screen with the user's current region and one delete-account row. initViews
 * inflates the layout, fills a region label in which the region text is tinted, and builds a
 * one-item QMUI group list whose click opens a confirmation dialog. loadData then observes the
 * view model's user config and shows or hides that list on each emitted Boolean. Confirming the
 * dialog clears the account session through AccountModule.
 */
package com.lanlatix.weparty.setting.other

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isVisible
import app.setting.databinding.ActivityAccountOtherBinding
import app.util.resource.ResourceUtil
import com.lanlatix.frame.ext.setBuilderSpanSafe
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.commonui.BaseActivity
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.weparty.module.account.AccountModule
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.setting.R
import com.lanlatix.weparty.setting.SettingViewModelFactory
import com.lanlatix.weparty.setting.viewmodel.SettingViewModel
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView
import kotlin.LazyThreadSafetyMode
import statusbar.StatusBarUtil

class SettingOtherActivity : BaseActivity() {

    /**
     * Unsynchronized lazy is enough because the binding is only touched from lifecycle callbacks,
     * which run on the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityAccountOtherBinding.inflate(layoutInflater)
    }

    private val settingViewModel: SettingViewModel by viewModels { SettingViewModelFactory() }

    override fun initViews() {
        super.initViews()
        StatusBarUtil.setTransparent(this)
        setContentView(binding.root)
        // current region
        val region = ProfileModule.getCurrentUserInfo()?.region
        // A null region falls back to an empty string so the format argument still resolves.
        val text = ResourceUtil.getString(com.lanlatix.weparty.R.string.profile_cur_region, region ?: "")
        binding.tvCurRegion.text = SpannableStringBuilder(text).apply {
            if (region?.isNotEmpty() == true) {
                // Only the first occurrence of the region is tinted: for example, region "US" in
                // "Region: US" gives start 8 and end 10. If the region isn't found, the text is
                // left unstyled.
                val start = text.indexOf(region)
                if (start >= 0) {
                    setBuilderSpanSafe(
                        ForegroundColorSpan(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_222222)),
                        start,
                        start + region.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                    )
                }
            }
        }
        val listItem = binding.accountGroupListView.createItemView(
            ResourceUtil.getDrawable(R.drawable.setting_delete_account),
            ResourceUtil.getString(R.string.setting_delete_account),
            null,
            1,
            DensityUtil.dpToPx(48f),
        )
        val iconSize = DensityUtil.dpToPx(24f)
        QMUIGroupListView.newSection(this)
            .setLeftIconSize(iconSize, iconSize)
            .addItemView(listItem) { view ->
                onDeleteAccountClick(this, view)
            }
            .addTo(binding.accountGroupListView)
    }

    override fun loadData() {
        super.loadData()
        // Each emitted value overwrites the list's visibility, so the row shows only while the
        // latest config value is true.
        settingViewModel.getUserConfig().observe(this) {
            binding.accountGroupListView.isVisible = it
        }
    }

    private companion object {
        /**
         * A companion function has no outer instance, so the activity is passed in to reach its
         * fragment manager for showing the dialog.
         */
        private fun onDeleteAccountClick(activity: SettingOtherActivity, view: View) {
            CommonDialog.Builder()
                .message(
                    ResourceUtil.getString(R.string.setting_delete_account_tip),
                )
                .positiveClick {
                    AccountModule.clearSession()
                }
                .countDown(30000L)
                .cancelable(true)
                .build().show(activity.supportFragmentManager)
        }
    }
}

/*
 * Shows the selectable regions, marks the current one and lets the user switch region after
 * confirming. initObservers requests the region list, and that list's observer then asks for the
 * current region. The current-region observer updates the header and builds the list section.
 * Tapping a different region opens a confirm dialog that calls changeRegion, and the loadingStatus
 * result either restarts the app or shows a failure toast.
 */
package com.lanlatix.weparty.setting.region

import android.view.View
import androidx.activity.viewModels
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.commonui.BaseActivity
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.weparty.setting.R
import com.lanlatix.weparty.setting.SettingViewModelFactory
import com.lanlatix.weparty.setting.region.viewmodel.OfficialChangeRegionViewModel
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView
import app.setting.databinding.OfficialChangeRegionBinding
import app.util.resource.ResourceUtil
import statusbar.StatusBarUtil
import viewmodel.ToastHelper

class OfficialChangeRegionActivity : BaseActivity() {

    /**
     * The lazy uses no synchronization, so the binding must be touched only from the main thread;
     * onPreCreate is its first use.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        OfficialChangeRegionBinding.inflate(layoutInflater)
    }

    private val viewModelLazy = viewModels<OfficialChangeRegionViewModel> { SettingViewModelFactory() }
    private val viewModel: OfficialChangeRegionViewModel get() = viewModelLazy.value

    private val regionItemViews = mutableListOf<QMUICommonListItemView>()
    private val regionList = mutableListOf<String>()
    private var currentRegion: String? = null

    override fun onPreCreate() {
        StatusBarUtil.setTransparent(this)
        setContentView(binding.root)
        // The header shows the label with an empty region until currentRegionLiveData delivers a
        // value.
        binding.tvCurrentRegion.text = ResourceUtil.getString(R.string.setting_current_region, "")
    }

    override fun observeViewModel() {
        viewModel.regionCodeListLiveData.observe(this) {
            regionList.clear()
            regionList.addAll(it ?: emptyList())
            // The current region is requested only after the list is stored, so inflateRegionList
            // runs against the full list.
            viewModel.getCurrentRegion()
        }
        viewModel.currentRegionLiveData.observe(this) {
            setCurrentRegion(it)
        }
        // Result of a region change: restart the app on success
        viewModel.loadingStatus.observePending(this) {
            if (it) {
                AppUtil.restartApp()
            } else {
                ToastHelper.showToastRes(R.string.toast_change_region_fail)
            }
        }
    }

    /**
     * Builds one section with a row per region. Only the row equal to currentRegion gets the icon:
     * with current "JP" in ["US", "JP"], the second row is marked.
     */
    private fun inflateRegionList() {
        val view = QMUIGroupListView.newSection(this)
            .setLeftIconSize(
                DensityUtil.dp2px(24f),
                DensityUtil.dp2px(24f)
            )
            .setUseTitleViewForSectionSpace(false)
            .setUseDefaultTitleIfNone(true)
        regionList.forEach {
            val itemView = binding.regionList.createItemView(
                if (currentRegion == it) {
                    ResourceUtil.getDrawable(com.lanlatix.weparty.R.drawable.profile_region_ic)
                } else {
                    null
                },
                it,
                "",
                1,
                DensityUtil.dp2px(64f)
            )
            view.addItemView(itemView) { clickedView ->
                onRegionClicked(it, clickedView)
            }
            // Each row view is kept in regionItemViews as well as in the section.
            regionItemViews.add(itemView)
        }
        view.addTo(binding.regionList)
    }

    private fun setCurrentRegion(region: String?) {
        currentRegion = region
        // On null the header keeps its previous text and no list is built.
        if (region == null) {
            ToastHelper.showToastRes(R.string.toast_get_current_region_fail)
            return
        }
        binding.tvCurrentRegion.text =
            ResourceUtil.getString(R.string.setting_current_region, region)
        inflateRegionList()
    }

    private fun onRegionClicked(region: String, view: View) {
        // Tapping the region already in use does nothing.
        if (currentRegion == region) {
            return
        }
        val dialog = CommonDialog.Builder()
            .setMessage(ResourceUtil.getString(R.string.setting_change_region_confirm, region))
            .setConfirmAction { viewModel.changeRegion(region) }
            .setCancelable(true)
            .build()
        dialog.show(supportFragmentManager)
    }

    override fun initObservers() {
        super.initObservers()
        viewModel.getRegionCodeList()
    }
}

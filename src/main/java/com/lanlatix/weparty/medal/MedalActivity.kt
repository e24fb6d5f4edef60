/*
 * Shows the user's medals in a two-column grid with a header view above them. When the screen is
 * set up, the header is inflated and handed to MedalListHeaderComp, item binders are registered,
 * and the grid layout and spacing are configured. Loading starts in initObservers. When loading
 * reports completion, the OTHER medal type is selected, and each selected list replaces the
 * adapter's data. The adapter is shared by the header setup, the span lookup and the list
 * observer.
 */
package com.lanlatix.weparty.medal

import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.commonui.BaseActivity
import com.lanlatix.weparty.medal.viewbinder.EmptyMedalListViewBinder
import com.lanlatix.weparty.medal.viewbinder.MedalListViewBinder2 as MedalItemViewBinder
import com.lanlatix.weparty.medal.viewmodel.MedalViewModel
import com.lanlatix.weparty.module.medal.data.MedalType
import medal.databinding.ActivityMedalBinding
import medal.databinding.LayoutMedalListHeaderItemBinding
import ui.decoration.GridSpacingDecoration
import app.common.data.lazyUnsynchronized
import dimension.dpToPx
import medal.item.EmptyMedalListItem
import adapter2.HeaderAdapter
import statusbar.StatusBarUtil
import viewmodel.ToastHelper

class MedalActivity : BaseActivity() {
    companion object {
        private val SPACING_DP = 100.dpToPx
    }

    /**
     * Inflated on first access, which setContentView in onPreCreate triggers; the NONE mode skips
     * locking, so it relies on main-thread access only.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityMedalBinding.inflate(layoutInflater) }

    private val medalListAdapter by lazyUnsynchronized { HeaderAdapter(this) }

    private val viewModel by viewModels<MedalViewModel>()

    override fun initPresenter() {
        super.initPresenter()
        // The header is inflated without a parent because the adapter places it as its own row.
        val headerBinding = LayoutMedalListHeaderItemBinding.inflate(LayoutInflater.from(this))
        medalListAdapter.setHeaderView(headerBinding.root)
        MedalListHeaderComp(this, headerBinding).attach()
    }

    override fun onPreCreate() {
        StatusBarUtil.setTranslucent(this)
        setContentView(binding.root)
        // With a translucent status bar, the content draws beneath it, so the top bar is padded by
        // the status bar height.
        binding.topBar.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0)

        // The adapter needs these binders to create holders for the empty-state item and for medal
        // items.
        medalListAdapter.registerHolderProxy(EmptyMedalListViewBinder.factory)
        medalListAdapter.registerHolderProxy(MedalItemViewBinder.creator)

        binding.rvContent.run {
            adapter = medalListAdapter
            layoutManager = GridLayoutManager(context, 2).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    // The header and the empty-state item take the whole row.
                    override fun getSpanSize(position: Int): Int {
                        val type = medalListAdapter.getItemViewType(position)
                        // Returning 2 fills the whole row of the 2-span grid, while returning 1
                        // lets two medal items sit side by side.
                        return if (type == 0 || type == EmptyMedalListItem.layoutId) 2 else 1
                    }
                }
            }
            addItemDecoration(
                GridSpacingDecoration(
                    2,
                    DensityUtil.dp2px(4f),
                    DensityUtil.dp2px(8f),
                    DensityUtil.dp2px(40f),
                    -1,
                    DensityUtil.dp2px(12f),
                    DensityUtil.dp2px(12f)
                )
            )
        }
    }

    override fun beforeCreate() {
        super.beforeCreate()
        Router.instance.inject(this)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // After each load, the OTHER type is selected, and the next observer passes its list to
        // the adapter.
        viewModel.loadedLiveData.observe(this) { viewModel.selectMedalListByType(MedalType.OTHER) }
        viewModel.selectedMedalListLiveData.observe(this) {
            medalListAdapter.setData(it)
        }
        viewModel.countLiveData.observe(this) {
            // Only a count of zero shows the too-many-medals toast; any other value is ignored.
            if (it == 0) {
                ToastHelper.show(R.string.toast_equip_too_many_medal)
            }
        }
        viewModel.levelLiveData.observe(this) {

        }
    }

    override fun initObservers() {
        super.initObservers()

        // Results come back through loadedLiveData, which is observed in observeViewModel.
        viewModel.loadMedalInfo()
    }
}

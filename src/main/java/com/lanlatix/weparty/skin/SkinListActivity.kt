/*
 * Shows skins in a two-column pull-to-refresh grid and lets the user switch skins. A refresh asks
 * the view model for the list. The view model's LiveData then ends the refresh, closes any loading
 * dialog and submits the items to the adapter, which diffs them with SkinItemDiffCallback.
 * Choosing a skin shows a loading dialog and calls useSkin. On success it triggers a refresh, so
 * the dialog closes only when the new list arrives.
 */
package com.lanlatix.weparty.skin

import activity.intToInt
import app.skin.SkinAdapter
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.skin.binding.SkinListBinding
import com.lanlatix.weparty.commonui.BaseActivity
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.module.skin.data.SkinGoodInfo
import com.lanlatix.weparty.module.store.data.GoodUseStatus as SkinUseStatus
import com.lanlatix.weparty.skin.data.UserSkinOpType
import com.lanlatix.weparty.skin.viewmodel.SkinListViewModel
import com.lanlatix.weparty.skin.viewmodel.SkinViewModelFactory
import app.ui.decoration.GridSpacingDecoration
import viewmodel.ToastHelper.showResult
import listener.SkinUseListener
import app.common.data.Result2
import statusbar.StatusBarUtil

class SkinListActivity : BaseActivity(), SkinUseListener {

    private val viewBinding by lazy(LazyThreadSafetyMode.NONE) {
        SkinListBinding.inflate(layoutInflater)
    }

    private val skinViewModel by viewModels<SkinListViewModel>{SkinViewModelFactory()}

    private val listAdapter : MultiTypeListAdapter<SkinListItem>  by lazy {
        MultiTypeListAdapter<SkinListItem>(SkinItemDiffCallback())
    }

    override fun onPreCreate() {
        StatusBarUtil.setup(this)
        setContentView(viewBinding.root)
        // SkinAdapter draws each SkinListItemData and reports use clicks back to this activity as
        // its SkinUseListener.
        listAdapter.register(SkinListItemData::class.java, SkinAdapter(this))
        viewBinding.recyclerView.apply {
            adapter = listAdapter
            layoutManager = GridLayoutManager(this@SkinListActivity, 2, GridLayoutManager.VERTICAL, false)
            addItemDecoration(
                GridSpacingDecoration(2, 8.intToInt(), 8.intToInt(), true),
            )
        }

        viewBinding.refreshLayout.setOnRefreshListener {
            refreshSkinList()
        }

        // Paging is off, so only a pull-down refresh loads data.
        viewBinding.refreshLayout.setEnableLoadMore( false)

    }

    override fun observeViewModel() {
        super.observeViewModel()
        skinViewModel.skinListLiveData.observe(this) {
            viewBinding.refreshLayout.finishRefresh()
            dismissLoadingDialog()
            listAdapter.submitItems(it)
        }
    }

    override fun initObservers() {
        super.initObservers()
        // Starts the refresh animation, which fires the refresh listener and so performs the first
        // load.
        viewBinding.refreshLayout.autoRefresh()

    }

    /**
     * 刷新皮肤列表
     */
    private fun refreshSkinList() {
        skinViewModel.getAppSkinList()
    }

    /**
     * 使用皮肤
     */
    override fun onUseClick(skinGoodInfo: SkinGoodInfo) {
        // A skin already in use is ignored, so no dialog is shown and no request is sent.
        if (skinGoodInfo.status == SkinUseStatus.IN_USE.status) {
            return
        }
        showLoadingDialog()
        val result = skinViewModel.useSkin(skinGoodInfo, UserSkinOpType.USE)
        // Each click adds an observer to the LiveData that useSkin returns. On failure the dialog
        // closes here; on success it stays open until the refreshed list arrives.
        result.observe(this) {
            showResult(it)
            if (it is Result2.Failure) {
                dismissLoadingDialog()
            } else if (it is Result2.Success) {
                refreshSkinList()
            }
        }
    }

    companion object
}

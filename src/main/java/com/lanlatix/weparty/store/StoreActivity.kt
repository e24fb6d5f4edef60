/*
 * Shows a two-page store screen in a pager with attached tabs, where each page is a fragment
 * created by route path and passed its position and extraIndex. Router.inject in beforeCreate can
 * fill storeType and extraIndex from the route, and onPreCreate then opens the page at storeType,
 * so the route sets the starting page only if injection happens first. initObservers refreshes the
 * wallet and asks the recharge view model to load its configs, and that view model's loading live
 * data sets shouldShowRechargePackage. finish reads the flag, so leaving the screen can open the
 * recharge package dialog instead of closing it.
 */
package com.lanlatix.weparty.store

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import activity.disableOverScroll
import app.store.binding.StoreBinding
import app.util.resource.ResourceUtil
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.commonui.BaseActivity
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.BaseFragmentStateAdapter as BaseFragmentPagerAdapter
import com.lanlatix.weparty.commonui.widget.EmptyFragment
import com.lanlatix.weparty.module.operation.OperationModule
import com.lanlatix.weparty.module.store.data.StoreType
import com.lanlatix.weparty.module.wallet.WalletModule
import statusbar.StatusBarUtil

class StoreActivity : BaseActivity() {

    private val binding by lazy(LazyThreadSafetyMode.NONE) { StoreBinding.inflate(layoutInflater) }

    /**
     * The result is nullable and every use goes through ?., so without a view model the flag stays
     * false and finish closes directly.
     */
    private val rechargePackageViewModel by lazy {
        OperationModule.getActivityViewModel(this)
    }

    private var shouldShowRechargePackage = false

    private lateinit var typeStorePageAdapter: TypeStorePageAdapter
    /**
     * Passed straight to setCurrentItem by selectPage, so its value acts as a page position.
     */
    var storeType: Int = StoreType.Normal.type
    var extraIndex: Int = 0

    override fun onPreCreate() {
        StatusBarUtil.setTransparent(this)
        setContentView(binding.root)
        typeStorePageAdapter = TypeStorePageAdapter()
        binding.storeViewPage.adapter = typeStorePageAdapter
        // With pager state not saved, a recreated screen lands on the page from storeType rather
        // than the last one viewed.
        binding.storeViewPage.isSaveEnabled = false
        // 禁用回弹
        (binding.storeViewPage.getChildAt(0) as? RecyclerView)?.disableOverScroll()
        binding.commonTabLayout.attachAdapter(binding.storeViewPage, typeStorePageAdapter, 0)
        binding.viewBackClickArea.setOnClickListener(this::onCloseClick)
        selectPage(storeType)
    }

    override fun beforeCreate() {
        super.beforeCreate()
        Router.inject(this)
    }

    private fun onCloseClick(view: View) {
        finish()
    }

    private fun selectPage(index: Int) {
        binding.storeViewPage.setCurrentItem(index)
    }

    override fun finish() {
        // Finish normally when no package is due or a popup is already up; otherwise show the
        // dialog and keep the activity open.
        if (!shouldShowRechargePackage || OperationModule.isPopupShowing()) {
            super.finish()
            return
        }
        // 需要时弹出充值礼包弹窗，而不是直接退出
        Router.createInstanceByPath<BaseDialogFragment>("/operation/recharge_package")?.apply {
            arguments = Bundle().apply {
                putInt("extra_source", 6)
            }
        }?.show(supportFragmentManager)
    }

    override fun initListeners() {
        super.initListeners()
        rechargePackageViewModel?.getLoadingLiveData()?.observePending(this) {
            shouldShowRechargePackage = it
        }
    }

    override fun initObservers() {
        super.initObservers()
        WalletModule.refreshWallet()
        rechargePackageViewModel?.loadConfigs()
    }

    inner class TypeStorePageAdapter : BaseFragmentPagerAdapter(this@StoreActivity) {
        override fun getItemCount(): Int = 2

        override fun getPageTitle(position: Int): String {
            // The title depends only on whether position equals StoreType.Love.type; any other
            // page gets the plain store title.
            return if (position == StoreType.Love.type){
                ResourceUtil.getString(com.lanlatix.weparty.R.string.common_love_store)
            } else {
                ResourceUtil.getString(R.string.store_store)
            }
        }

        override fun createFragment(position: Int): Fragment {
            return (Router.createInstanceByPath<BaseFragment>("/type_store")?.apply {
                arguments = Bundle().apply {
                    putInt("extra_type",position)
                    // Every page gets the same extraIndex, read at the moment the pager creates
                    // the fragment.
                    putInt("extra_index", this@StoreActivity.extraIndex)
                }
            }) ?: EmptyFragment()
        }
    }
}

/*
 * Lists level-upgrade privilege items for the current user and lets them spend a reward to upgrade
 * another user's level. initObservers loads the items through LevelViewModel, both at startup and
 * on pull-to-refresh, and the observer set up in observeViewModel fills the adapter. When the item
 * adapter reports a reward through onRewardDetail, the reward is stored in upgradeRewardItem and a
 * search dialog opens. The first search result then triggers a confirmation dialog, which calls
 * upgradeOtherLevel. A successful upgrade reloads the list.
 */
package com.lanlatix.weparty.level

import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.commonui.BaseActivity
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.weparty.level.adapter.LevelPrivilegeAdapter
import com.lanlatix.weparty.level.viewmodel.LevelViewModel
import com.lanlatix.weparty.level.viewmodel.LevelViewModelFactory
import com.lanlatix.weparty.module.operation.activity.RewardDetailData
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.search.SearchModule
import app.common.data.Result2 as DataResource
import app.common.data.LazyUtils
import app.level.binding.UpgradeLevelPrivilegeBinding
import app.ui.decoration.SpaceItemDecoration
import dimension.dp
import app.level.LevelUpgradePrivilegeLevelItem
import app.util.resource.ResourceUtil
import app.level.callback.RewardDetailListener
import statusbar.StatusBarUtil
import viewmodel.ToastHelper

/**
 * 升级特权
 */
class UpgradeLevelPrivilegeActivity : BaseActivity(), RewardDetailListener {

    override fun beforeCreate() {
        super.beforeCreate()
        Router.instance.inject(this)
    }

    override fun onPreCreate() {
        super.onPreCreate()
        StatusBarUtil.setTranslucentStatus(this)
        setContentView(binding.view)
        // The status bar is translucent, so the top bar is padded by the status bar height to keep
        // its content from drawing under it.
        binding.topBar.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0)
        binding.topBar.rightView.setOnClickListener {
            Router.instance.build(
                context = this,
                path = "/upgrade_level_record"
            ).start()
        }
        // The adapter receives this activity as its RewardDetailListener, which is how
        // onRewardDetail gets called.
        listAdapter.register(LevelUpgradePrivilegeLevelItem::class.java, LevelPrivilegeAdapter(this))
        binding.privilegeRv.run {
            layoutManager = LinearLayoutManager(this@UpgradeLevelPrivilegeActivity)
            adapter = listAdapter
            addItemDecoration(SpaceItemDecoration(20.dp))
        }
        binding.refreshLayout.setEnableRefresh(true)
        // Only pull-to-refresh is used, and each refresh reloads the whole list through
        // initObservers.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener { initObservers() }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Each emission replaces the entire list and ends the refresh indicator, and a null
        // emission throws because of the non-null assertion.
        levelViewModel.getUpgradePrivilegeItems().observe(this) {
            binding.refreshLayout.finishRefresh()
            listAdapter.setItems(it!!)
        }
        // If the search helper is null, no search results are observed and the upgrade
        // confirmation never appears.
        searchViewModel?.searchResults?.observe(this) {
            it ?: return@observe
            // Results are ignored until a reward has been picked, and only the first result is
            // used.
            val upgradeRewardItem = upgradeRewardItem ?: return@observe
            if (it.isEmpty()) {
                return@observe
            }
            val searchUserInfo = it[0].userInfo ?: return@observe
            CommonDialog.Builder()
                .setMessage(
                    ResourceUtil.getString(
                        R.string.level_level_upgrade_confirm_tip,
                        searchUserInfo.name, upgradeRewardItem.rewardResourceId
                    )
                )
                .setShowCancel(true)
                .setOnPositiveClick { upgradeOtherLevel(searchUserInfo.uid, upgradeRewardItem.rewardResourceId) }
                .show(supportFragmentManager)

        }
    }

    /**
     * This loads data rather than registering observers; refresh and a successful upgrade both
     * call it again.
     */
    override fun initObservers() {
        super.initObservers()
        levelViewModel.loadUpgradePrivilegeItems(ProfileModule.currentUid)
    }

    /**
     * The binding is lazy, so it is first created when onPreCreate passes it to setContentView.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        UpgradeLevelPrivilegeBinding.inflate(layoutInflater)
    }
    private val levelViewModel by viewModels<LevelViewModel> { LevelViewModelFactory() }
    private val listAdapter by LazyUtils.lazyUnsynchronized {
        MultiTypeListAdapter<LevelUpgradePrivilegeLevelItem>()
    }
    private val searchViewModel by LazyUtils.lazyUnsynchronized { SearchModule.getSearchHelper(this) }
    /**
     * This is set in onRewardDetail and read when search results arrive. It is never cleared, so
     * later results reuse the last picked reward.
     */
    private var upgradeRewardItem: RewardDetailData? = null


    override fun onRewardDetail(rewardItem: RewardDetailData) {
        upgradeRewardItem = rewardItem
        // If the path yields no dialog, nothing is shown, but the reward stays stored.
        val dialog = Router.instance.createInstanceByPath(
            "/search_dialog"
        ) as BaseDialogFragment?
        dialog?.let {
            it.arguments = Bundle().apply {
                putInt("extra_scene", 2)
            }
            it.show(supportFragmentManager)
        }
    }

    private fun upgradeOtherLevel(uid: Long, rewardResourceId: Long) {
        // Each call observes a new result; on success the list reloads so it shows the updated
        // reward state.
        levelViewModel.upgradeLevel(uid, rewardResourceId).observe(this) { result ->
            ToastHelper.showResult(result)
            if (result is DataResource.Success) {
                //刷新升级的奖励信息
                initObservers()
            }
        }
    }
}

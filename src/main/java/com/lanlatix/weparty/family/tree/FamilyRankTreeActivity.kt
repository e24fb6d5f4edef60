/*
 * Shows a family ranking screen whose pager has three tabs (rank list, rank rewards, weekly
 * rewards) under a header that shows the top-ranked family and up to ten of its members. initViews
 * wires the pager, the tab strip and the header buttons. observeViewModel pushes countdown and
 * own-rank data from the view model into the header and rankMineView. loadData requests today's
 * top family and hands it to bindFamilyInfo. currentTab is shared by the mediator's first styling
 * pass and the selection listener, and updateTabView restyles a tab's custom view for both.
 */
package com.lanlatix.weparty.family.tree

import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.aab.util.AabViewUtil
import com.lanlatix.weparty.commonui.BaseActivity
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.router.FragmentRouter
import com.lanlatix.frame.util.DateUtil
import com.lanlatix.weparty.family.R
import com.lanlatix.weparty.family.data.FamilyStarInfoData
import com.lanlatix.weparty.family.tree.fragment.FamilyRankRewardFragment
import com.lanlatix.weparty.family.tree.fragment.FamilyRankTreeFragment
import com.lanlatix.weparty.family.tree.fragment.FamilyWeeklyRewardFragment
import com.lanlatix.weparty.family.viewmodel.tree.FamilyRankTreeViewModel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import binding.FamilyRankTreeBinding
import binding.TabFamilyTreeItemBinding
import factory.FamilyRankViewModelFactory
import pager.PageItem
import pager.TabPagerAdapter
import numbers.NumberUtils
import app.common.data.Result2 as ApiResult
import common.LazyFactory
import views.show
import immersion.ImmersionUtil
import reward.FamilyRewardRules
import views.RecyclerViewUtil

class FamilyRankTreeActivity : BaseActivity() {
    /**
     * Value from tabIndexes for the selected tab. At 0 the rank tab gets the selected style and
     * becomes the current page.
     */
    private var currentTab = 0

    /**
     * NONE mode inflates on first access without synchronization, so the binding must only be
     * touched from one thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        FamilyRankTreeBinding.inflate(layoutInflater)
    }

    private val familyRankTreeViewModel: FamilyRankTreeViewModel by viewModels(
        factoryProducer = { FamilyRankViewModelFactory() }
    )

    /**
     * Page order fixes tab positions: 0 is the rank list, 1 rank rewards, 2 weekly rewards.
     * tabIndexes and the position == 0 check for rankMineView depend on this order.
     */
    private val profilePageAdapter: TabPagerAdapter by LazyFactory.create {
        TabPagerAdapter(
            this, listOf(
                PageItem(R.string.family_rank_tab_title) { FamilyRankTreeFragment() },
                PageItem(R.string.family_rank_reward_tab_title) { FamilyRankRewardFragment() },
                PageItem(R.string.family_weekly_reward_tab_title) { FamilyWeeklyRewardFragment() }
            )
        )
    }

    /**
     * Maps a tab position to the value kept in currentTab. The mapping is identity, so
     * indexOf(currentTab) gives back the same position.
     */
    private val tabIndexes = arrayOf(
        0,
        1,
        2
    )

    /**
     * Header avatar slots filled by member index in bindFamilyInfo. Members past the tenth get no
     * slot.
     */
    private val avFamily by LazyFactory.create {
        arrayOf(
            binding.layoutHeaderTree.avatar1,
            binding.layoutHeaderTree.avatar2,
            binding.layoutHeaderTree.avatar3,
            binding.layoutHeaderTree.avatar4,
            binding.layoutHeaderTree.avatar5,
            binding.layoutHeaderTree.avatar6,
            binding.layoutHeaderTree.avatar7,
            binding.layoutHeaderTree.avatar8,
            binding.layoutHeaderTree.avatar9,
            binding.layoutHeaderTree.avatar10
        )

    }

    override fun initViews() {
        super.initViews()
        ImmersionUtil.adjustForImmersion(this)
        setContentView(binding.root)
        binding.viewPager.apply {
            adapter = profilePageAdapter
            // With state saving off, the pager's position comes from currentTab below. With user
            // input off, pages change only through the tabs.
            setSaveEnabled(false)
            isUserInputEnabled = false
        }
        (binding.viewPager.getChildAt(0) as? RecyclerView)?.run {
            RecyclerViewUtil.resetScroll(this)
        }

        // autoRefresh is true and smoothScroll is false, so a tab tap jumps to its page without
        // animation. Each tab gets the custom item layout before it is styled.
        TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager,
            true,
            false
        ) { tab, position ->
            tab.setCustomView(R.layout.tab_family_tree_item)
            val item = profilePageAdapter.getItem(position)
            // With currentTab at 0, position 0 gets the selected style and positions 1 and 2 the
            // normal style.
            val isSelected = currentTab == tabIndexes[position]
            updateTabView(tab, isSelected, item.titleRes)
        }.attach()

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab ?: return
                // The own-rank bar is visible only on the rank list tab.
                binding.rankMineView.isVisible = tab.position == 0
                // getOrNull skips positions outside the three known tabs, leaving currentTab and
                // the tab style unchanged.
                tabIndexes.getOrNull(tab.position)?.let {
                    currentTab = it
                    updateTabView(tab, true, profilePageAdapter.getItem(tab.position).titleRes)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab ?: return
                updateTabView(tab, false, profilePageAdapter.getItem(tab.position).titleRes)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })

        // An index of -1, when currentTab is not in tabIndexes, leaves the pager on its current
        // page.
        tabIndexes.indexOf(currentTab).takeIf { it >= 0 }?.let {
            binding.viewPager.currentItem = it
        }

        binding.layoutHeaderTree.backButton.setOnClickListener {
            finish()
        }

        binding.layoutHeaderTree.rankRewardButton.setOnClickListener {
            val dialog = FragmentRouter.findFragment("/family/rank_reward") as BaseDialogFragment?
            dialog?.let {
                // The arguments are set before show, so the dialog receives the rule text under
                // the "family_reward_rule" key.
                it.arguments = Bundle().apply {
                    putString("family_reward_rule", FamilyRewardRules.rewardRuleText())
                }
                it.show(supportFragmentManager)
            }
        }

        binding.layoutHeaderTree.familyRewardButton.setOnClickListener {
            (FragmentRouter.findFragment("/family/family_reward") as BaseDialogFragment?)?.show(supportFragmentManager)
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        familyRankTreeViewModel.getCountDownLiveData().observe(this) {
            binding.layoutHeaderTree.remainView.setRemainTime(it)
        }
        familyRankTreeViewModel.rankBoardLiveData.observe(this) {
            binding.rankMineView.bindMineRank(it)
        }
    }

    override fun loadData() {
        super.loadData()
        familyRankTreeViewModel.weeklyConfig
        // Asks for the top family on today's date as formatted by DateUtil. Only a Success result
        // updates the header.
        familyRankTreeViewModel.getTopOneFamilyRankInfo(date = DateUtil.formatDate(System.currentTimeMillis())).observe(this) {
            if (it is ApiResult.Success) {
                bindFamilyInfo(it.data)
            } else if (it is ApiResult.Failure) {
            }
        }

    }

    override fun preCreate() {
        super.preCreate()
        FragmentRouter.autowire(this)
    }

    /**
     * A null argument leaves the name, cover and avatars untouched, but the rank label is still
     * set to the count "1". The rank label and the cover container are shown only when familyId
     * passes NumberUtils.isValid.
     */
    private fun bindFamilyInfo(it: FamilyStarInfoData?) {
        it?.name?.let {
            binding.layoutHeaderTree.tvFamilyName.text = it
        }
        if(NumberUtils.isValid(it?.familyId)) {
            binding.layoutHeaderTree.tvGroupFamilyRank.show()
            binding.layoutHeaderTree.clFamily.show()
        }
        binding.layoutHeaderTree.tvGroupFamilyRank.text =
            AabViewUtil.getString(R.string.family_rank_count_label, "1")
        it?.let {
            binding.layoutHeaderTree.clFamily.setAvatar(
                R.drawable.bg_family_rank_group_avatar_border_1,
                it.coverUrl,
                null,
                false
            )
        }
        it?.memberInfo?.forEachIndexed { index, item ->
            val avatar = item.url
            val name = item.name
            val uid = item.uid

            // With 12 members, indexes 0–9 fill the ten slots and indexes 10 and 11 are dropped.
            // Slots with no member keep their earlier visibility.
            if (index < avFamily.size) {
                avFamily[index].show()
                avFamily[index].setData(avatar, name, uid)
            }
        }
    }

    /**
     * Binds the tab's existing custom view and sets the title, text color and indicator drawable
     * by selection state. A tab without a custom view is left unchanged.
     */
    private fun updateTabView(tab: TabLayout.Tab?, isSelected: Boolean, titleRes: Int) {
        tab?.customView?.let { it ->
            val tabItem = TabFamilyTreeItemBinding.bind(it)
            tabItem.tabTitle.text = AabViewUtil.getString(titleRes)
            if (isSelected) {
                tabItem.tabTitle.setTextColor(AabViewUtil.getColor(com.lanlatix.weparty.R.color.color_FF691100))
                tabItem.tabIndicator.setBackgroundResource(R.drawable.family_tree_rank_tab_ic_pre)
            } else {
                tabItem.tabTitle.setTextColor(AabViewUtil.getColor(com.lanlatix.weparty.R.color.color_FF9CE296))
                tabItem.tabIndicator.setBackgroundResource(R.drawable.family_tree_rank_tab_ic_nor)
            }
        }
    }
}

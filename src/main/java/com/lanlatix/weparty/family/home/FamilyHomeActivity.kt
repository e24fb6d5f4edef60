/*
 * Hosts a two-page family screen: a family detail page at position 0 and a family square page at
 * position 1, shown in a ViewPager2 with a TabLayout whose tabs use custom views.
 * FamilyHomeViewModel drives the screen; its titles, family info, page position and top-tab mode
 * LiveData restyle the tabs, show or hide the more button and may open a join guide. Tab text is
 * restyled through updateTab, or directly by the black style for sticky mode. initObservers starts
 * loading with targetFamilyId. Page 0 is guarded: without loaded info and with no family id,
 * tapping it offers family creation instead of selecting it.
 */
package com.lanlatix.weparty.family.home

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.lanlatix.frame.router.Router
import app.util.click.setClickListener as setContinuousClickListener
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.BaseActivity
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.weparty.family.R as FamilyR
import com.lanlatix.weparty.family.datasource.remote.FamilyLocalService
import com.lanlatix.weparty.family.detail.FamilyDetailFragment
import com.lanlatix.weparty.family.home.fragment.FamilyOperateFragment
import com.lanlatix.weparty.family.square.FamilySquareFragment
import com.lanlatix.weparty.family.viewmodel.info.FamilyInfoViewModel
import com.lanlatix.weparty.family.viewmodel.manage.FamilyManageViewModel
import com.lanlatix.weparty.module.family.FamilyModule
import com.lanlatix.weparty.family.data.FamilyInfo
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.family.databinding.FamilyHomeBinding
import app.family.databinding.FamilyHomeTabBinding
import app.common.data.lazyUnsynchronized
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.launch
import app.util.resource.ResourceUtil
import statusbar.StatusBarUtil
import activity.setInvisible
import activity.setVisible
import family.viewmodel.FamilyViewModelFactory
import pager.ViewPagerTab
import pager.FragmentTabAdapter as ViewPagerTabAdapter

class FamilyHomeActivity : BaseActivity() {

    /**
     * Inflated on first access; initViews hands its root to setContentView, so later binding uses
     * all refer to that same view tree.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        FamilyHomeBinding.inflate(layoutInflater)
    }

    /**
     * The lambda reads squareFilter when it is invoked rather than when the tab is built, so
     * setSquareFilter only affects fragments created after it is called.
     */
    private val familySquareTab by lazyUnsynchronized {
        ViewPagerTab(FamilyR.string.family_family_square) {
            FamilySquareFragment.newInstance(squareFilter)
        }
    }

    /**
     * As with the square tab, detailIndex, detailMode and detailFamilyId are read when the
     * fragment is created, not when this tab is built.
     */
    private val familyDetailTab by lazyUnsynchronized {
        ViewPagerTab(FamilyR.string.family_my_family) {
            FamilyDetailFragment.newInstance(detailIndex, detailMode, detailFamilyId)
        }
    }

    private var squareFilter: Int = 0

    /**
     * Passed to loadData in initObservers; stays 0 unless setTargetFamilyId runs first.
     */
    private var targetFamilyId: Long = 0

    /**
     * All three view models come from the same factory and are scoped to this activity, so
     * fragments asking the activity for them share the instances.
     */
    private val familyInfoViewModel: FamilyInfoViewModel by viewModels {
        FamilyViewModelFactory()
    }

    private val familyManageViewModel: FamilyManageViewModel by viewModels {
        FamilyViewModelFactory()
    }

    private val familyHomeViewModel: FamilyHomeViewModel by viewModels {
        FamilyViewModelFactory()
    }

    fun getTargetFamilyId(): Long {
        return targetFamilyId
    }

    fun setTargetFamilyId(id: Long) {
        this.targetFamilyId = id
    }

    fun getSquareFilter(): Int {
        return squareFilter
    }

    fun setSquareFilter(filter: Int) {
        this.squareFilter = filter
    }

    /**
     * Starts with no tabs; initViews fills them in as its last step.
     */
    private val adapter by lazyUnsynchronized {
        ViewPagerTabAdapter(this, mutableListOf())
    }

    /**
     * Defaults to -1 and has no setter here, so the detail fragment receives -1 unless something
     * else changes it.
     */
    private var detailIndex: Int = -1

    private var detailMode: Int = 0

    private var detailFamilyId: Long = 0L

    fun getDetailIndex(): Int {
        return detailIndex
    }

    fun setDetailFamilyId(id: Long){
        this.detailFamilyId = id
    }

    fun getDetailFamilyId(): Long {
        return detailFamilyId
    }

    fun setDetailMode(mode: Int){
        this.detailMode = mode
    }

    fun getDetailMode() : Int {
        return this.detailMode
    }

    override fun initViews() {
        super.initViews()
        StatusBarUtil.setTranslucent(this)
        setContentView(binding.root)
        // The activity draws under a translucent status bar, so the top bar is pushed down by the
        // status bar height to stay visible.
        val layoutParams = binding.topBar.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topMargin = StatusBarUtil.getStatusBarHeight(this)
        binding.backIcon.setOnClickListener {
            onBackClicked()
        }
        binding.viewPager.adapter = adapter
        // For each position the mediator inflates a custom tab view and installs a click handler
        // that decides whether the tab may be selected.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.customView = FamilyHomeTabBinding.inflate(LayoutInflater.from(this), null, false).root
            tab.customView?.setContinuousClickListener {
                // Example: family info not yet loaded and FamilyModule.getFamilyId() is 0, so
                // tapping page 0 opens the create dialog; with a non-zero id the tab is selected
                // normally.
                if (position == 0 && familyHomeViewModel.familyInfoLiveData.value == null) {
                    if (FamilyModule.getFamilyId() == 0L) {
                        // 创建家族
                        showCreateFamilyDialog()
                    } else {
                        binding.tabLayout.selectTab(tab)
                    }
                } else {
                    binding.tabLayout.selectTab(tab)
                }
            }
            // Seeds the title from the current LiveData value; a null value leaves the layout's
            // default text, and positions past 1 get an empty title.
            updateTab(tab, false, when (position) {
                0 -> familyHomeViewModel.myFamilyTitle.value
                1 -> familyHomeViewModel.squareTitle.value
                else -> ""
            })
        }.attach()
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                updateTab(tab, true)
                // Posted so updateMoreButton runs on a later frame of the tab layout rather than
                // inside the selection callback.
                postUpdateMoreButton()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                updateTab(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
        // Swiping is off, so pages change only by tab taps or squareTabPos.
        binding.viewPager.isUserInputEnabled = false
        // Order matters: index 0 is the detail tab and index 1 the square tab, matching the
        // position checks in the mediator, the observers and updateMoreButton.
        adapter.tabs = listOf(familyDetailTab, familySquareTab)
    }

    override fun beforeCreate() {
        super.beforeCreate()
        Router.instance.inject(this)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Only the first tab's text follows this title; the local binding here shadows the
        // activity's binding.
        familyHomeViewModel.myFamilyTitle.observe(this) {
            val fourTabLayout = binding.tabLayout.getTabAt(0)
            fourTabLayout?.customView?.let { view ->
                val binding = FamilyHomeTabBinding.bind(view)
                binding.text.text = it
            }
        }
        familyHomeViewModel.familyInfoLiveData.observe(this) {
            // The guide is considered only when info is present and isJoined is false; the more
            // button is refreshed on every emission, including null.
            if (it?.familyInfo != null) {
                if (it.familyInfo?.isJoined == false) {
                    showJoinFamilyGuide(it.familyInfo!!)
                }
            }
            postUpdateMoreButton()
        }
        familyHomeViewModel.squareTabPos.observePending(this) {
            binding.viewPager.currentItem = it
        }
        // Normal restores the white style, Sticky switches to black text and dark icons; any other
        // mode leaves the current style.
        familyHomeViewModel.topTabMode.observe(this) {
            when (it) {
                TopTabMode.Normal -> applyWhiteTabStyle()
                TopTabMode.Sticky -> applyBlackTabStyle()
                else -> {}
            }
        }
    }

    private fun applyBlackTabStyle() {
        // Returns early if either tab or its custom view is missing, in which case the icons are
        // not changed either.
        val familyTabLayout = binding.tabLayout.getTabAt(0) ?: return
        val squareTabLayout = binding.tabLayout.getTabAt(1) ?: return
        (familyTabLayout.customView ?: return).let { view ->
            FamilyHomeTabBinding.bind(view).let { binding ->
                binding.text.setTextColor(ResourceUtil.getColorByRes(R.color.black))
            }
        }
        (squareTabLayout.customView ?: return).let { view ->
            FamilyHomeTabBinding.bind(view).let { binding ->
                binding.text.setTextColor(ResourceUtil.getColorByRes(R.color.black))
            }
        }
        binding.backIcon.setImageResource(R.drawable.commonui_back_black_48_ic)
        binding.moreIcon.setImageResource(R.drawable.common_top_bar_more_24_ic)
    }


    private fun applyWhiteTabStyle() {
        val familyTabLayout = binding.tabLayout.getTabAt(0) ?: return
        // Instead of forcing white, each tab goes back through updateTab, so selected and
        // unselected tabs regain their distinct colors.
        updateTab(familyTabLayout, familyTabLayout.isSelected)
        val squareTabLayout = binding.tabLayout.getTabAt(1) ?: return
        updateTab(squareTabLayout, squareTabLayout.isSelected)
        binding.backIcon.setImageResource(R.drawable.commonui_back_white_48_ic)
        binding.moreIcon.setImageResource(R.drawable.common_top_bar_more_24_ic_white)
    }

    /**
     * A null title keeps the current text. Selected tabs get marquee scrolling and white text;
     * unselected ones lose the marquee and use the color_80FFFFFF resource.
     */
    private fun updateTab(tab: TabLayout.Tab, isSelected: Boolean, title: String? = null) {
        tab.customView?.let { view ->
            val binding = FamilyHomeTabBinding.bind(view)
            title?.let {
                binding.text.text = it
            }
            if (isSelected) {
                binding.text.setMarqueeEnable(true, TextUtils.TruncateAt.END)
                binding.text.setTextColor(Color.WHITE)
            } else {
                binding.text.setMarqueeEnable(false, TextUtils.TruncateAt.END)
                binding.text.setTextColor(ResourceUtil.getColorByRes(R.color.color_80FFFFFF))
            }
        }
    }

    private fun postUpdateMoreButton() {
        binding.tabLayout.post {
            updateMoreButton()
        }
    }

    private fun updateMoreButton() {
        // Shown only when page 0 is selected and the loaded family is joined; otherwise it becomes
        // invisible, and the listener is set again on each update.
        if (binding.tabLayout.selectedTabPosition == 0 && familyHomeViewModel.familyInfoLiveData.value?.familyInfo?.isJoined == true) {
            binding.moreIcon.setVisible()
            binding.moreIcon.setOnClickListener {
                showOperateDialog()
            }
        } else {
            binding.moreIcon.setInvisible()
        }
    }

    private fun showOperateDialog() {
        val args = Bundle().apply {
            // The operate sheet receives the view model's familyId under "family_id".
            putLong("family_id", familyHomeViewModel.familyId)
        }
        val fragment = FamilyOperateFragment::class.java.newInstance()
        fragment.arguments = args
        fragment.show(supportFragmentManager)
    }

    private fun showJoinFamilyGuide(targetFamilyInfo: FamilyInfo) {
        // Skipped when FamilyModule already holds family info.
        if (FamilyModule.getFamilyInfo() != null) {
            return
        }

        val showTime = FamilyLocalService.showJoinFamilyGuideTime
        // The window is 1000 * 60 * 60 * 24 * 14 = 1,209,600,000 ms; if the guide was last
        // recorded 10 days ago the difference is below this and nothing is shown.
        if (System.currentTimeMillis() - showTime < 1000L * 60 * 60 * 24 * 14) {// 14天之内只显示一次
            return
        }

        // The timestamp is written only when the reward list is non-empty, so an empty result
        // leaves the guide eligible on the next emission.
        lifecycleScope.launch {
            familyInfoViewModel.getFirstJoinFamilyReward(familyHomeViewModel.familyId).observe(this@FamilyHomeActivity) {
                if (it.isNotEmpty()) {
                    FamilyLocalService.showJoinFamilyGuideTime = System.currentTimeMillis()
                    // The timestamp is already saved before this lookup, so if the route yields
                    // null no guide appears and the 14-day wait still applies.
                    val fragment = Router.instance.createInstanceByPath("/family/family_join_guide") as BaseDialogFragment?
                    fragment?.let { joinGuide ->
                        val args = Bundle().apply {
                            putLong("family_id", familyHomeViewModel.familyId)
                            // The guide receives the target family's levelLimit and a copy of the
                            // reward list as a parcelable ArrayList.
                            putInt("family_join_guide_level_limit", targetFamilyInfo.levelLimit)
                            putParcelableArrayList("family_join_guide_reward", ArrayList(it))
                        }
                        joinGuide.arguments = args
                        joinGuide.show(supportFragmentManager)
                    }
                }
            }
        }
    }

    private fun onBackClicked() {
        finish()
    }

    private fun showCreateFamilyDialog() {
        // Confirm opens the create route; cancel closes this activity; back and outside taps do
        // not dismiss the dialog.
        CommonDialog.Builder()
            .setTitle(ResourceUtil.getString(FamilyR.string.family_create_family_dialog_title))
            .setMessage(ResourceUtil.getString(FamilyR.string.family_create_family_dialog_content))
            .setConfirmText(ResourceUtil.getString(R.string.common_create))
            .setConfirmListener {
                Router.instance
                    .createRequest(this, "/family/create")
                    .start()
            }
            .setCancelListener {
                finish()
            }
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .setShowCloseButton(true)
            .setHasDivider(false)
            .build()
            .show(supportFragmentManager)
    }

    override fun initObservers() {
        super.initObservers()
        // Requests the family data for targetFamilyId, which is 0 if no setter ran beforehand.
        familyHomeViewModel.loadData(targetFamilyId)
    }
}

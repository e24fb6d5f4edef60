/*
 * Hosts a three-page couple ranking screen: a ViewPager2 holding one weekly page and two
 * CoupleRankListFragment pages, tied to a TabLayout through TabLayoutMediator. onPreCreate
 * inflates the layout, fills fragmentList and only then builds the adapter, whose ViewPagerTab
 * lambdas index into that list. Each page change recolours the top background, hands its
 * scroll-driven alpha to the new page and resets the list position of the page just left. A date
 * chosen from the top bar's right view is written into the shared CoupleRankViewModel, and its
 * loading flag is raised.
 */
package com.lanlatix.weparty.couple.rank

import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.viewpager2.widget.ViewPager2
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.BaseActivity
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.dialogfragment.WheelDatePickerDialogFragment
import com.lanlatix.weparty.couple.viewmodel.CoupleRankViewModel
import com.lanlatix.weparty.couple.viewmodel.CoupleViewModelFactory
import com.google.android.material.tabs.TabLayout.OnTabSelectedListener
import com.google.android.material.tabs.TabLayout.Tab
import com.google.android.material.tabs.TabLayoutMediator
import couple.databinding.CoupleRankListBinding
import couple.databinding.CoupleRankTabBinding
import kotlin.LazyThreadSafetyMode
import app.common.data.lazyUnsynchronized
import pager.FragmentTabAdapter as DataResource
import pager.ViewPagerTab
import app.util.resource.ResourceUtil

class CoupleRankListActivity : BaseActivity() {

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        CoupleRankListBinding.inflate(layoutInflater)
    }

    /**
     * Read only while createFragments builds the weekly page, so a change after onPreCreate does
     * not reach that fragment.
     */
    var extraIndex: Int = 0

    /**
     * Page index from 0 to 2; it also decides which page setupViewPager opens on and which tab is
     * first styled as selected.
     */
    var currentPage = 0

    private var previousPage = 0

    /**
     * 0L means no date has been picked yet; showDatePicker then opens at the current time.
     */
    private var selectedTimestamp: Long = 0L

    val coupleRankViewModel: CoupleRankViewModel by viewModels { CoupleViewModelFactory() }

    /**
     * The order here fixes the page order, and it must match backgroundColorList and the
     * fragmentList indexes used by the three tabs.
     */
    private val tabTypes = listOf("type_weekly", "type_general", "type_wish")
    private val fragmentList by lazyUnsynchronized { mutableListOf<BaseFragment>() }
    private val backgroundColorList by lazy {
        listOf(
            R.color.color_FF8A88F4, R.color.color_FFC17AE3, R.color.color_FFA57BF4
        )
    }

    /**
     * The lambda reads fragmentList only when the adapter asks for the page, so createFragments
     * must have filled the list first or index 0 is out of bounds.
     */
    private val weeklyTab by lazyUnsynchronized {
        ViewPagerTab(com.lanlatix.weparty.couple.R.string.couple_rank_weekly_list) {
            fragmentList[0]
        }
    }

    private val generalTab by lazyUnsynchronized {
        ViewPagerTab(com.lanlatix.weparty.couple.R.string.couple_rank_general_list) {
            fragmentList[1]
        }
    }

    private val wishTab by lazyUnsynchronized {
        ViewPagerTab(com.lanlatix.weparty.couple.R.string.couple_rank_wish_list) {
            fragmentList[2]
        }
    }

    private val tabs by lazyUnsynchronized {
        listOf(weeklyTab, generalTab, wishTab)
    }

    private lateinit var adapter: DataResource

    override fun beforeCreate() {
        super.beforeCreate()
        // Fill this activity with the parameters passed through the router
        Router.inject(this)
    }

    override fun onPreCreate() {
        setContentView(binding.root)
        binding.topBar.updateLayoutParams<ConstraintLayout.LayoutParams> {
            topMargin = DensityUtil.getStatusBarHeight(this@CoupleRankListActivity)
        }
        binding.topBar.apply {
            setTitleTextSize(18f)
            setTitle(ResourceUtil.getString(com.lanlatix.weparty.couple.R.string.rank_title))
            titleView.setTextColor(ResourceUtil.getColorByRes(R.color.color_FFFFFF))
        }
        createFragments()
        adapter = DataResource(this, tabs).also {
            binding.viewContainer.adapter = it
        }
        setupViewPager()
        setupTopBarListener()
    }

    /**
     * Pages that are not a CoupleRankListFragment are skipped by the safe cast; the isDestroyed
     * check stops a late page callback from touching a torn-down screen.
     */
    private fun restoreFragmentLocation(position: Int) {
        if (isDestroyed) return
        (fragmentList[position] as? CoupleRankListFragment)?.restoreLocation()
    }

    /**
     * The colour index is the page position, e.g. position 2 uses color_FFA57BF4.
     */
    private fun updateTopBackground(position: Int) {
        binding.viewTopBg.setBackgroundColor(ResourceUtil.getColorByRes(backgroundColorList[position]))
        // The background starts invisible on every switch and shows only once the new page's
        // scroll callback reports an alpha.
        binding.viewTopBg.alpha = 0f
        // The top background fades in as the list scrolls
        (fragmentList[position] as? CoupleRankListFragment)?.setOnScrollChangeCallback { alpha ->
            binding.viewTopBg.alpha = alpha
        }
    }

    /**
     * No fetch is started here; the new date is only stored and signalled through loadingLiveData.
     */
    private fun updateDate(timestamp: Long, date: String) {
        selectedTimestamp = timestamp
        coupleRankViewModel.selectedTime = timestamp
        coupleRankViewModel.selectedBoardDate = date
        coupleRankViewModel.loadingLiveData.value = true
    }

    private fun updateTabStyle(tab: Tab?, isSelected: Boolean) {
        // The binding assumes the custom view was inflated from CoupleRankTabBinding in
        // setupViewPager; a null tab or a tab without a custom view is left unchanged.
        tab?.customView?.let { customView ->
            val tabBinding = CoupleRankTabBinding.bind(customView)
            if (isSelected) {
                tabBinding.rankName.setTextColor(ResourceUtil.getColorByRes(R.color.color_FFF0D8FF))
                tabBinding.root.setBackgroundResource(
                    com.lanlatix.weparty.couple.R.drawable.couple_rank_list_selected
                )
            } else {
                tabBinding.rankName.setTextColor(ResourceUtil.getColorByRes(R.color.color_FFB55700))
                tabBinding.root.setBackgroundResource(
                    com.lanlatix.weparty.couple.R.drawable.couple_rank_list_unselected
                )
            }
        }
    }

    private fun createFragments() {
        for (i in tabTypes.indices) {
            // Only "type_weekly" gets the weekly fragment; every other type becomes a
            // CoupleRankListFragment carrying its type string.
            val fragment = when (tabTypes[i]) {
                "type_weekly" -> {
                    CoupleWeeklyListFragment().apply {
                        arguments = Bundle().apply {
                            putInt("extra_index", extraIndex)
                        }
                    }
                }
                else -> {
                    CoupleRankListFragment().apply {
                        arguments = Bundle().apply {
                            putString("couple_type", tabTypes[i])
                        }
                    }
                }
            }
            fragmentList.add(fragment)
        }
    }

    private fun setupViewPager() {
        // The block runs once per tab on attach; the selection listener is added afterwards, so
        // the first styling has to come from comparing against currentPage.
        TabLayoutMediator(binding.tlTopOperator, binding.viewContainer) { tab: Tab, position: Int ->
            val tabBinding = CoupleRankTabBinding.inflate(LayoutInflater.from(this), null, false)
            tab.customView = tabBinding.root
            tabBinding.rankName.text = ResourceUtil.getString(adapter.getTab(position).titleRes)
            updateTabStyle(tab, currentPage == position)
        }.attach()

        binding.tlTopOperator.addOnTabSelectedListener(object : OnTabSelectedListener {
            override fun onTabSelected(tab: Tab) {
                updateTabStyle(tab, true)
            }

            override fun onTabUnselected(tab: Tab) {
                updateTabStyle(tab, false)
            }

            override fun onTabReselected(tab: Tab) {
            }
        })

        binding.viewContainer.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // previousPage must be captured before currentPage is overwritten, otherwise the
                // page that was left could not be reset.
                previousPage = currentPage
                currentPage = position

                updateTopBackground(currentPage)
                // Reset the list position of the page that was left
                restoreFragmentLocation(previousPage)
            }
        })

        binding.viewContainer.currentItem = currentPage
    }

    private fun showDatePicker() {
        // With selectedTimestamp still 0L the picker opens on today; after a pick it reopens on
        // that same day.
        val timeMS = if (selectedTimestamp == 0L) System.currentTimeMillis() else selectedTimestamp
        WheelDatePickerDialogFragment.newInstance(timeMS, ResourceUtil.getString(com.lanlatix.weparty.couple.R.string.rank_switch_to_the_list_date)).apply {
            setSelectBirthdayCallback(object : WheelDatePickerDialogFragment.SelectBirthdayCallback {
                override fun onDateSelected(timestamp: Long, yymmddStr: String) {
                    updateDate(timestamp, yymmddStr)
                }
            })
        }.show(supportFragmentManager, WheelDatePickerDialogFragment.TAG)
    }

    private fun setupTopBarListener() {
        // The right view of the top bar is the only entry point to the date picker.
        binding.topBar.rightView.setOnClickListener { showDatePicker() }
    }
}

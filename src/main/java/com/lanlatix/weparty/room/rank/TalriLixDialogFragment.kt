/*
 * Shows a bottom dialog with two rank tabs, daily and weekly, each a TalriLixFragment page in a
 * ViewPager2, plus a header with a coin total, a rank line and a button that opens the full rank
 * screen. TabLayoutMediator links the tabs to the pages, and the tab listener restyles each tab's
 * custom view as selection changes. When a page is selected, that page's fragment is looked up and
 * its rank type, coins and rank are pushed into the view model. The header observes the view
 * model's LiveData, and goRankList reads the rank type last pushed.
 */
package com.lanlatix.weparty.room.rank

import android.view.LayoutInflater
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import activity.enableMarquee
import app.common.data.LazyUtils
import databinding.FragmentRoomRankPageBinding
import app.room.binding.TalriLixTabBinding
import app.util.resource.ResourceUtil
import com.lanlatix.frame.mvvm.view.ViewBindings
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.CharSequenceUtil
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.commonui.widget.BottomDialogFragment
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.admin.RoomAdminRuleFragment
import com.lanlatix.weparty.room.rank.data.TalriLixType
import com.lanlatix.weparty.room.rank.viewmodel.TalriLixViewModel
import com.lanlatix.weparty.room.rank.viewmodel.TalriLixViewModel2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import pager.FragmentTabAdapter as ViewPagerAdapter
import pager.ViewPagerTab

class TalriLixDialogFragment : BottomDialogFragment(R.layout.fragment_room_rank_page) {

    private val binding: FragmentRoomRankPageBinding by ViewBindings.viewBinding(this, FragmentRoomRankPageBinding::bind)
    /**
     * Built on first access, which happens in initViews when the pager gets its adapter.
     */
    private val adapter: ViewPagerAdapter by LazyUtils.lazyUnsynchronized { ViewPagerAdapter(this, tabs) }
    private val viewModel: TalriLixViewModel2 by viewModels()

    companion object {
        // The getter builds a new list on every access, and each entry holds a factory lambda, so
        // the fragments are created by the adapter. The list order sets the pages: position 0 is
        // daily and position 1 is weekly.
        private val tabs: List<ViewPagerTab> get() {
            return arrayListOf<ViewPagerTab>().apply {
                add(ViewPagerTab(R.string.room_rank_daily_list) { TalriLixFragment.newInstance(TalriLixType.TODAY) })
                add(ViewPagerTab(R.string.room_rank_weekly_list) { TalriLixFragment.newInstance(TalriLixType.THIS_WEEK) })
            }
        }
    }

    override fun initViews() {
        super.initViews()
        // Swap the top button backgrounds for right-to-left layouts
        if (DensityUtil.isRtl()) {
            binding.coinLayout.setBackgroundResource(R.drawable.room_rank_dialog_top_right_btn_bg)
            binding.rankListLayout.setBackgroundResource(R.drawable.room_rank_dialog_top_left_btn_bg)
        } else {
            binding.coinLayout.setBackgroundResource(R.drawable.room_rank_dialog_top_left_btn_bg)
            binding.rankListLayout.setBackgroundResource(R.drawable.room_rank_dialog_top_right_btn_bg)
        }
        binding.rankListLayout.setOnClickListener { goRankList() }
        binding.viewPager.adapter = adapter
        // The title is set only here. Later calls from the tab listener pass no title, so the text
        // stays and only the style changes. Position 0 starts styled as selected because the pager
        // opens on the first page.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.customView = TalriLixTabBinding.inflate(LayoutInflater.from(context), null, false).root
            updateTabView(tab = tab, selected = position == 0, title = ResourceUtil.getString(adapter.getTab(position).titleRes))
        }.attach()
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

            override fun onTabReselected(tab: TabLayout.Tab) = Unit
            override fun onTabSelected(tab: TabLayout.Tab) = updateTabView(tab, true)
            override fun onTabUnselected(tab: TabLayout.Tab) = updateTabView(tab, false)
        })
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

            override fun onPageScrollStateChanged(state: Int) = Unit
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit
            override fun onPageSelected(position: Int) {
                (childFragmentManager.findFragmentByTag("f" + adapter.getItemId(position)) as? TalriLixFragment)?.let {
                    viewModel.rankType = it.talriLixType
                    viewModel.postCoins(it.getRoomCoins())
                    viewModel.postRank(it.getTalriLix())
                }
            }
        })
        binding.adminRuleIcon.setOnClickListener {
            RoomAdminRuleFragment::class.java.newInstance().apply {
                arguments = null
            }.show(parentFragmentManager)
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.coinsLiveData.observe(viewLifecycleOwner) {
            binding.coinText.text = CharSequenceUtil.formatNumber(it)
        }
        viewModel.rankLiveData.observe(viewLifecycleOwner) {
            // A rank of zero or below falls back to the no-rank title with a marquee. A rank of 3,
            // for example, is formatted into the ranked title string.
            if (it <= 0) {
                binding.tvRankList.enableMarquee()
                binding.tvRankList.text = ResourceUtil.getString(R.string.room_rank_list_no_rank_title)
            } else {
                binding.tvRankList.text = ResourceUtil.getString(R.string.room_rank_list_title, it)
            }
        }
    }

    private fun goRankList() {
        val ctx = activity ?: return
        // This is the type pushed by the last page selection, so the rank screen opens on the
        // matching period.
        val rankType = viewModel.rankType
        Router.createRequest(ctx, "/rank")
            .withInt("extra_rank_type", 0)
            .withInt("extra_time_type", if (rankType.isDaily()) 0 else 1)
            .withLong("extra_selected_time", TalriLixViewModel.getRankStartTime(rankType))
            .navigate()
    }

    /**
     * With a null title the existing text is kept and only the color and background change. Tabs
     * without a custom view are skipped.
     */
    private fun updateTabView(tab: TabLayout.Tab, selected: Boolean, title: String? = null) {
        tab.customView?.let {
            val v = TalriLixTabBinding.bind(it)
            title?.let { v.tabText.text = it }
            if (selected) {
                v.tabText.setTextColor(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FF8A1FFB))
                v.tabText.setBackgroundResource(com.lanlatix.weparty.R.drawable.common_white_radius_18_bg)
            } else {
                v.tabText.setTextColor(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_8CFFFFFF))
                v.tabText.setBackgroundResource(com.lanlatix.weparty.R.color.transparent)
            }
        }
    }
}

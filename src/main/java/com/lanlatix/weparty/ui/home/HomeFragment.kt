/*
 * Hosts the home screen's tab bar and pager. It picks the tab list for the build flavor, styles
 * each tab button with skin and badge observers, and delays view and data setup until after the
 * first draw. Tab data lives in the delegated ArrayTabProvider: initTabs fills it through setTabs,
 * and the base class and the pager adapter read it back. onViewCreated hands PreDrawLoader a
 * two-step queue, so views, components and observers exist before loadData runs.
 */
package com.lanlatix.weparty.ui.home

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import bindings.FragmentHomeBinding
import app.binding2.LayoutMainTabNormalBinding
import app.preload.PreDrawLoader
import app.log.Logger3.info as logTime
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.R
import com.lanlatix.weparty.constant.ProductFlavor
import com.lanlatix.weparty.dot.appDot
import com.lanlatix.weparty.module.message.dot.messageDot
import com.lanlatix.weparty.module.moment.dot.momentDot
import com.lanlatix.weparty.ui.tab.ArrayTabProvider
import com.lanlatix.weparty.ui.tab.Tab
import com.lanlatix.weparty.ui.tab.TabProvider
import com.lanlatix.weparty.ui.tab.allTabs
import com.lanlatix.weparty.ui.tab.ME_TAB as meTab
import com.lanlatix.weparty.ui.tab.MESSAGE_TAB as messageTab
import com.lanlatix.weparty.ui.tab.MOMENT_TAB as momentTab
import com.lanlatix.weparty.ui.tab.PARTY_TAB as partyTab
import com.lanlatix.weparty.ui.tab.ROOM_LIST_TAB as roomListTab
import com.lanlatix.weparty.ui.tab.tabsWithoutParty
import com.lanlatix.weparty.widget.skin.defaultSkinData
import com.lanlatix.weparty.widget.skin.meSkinData
import com.lanlatix.weparty.widget.skin.messageSkinData
import com.lanlatix.weparty.widget.skin.momentSkinData
import com.lanlatix.weparty.widget.skin.partySkinData
import com.lanlatix.weparty.widget.skin.roomListSkinData
import com.google.android.material.tabs.TabLayout
import java.util.LinkedList
import java.util.Queue

/**
 * Tab storage comes from ArrayTabProvider, so tabs, count and getTab all read the list passed to
 * setTabs.
 */
class HomeFragment : BaseHomeFragment(R.layout.fragment_home), TabProvider by ArrayTabProvider() {
    companion object {
        const val TAG = "HomeFragment"

        fun newInstance(): HomeFragment {
            return HomeFragment()
        }
    }

    /**
     * Binds to the fragment_home layout; root, tlTab and vpContent pass its views to
     * BaseHomeFragment.
     */
    private val binding by viewBinding<FragmentHomeBinding>(FragmentHomeBinding::bind)

    override val root: ViewGroup
        get() = binding.root

    override val tlTab: TabLayout
        get() = binding.tlTab

    override val vpContent: ViewPager2
        get() = binding.vpContent

    /**
     * Assigned in onViewCreated; being lateinit, reading it before then throws.
     */
    private lateinit var dlManager: PreDrawLoader

    override fun initTabs() {
        // The tab bar background follows the default skin, tied to the view lifecycle rather than
        // the fragment's.
        binding.ivTabBg.observeSkin(viewLifecycleOwner, defaultSkinData())
        // Room-only (lite) builds drop the party tab. Page positions and item ids then follow the
        // shorter list.
        val tabs = if (ProductFlavor.isLite) {
            tabsWithoutParty
        } else {
            allTabs
        }
        setTabs(tabs)
    }

    /**
     * Called for each tab button. After the base setup, the icon gets its default drawable and
     * then a skin observer; moment, message and me also get a badge dot observer. A tab matching
     * no branch keeps only the default drawable.
     */
    override fun onConfigureTab(tab: Tab, binding: LayoutMainTabNormalBinding) {
        super.onConfigureTab(tab, binding)
        binding.skinView.setDefaultDrawable(tab.icon)
        when (tab) {
            roomListTab -> binding.skinView.observeSkin(viewLifecycleOwner, roomListSkinData())
            partyTab -> binding.skinView.observeSkin(viewLifecycleOwner, partySkinData())
            momentTab -> {
                binding.skinView.observeSkin(viewLifecycleOwner, momentSkinData())
                binding.dotView.observeDot(viewLifecycleOwner, momentDot())
            }
            messageTab -> {
                binding.skinView.observeSkin(viewLifecycleOwner, messageSkinData())
                binding.dotView.observeDot(viewLifecycleOwner, messageDot())
            }
            meTab -> {
                binding.skinView.observeSkin(viewLifecycleOwner, meSkinData())
                binding.dotView.observeDot(viewLifecycleOwner, appDot())
            }
        }
    }

    /**
     * super.onViewCreated is not called; initViews, initComponents and observeViewModel run from
     * the loader queue instead.
     */
    @SuppressLint("MissingSuperCall")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        logTime("tag_time_app_start", "HomeFragment.onViewCreated()")
        // View setup and data loading are deferred and run step by step
        dlManager = PreDrawLoader(lifecycle, stepsLoad())
        // When the fragment has no activity, triggerLoad is skipped and none of the queued steps
        // start from here.
        activity?.let {
            dlManager.triggerLoad(it)
        }
    }

    /**
     * The first step builds views and observers and the second loads data, so loaded results have
     * views and observers to reach.
     */
    private fun stepsLoad(): Queue<Runnable> {
        val queue = LinkedList<Runnable>()
        queue.add {
            initViews()
            initComponents()
            observeViewModel()
        }
        queue.add {
            loadData()
        }
        return queue
    }
}

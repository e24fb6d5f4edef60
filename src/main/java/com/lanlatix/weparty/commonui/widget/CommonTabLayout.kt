/*
 * Wraps a Material TabLayout in a ConstraintLayout and gives each tab a custom item view whose
 * text size, color, weight and indicator follow selection. XML attributes are read once in init
 * into the style fields that every later styling call reads. A caller links a ViewPager2 through
 * attachViewPager or attachAdapter. A TabLayoutMediator then builds one tab per page, inflates the
 * item layout chosen by tabType and styles it through updateTabItem, and a selection listener
 * restyles tabs as the selection moves. updateColors restyles existing tabs, and
 * adjustTabModeLater picks fixed or scrollable mode from measured tab widths after layout.
 */
package com.lanlatix.weparty.commonui.widget

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import viewbinding.CommonTabItemBinding
import viewbinding.CommonTabLayoutBinding
import viewbinding.CommonTabLayoutMatchParentBinding
import app.util.resource.ResourceUtil
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.drawabletoolbox.DrawableBuilder
import com.lanlatix.weparty.commonui.recycleview.adapter.BaseFragmentStateAdapter as BaseFragmentPagerAdapter
import com.lanlatix.weparty.commonui.recycleview.adapter.BaseFragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayout.Tab
import com.google.android.material.tabs.TabLayoutMediator

class CommonTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: CommonTabLayoutBinding

    private var viewPager: ViewPager2? = null

    private var adapter: BaseFragmentStateAdapter? = null

    /**
     * 0 uses wrap_content tab items and a wrap_content root; any other value uses the match_parent
     * item layout and a match_parent root.
     */
    private var tabType = 0

    /**
     * Sizes are in pixels and applied with COMPLEX_UNIT_PX; both default to 16sp converted to
     * pixels.
     */
    private var normalTextSize = DensityUtil.spToPx(16f).toFloat()
    private var selectedTextSize = DensityUtil.spToPx(16f).toFloat()
    /**
     * Resolved color ints, not resource ids; they stay zero until applyAttributes sets them from
     * XML or from defaults.
     */
    private var normalTabColor = 0
    private var selectedTabColor = 0
    private var indicatorColor = 0

    /**
     * When true, a tab_mode of MODE_FIXED defers to adjustTabModeLater, which chooses fixed or
     * scrollable after measuring.
     */
    private var fixedTabScrollable = false

    /**
     * Reused by updateColors; only attachViewPager changes it, so after attachAdapter it keeps its
     * prior value, true by default.
     */
    private var showIndicator = true

    var tabLayout: TabLayout

    init {
        // Inflated before attributes are applied, because applyAttributes touches tabLayout and
        // the binding root's layout params.
        binding = CommonTabLayoutBinding.inflate(LayoutInflater.from(this.context), this, true)
        tabLayout = binding.commonTabLayout
        val array = context.obtainStyledAttributes(attrs, R.styleable.CommonTabLayout)
        applyAttributes(array)
        array.recycle()
    }

    /**
     * 绑定ViewPager组件，显示在该组件中
     */
    fun attachViewPager(viewPager : ViewPager2?, adapter: BaseFragmentStateAdapter?, selectedPosition: Int, showIndicator: Boolean = true) {
        this.viewPager = viewPager
        this.adapter = adapter
        this.showIndicator = showIndicator
        viewPager?.let {
            bindViewPager(it, adapter, selectedPosition, showIndicator)
        }
        // The listener passes no title, so updateTabItem keeps each tab's text and only switches
        // size, color, weight and indicator.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) = Unit

            override fun onTabSelected(tab: TabLayout.Tab?) {
                updateTabItem(tab, true, showIndicator = showIndicator)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                updateTabItem(tab, false, showIndicator = showIndicator)
            }
        })
    }

    /**
     * Same flow as attachViewPager but with no indicator flag: updateTabItem's default of showing
     * the indicator applies, and the showIndicator field is left unchanged.
     */
    fun attachAdapter(viewPager : ViewPager2?, adapter: BaseFragmentPagerAdapter?, selectedPosition: Int) {
        this.viewPager = viewPager
        this.adapter = adapter
        viewPager?.let {
            bindAdapterViewPager(it, adapter, selectedPosition)
        }
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) = Unit

            override fun onTabSelected(tab: TabLayout.Tab?) {
                updateTabItem(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                updateTabItem(tab, false)
            }
        })
    }

    fun applyAttributes(array: TypedArray) {
        // Read before setTabMode because its MODE_FIXED branch checks this flag.
        fixedTabScrollable = array.getBoolean(R.styleable.CommonTabLayout_fixed_tab_scrollable_mode, false)
        // The default 0 is TabLayout.MODE_SCROLLABLE.
        setTabMode(array.getInt(R.styleable.CommonTabLayout_tab_mode, 0))
        tabType = array.getInt(R.styleable.CommonTabLayout_tab_type, 0)
        normalTextSize = array.getDimension(R.styleable.CommonTabLayout_normal_text_size, DensityUtil.spToPx(16f).toFloat())
        selectedTextSize = array.getDimension(R.styleable.CommonTabLayout_selected_text_size, DensityUtil.spToPx(16f).toFloat())
        indicatorColor = array.getColor(R.styleable.CommonTabLayout_indicator_color, ResourceUtil.getColorByRes(R.color.color_app_main))
        normalTabColor =
            array.getColor(R.styleable.CommonTabLayout_normal_tab_color, ResourceUtil.getColorByRes(R.color.color_tab_normal_match_parent))
        selectedTabColor =
            array.getColor(R.styleable.CommonTabLayout_selected_tab_color, ResourceUtil.getColorByRes(R.color.color_tab_selected))
        setRootWidthWithTabType(tabType)
    }

    fun updateColors(normalTabColor: Int, selectedTabColor: Int, indicatorColor: Int) {
        this.normalTabColor = normalTabColor
        this.selectedTabColor = selectedTabColor
        this.indicatorColor = indicatorColor
        // Selection comes from the pager's current item, so with no pager every tab is styled
        // unselected. Titles are re-read from the adapter, which resets text and indicator
        // background.
        for (i in 0 until tabLayout.tabCount) {
            tabLayout.getTabAt(i)?.let {
                val isSelected = viewPager?.currentItem == i
                updateTabItem(it, isSelected, adapter?.getTitle(i), showIndicator)
            }
        }
    }

    private fun bindViewPager(
        viewPager : ViewPager2,
        adapter: BaseFragmentStateAdapter?,
        selectedPosition: Int,
        showIndicator: Boolean
    ) {
        // attach() makes the mediator create one tab per adapter item and run the lambda for each,
        // so tabs exist only after this call.
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            bindTabItem(selectedPosition, adapter, showIndicator, tab, position)
        }.attach()
    }

    private fun bindTabItem(
        selectedPosition: Int,
        adapter: BaseFragmentStateAdapter?,
        showIndicator: Boolean,
        tab: Tab,
        position: Int
    ) {
        // The item layout must match the binding that updateTabItem uses for the same tabType.
        when (tabType) {
            0 -> tab.setCustomView(R.layout.layout_common_tab_item)
            else -> tab.setCustomView(R.layout.layout_common_tab_item_match_parent)
        }
        // Compares with the position given at attach time, not the pager's current item; for
        // example, selectedPosition 2 marks only tab 2 as checked when the tabs are built.
        val checked = selectedPosition == position
        updateTabItem(tab, checked, adapter?.getTitle(position), showIndicator)
    }

    private fun bindAdapterViewPager(
        viewPager : ViewPager2,
        adapter: BaseFragmentPagerAdapter?,
        selectedPosition: Int,
    ) {
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            bindAdapterTabItem(selectedPosition, adapter, tab, position)
        }.attach()
    }

    private fun bindAdapterTabItem(
        selectedPosition: Int,
        adapter: BaseFragmentPagerAdapter?,
        tab: Tab,
        position: Int
    ) {
        when (tabType) {
            0 -> tab.setCustomView(R.layout.layout_common_tab_item)
            else -> tab.setCustomView(R.layout.layout_common_tab_item_match_parent)
        }
        val checked = selectedPosition == position
        updateTabItem(tab, checked, adapter?.getTitle(position))
    }

    /**
     * 设置根布局宽度，普通模式，宽度 wrap_content，等分模式，宽度 match_parent
     */
    private fun setRootWidthWithTabType(tabType: Int) {
        val param = binding.root.layoutParams
        // 0 means tabs that wrap their content; any other value stretches the root to the parent
        // width for equal tabs.
        if (tabType == 0) {
            param.width = LayoutParams.WRAP_CONTENT
        } else {
            param.width = LayoutParams.MATCH_PARENT
        }
        binding.root.layoutParams = param
    }

    /**
     * @param gap tab item之间的间隔
     */
    fun adjustTabModeLater(gap: Int = 28) {
        // Posted so the tab views have been measured; before layout their widths read as zero.
        tabLayout.post { updateTabWidths(gap) }
    }

    /**
     * @param gap tab item之间的间隔
     */
    private fun updateTabWidths(gap: Int) {
        val tabLayoutWidth = tabLayout.width
        val tabCount = tabLayout.tabCount
        var totalTabsWidth = 0
        for (i in 0 until tabCount) {
            val tab = tabLayout.getTabAt(i)
            val tabView = tab?.view
            if (tabView != null) {
                totalTabsWidth += tabView.width
                // Each tab, the last included, gets a right margin of gap pixels; the widths
                // summed here are those measured before this change.
                val param = tabView.layoutParams as MarginLayoutParams
                param.setMargins(0, 0, gap, 0)
                tabView.layoutParams = param
            }
        }
        // Only the gaps between tabs are counted. For example, widths 100, 120 and 80 with gap 28
        // give 300 + 56 = 356, which switches a 340px TabLayout to scrollable and a 400px one to
        // fixed. With no tabs the sum is -gap, so the fixed branch runs with nothing to change.
        val tabContentWidth = totalTabsWidth + gap * (tabLayout.tabCount - 1)
        // 可以设置tab之间的间距
        if (tabContentWidth > tabLayoutWidth) {
            setTabMode(TabLayout.MODE_SCROLLABLE)
        } else {
            // Set directly rather than through setTabMode, whose MODE_FIXED branch would post this
            // method again while fixedTabScrollable is true.
            tabLayout.tabMode = TabLayout.MODE_FIXED
            for (i in 0 until tabLayout.tabCount) {
                val tab = tabLayout.getTabAt(i)
                val tabView = tab?.view
                if (tabView != null) {
                    // Zero width with weight 1 splits the TabLayout width equally between tabs;
                    // these new params carry no margins.
                    val params = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
                    tabView.layoutParams = params
                }
            }
        }
    }

    fun setTabMode(mode: Int) {
        // Values other than the three TabLayout modes are ignored.
        when (mode) {
            TabLayout.MODE_AUTO -> {
                tabLayout.tabMode = TabLayout.MODE_AUTO
            }
            TabLayout.MODE_FIXED -> {
                if (fixedTabScrollable) {
                    adjustTabModeLater()
                } else {
                    tabLayout.tabMode = TabLayout.MODE_FIXED
                }
            }
            TabLayout.MODE_SCROLLABLE -> {
                tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
            }
        }
    }

    /**
     * @param showIndicator true 显示tab底部指示器，false不显示底部指示器
     */
    fun updateTabItem(tab: Tab?, checked: Boolean, title: String? = null, showIndicator: Boolean = true) {
        // Built on every call but applied only when a title is passed, which happens when tabs are
        // bound and in updateColors.
        val indicator = DrawableBuilder()
            .rectangle()
            .solidColor(indicatorColor)
            .radius(DensityUtil.dpToPx(2f))
            .build()
        when (tabType) {
            0 -> {
                // 渲染普通 tab，宽度为 wrap_content
                val view = tab?.customView ?: return
                val vb = CommonTabItemBinding.bind(view)
                if (title != null) {
                    vb.tvText.text = title
                    vb.vIndicator.background = indicator
                }
                if (checked) {
                    vb.tvText.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedTextSize)
                    vb.tvText.setTextColor(selectedTabColor)
                    vb.tvText.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    // In this branch the indicator is made visible only when showIndicator is
                    // true; unselected tabs always hide it.
                    if (showIndicator) {
                        vb.vIndicator.visibility = View.VISIBLE
                    }
                } else {
                    vb.tvText.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalTextSize)
                    vb.tvText.setTextColor(normalTabColor)
                    vb.tvText.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    vb.vIndicator.visibility = View.GONE
                }
            }
            else -> { // 等分
                val view = tab?.customView ?: return
                // The equal-width branch shows the indicator on the checked tab whatever
                // showIndicator says.
                val vb = CommonTabLayoutMatchParentBinding.bind(view)
                if (title != null) {
                    vb.tvText.text = title
                    vb.vIndicator.background = indicator
                }
                if (checked) {
                    vb.tvText.setTextColor(selectedTabColor)
                    vb.tvText.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    vb.vIndicator.visibility = View.VISIBLE
                    vb.tvText.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedTextSize)
                } else {
                    vb.tvText.setTextColor(normalTabColor)
                    vb.tvText.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    vb.vIndicator.visibility = View.GONE
                    vb.tvText.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalTextSize)
                }
            }
        }
    }

    companion object

}

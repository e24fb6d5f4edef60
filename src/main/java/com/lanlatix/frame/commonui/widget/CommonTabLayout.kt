/*
 * Wraps a Material TabLayout in a ConstraintLayout, styles it from XML attributes and keeps custom
 * tab views in step with a ViewPager2. Construction inflates the binding, applies attributes (tab
 * mode, tab type, text sizes, colors) and sizes the root by tab type. Either setup method attaches
 * a TabLayoutMediator whose callback gives each tab a custom view through the companion binders,
 * then adds a listener that restyles tabs on selection changes. All selected and unselected
 * styling goes through updateTabView, and updateColors stores new colors and re-runs it over every
 * existing tab.
 */
package com.lanlatix.frame.commonui.widget

import databinding.CommonTabLayoutBinding
import databinding.TabItemBinding
import databinding.TabItemMatchParentBinding

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2

import com.lanlatix.frame.aab.util.AabViewUtil
import com.lanlatix.frame.commonui.R
import com.lanlatix.weparty.commonui.drawabletoolbox.DrawableBuilder
import com.lanlatix.frame.commonui.recycleview.adapter.TabAdapter
import com.lanlatix.frame.commonui.recycleview.adapter.TabBaseAdapter
import com.lanlatix.frame.util.DensityUtil
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class CommonTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Sizes are in pixels, as getDimension returns them and updateTabView applies them with
     * COMPLEX_UNIT_PX. The values set in init are replaced by applyAttributes in the same init
     * block.
     */
    private var normalTextSize = 0f
    private var selectedTextSize = 0f
    // 0: tabs wrap their content, otherwise tabs match the parent
    private var tabType: Int = 0
    /**
     * Both setup methods store pager, but only setupViewPager stores adapter. Titles that
     * updateColors refreshes therefore come only from a TabAdapter.
     */
    private var pager: ViewPager2? = null
    private var adapter: TabAdapter? = null

    private val binding: CommonTabLayoutBinding
    var tabLayout: TabLayout

    /**
     * The three colors come from attributes in applyAttributes, are replaced by updateColors and
     * are read on every updateTabView call.
     */
    @ColorInt
    private var indicatorColor: Int = 0

    @ColorInt
    private var normalTabColor: Int = 0

    @ColorInt
    private var selectedTabColor: Int = 0

    init {
        // Inflation must come before applyAttributes, because setTabMode uses tabLayout and
        // setRootWidthWithTabType edits the layout params of binding.root.
        binding = CommonTabLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        tabLayout = binding.commonTabLayout

        normalTextSize = DensityUtil.sp(16f)
        selectedTextSize = DensityUtil.sp(16f)

        // With null attrs the array holds no values, so every getter below returns its default.
        // The array is recycled once it has been read.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonTabLayout)
        applyAttributes(typedArray)
        typedArray.recycle()
    }

    private fun setRootWidthWithTabType(tabType: Int) {
        // Reassigning the edited params makes the root lay itself out again at the new width.
        val params = binding.root.layoutParams
        if (tabType == 0) {
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
        }
        binding.root.layoutParams = params
    }

    /**
     * Any missing attribute falls back to a default: mode 0 (scrollable), type 0 (wrap content),
     * 16sp text and the app color resources. The caller owns the TypedArray and recycles it.
     * tabType should be final before tabs are bound, because it picks the layout that is inflated
     * for each tab.
     */
    fun applyAttributes(typedArray: TypedArray) {
        setTabMode(
            typedArray.getInt(
                R.styleable.CommonTabLayout_tab_mode,
                0
            )
        )
        tabType = typedArray.getInt(
            R.styleable.CommonTabLayout_tab_type,
            0
        )

        normalTextSize = typedArray.getDimension(R.styleable.CommonTabLayout_normal_text_size, DensityUtil.sp(16f))
        selectedTextSize = typedArray.getDimension(R.styleable.CommonTabLayout_selected_text_size, DensityUtil.sp(16f))

        @ColorInt val indicatorColor: Int = typedArray.getColor(
            R.styleable.CommonTabLayout_indicator_color, AabViewUtil.getColor(R.color.color_app_main)
        )
        @ColorInt val normalTabColor: Int = typedArray.getColor(
            R.styleable.CommonTabLayout_normal_tab_color,
            AabViewUtil.getColor(R.color.color_tab_normal_match_parent)
        )
        @ColorInt val selectedTabColor: Int = typedArray.getColor(
            R.styleable.CommonTabLayout_selected_tab_color,
            AabViewUtil.getColor(R.color.color_tab_selected)
        )

        this.indicatorColor = indicatorColor
        this.normalTabColor = normalTabColor
        this.selectedTabColor = selectedTabColor

        setRootWidthWithTabType(tabType)
    }

    /**
     * Tabs are created and first styled through the mediator. showIndicator goes both to that
     * first binding and to the selection listener. With a null pager no mediator is attached, but
     * the listener is still added.
     */
    fun setupViewPager(
        pager: ViewPager2?,
        adapter: TabAdapter?,
        currentItem: Int,
        showIndicator: Boolean = true,
    ) {
        this.pager = pager
        this.adapter = adapter
        this.pager?.let {
            // attach() makes one tab per pager item and runs this lambda for each position. The
            // currentItem compared there is the value passed to this call, not the pager's live
            // position. For currentItem 2, only the tab at position 2 is bound as selected.
            TabLayoutMediator(tabLayout, it) { tab, position ->
                bindTabFromAdapter(this, currentItem, adapter, showIndicator, tab, position)
            }.attach()
        }

        // The listener passes no title, so it only swaps size, color, weight and indicator
        // visibility. A reselected tab needs no change, as its state stays the same.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                updateTabView(tab, true, showIndicator = showIndicator)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                updateTabView(tab, false, showIndicator = showIndicator)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
    }

    /**
     * Same flow as setupViewPager, but titles come from a TabBaseAdapter. The indicator always
     * follows selection, since showIndicator keeps its default of true.
     */
    fun setupWithViewPager(
        pager: ViewPager2?,
        adapter: TabBaseAdapter?,
        currentItem: Int
    ) {
        this.pager = pager
        this.pager?.let {
            TabLayoutMediator(tabLayout, it) { tab, position ->
                bindTabFromBaseAdapter(this, currentItem, adapter, tab, position)
            }.attach()
        }

        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                updateTabView(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                updateTabView(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
    }

    /**
     * Does nothing when the tab is null or has no custom view. showIndicator only matters for type
     * 0: there a false value leaves the indicator as it was on selection. With type 1 a selected
     * tab always shows its indicator, and an unselected tab of either type always hides it.
     */
    fun updateTabView(
        tab: TabLayout.Tab?,
        isSelected: Boolean,
        title: String? = null,
        showIndicator: Boolean = true,
    ) {
        // A new rounded rectangle is built in the current indicatorColor on each call, but it is
        // only applied when a title is given.
        val indicatorDrawable = DrawableBuilder()
            .rectangle()
            .solidColor(indicatorColor)
            .cornerRadius(DensityUtil.dp(2f))
            .build()

        if (tabType == 0) {
            val tabItem = tab?.customView ?: return
            val itemBinding = TabItemBinding.bind(tabItem)
            // Only the binders and updateColors pass a title, so only those calls set the text and
            // repaint the indicator with a new color.
            title?.let {
                itemBinding.title.text = it
                itemBinding.indicator.background = indicatorDrawable
            }
            if (isSelected) {
                itemBinding.title.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedTextSize)
                itemBinding.title.setTextColor(selectedTabColor)
                itemBinding.title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                if (showIndicator) {
                    itemBinding.indicator.visibility = View.VISIBLE
                }
            } else {
                itemBinding.title.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalTextSize)
                itemBinding.title.setTextColor(normalTabColor)
                itemBinding.title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                itemBinding.indicator.visibility = View.GONE
            }
        } else {
            val tabItem = tab?.customView ?: return
            val itemBinding = TabItemMatchParentBinding.bind(tabItem)
            title?.let {
                itemBinding.title.text = it
                itemBinding.indicator.background = indicatorDrawable
            }
            if (isSelected) {
                itemBinding.title.setTextColor(selectedTabColor)
                itemBinding.title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                itemBinding.indicator.visibility = View.VISIBLE
                itemBinding.title.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedTextSize)
            } else {
                itemBinding.title.setTextColor(normalTabColor)
                itemBinding.title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                itemBinding.indicator.visibility = View.GONE
                itemBinding.title.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalTextSize)
            }
        }
    }

    /**
     * A tab counts as selected when it matches pager.currentItem. With a null pager the comparison
     * is null == i, which is false, so every tab is styled as unselected. With a null adapter the
     * title is null, so indicators keep their old drawable. showIndicator keeps its default of
     * true here.
     */
    fun updateColors(
        @ColorInt normalTabColor: Int,
        @ColorInt selectedTabColor: Int,
        @ColorInt indicatorColor: Int,
    ) {
        this.normalTabColor = normalTabColor
        this.selectedTabColor = selectedTabColor
        this.indicatorColor = indicatorColor

        val tabCount = tabLayout.tabCount
        for (i in 0 until tabCount) {
            val tab = tabLayout.getTabAt(i)
            tab?.let {
                val isSelected = pager?.currentItem == i
                updateTabView(it, isSelected, adapter?.getTabTitle(i))
            }
        }
    }

    // 0: scrollable, 1: fixed, 2: auto
    fun setTabMode(mode: Int) {
        // Values other than 0, 1 or 2 leave the current mode unchanged.
        when (mode) {
            0 -> tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
            1 -> tabLayout.tabMode = TabLayout.MODE_FIXED
            2 -> tabLayout.tabMode = TabLayout.MODE_AUTO
        }
    }

    companion object {
        /**
         * The binder reads the private tabType to choose the tab layout, which updateTabView must
         * bind with the matching binding class. For position 0 and currentItem 0 the tab gets
         * selected styling and its adapter title.
         */
        @JvmStatic
        fun bindTabFromAdapter(
            commonTabLayout: CommonTabLayout,
            currentItem: Int,
            adapter: TabAdapter?,
            showIndicator: Boolean,
            tab: TabLayout.Tab,
            position: Int,
        ) {
            if (commonTabLayout.tabType == 0) {
                tab.setCustomView(R.layout.layout_common_tab_item)
            } else {
                tab.setCustomView(R.layout.layout_common_tab_item_match_parent)
            }
            commonTabLayout.updateTabView(
                tab,
                currentItem == position,
                adapter?.getTabTitle(position),
                showIndicator
            )
        }

        /**
         * Same as bindTabFromAdapter, except showIndicator is not passed, so it defaults to true.
         */
        @JvmStatic
        fun bindTabFromBaseAdapter(
            commonTabLayout: CommonTabLayout,
            currentItem: Int,
            adapter: TabBaseAdapter?,
            tab: TabLayout.Tab,
            position: Int,
        ) {
            if (commonTabLayout.tabType == 0) {
                tab.setCustomView(R.layout.layout_common_tab_item)
            } else {
                tab.setCustomView(R.layout.layout_common_tab_item_match_parent)
            }
            commonTabLayout.updateTabView(
                tab,
                currentItem == position,
                adapter?.getTabTitle(position)
            )
        }
    }
}

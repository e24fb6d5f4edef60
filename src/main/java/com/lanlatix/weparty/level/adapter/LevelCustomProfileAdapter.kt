/*
 * Renders one card with two image pagers, a background pager and a preview pager, that page
 * together, plus a row of tab dots and a two-second auto-advance. onCreateViewHolder inflates the
 * layout and calls bindContent once, which installs the two shared adapters and attaches the page
 * and tab listeners. onBindViewHolder then loads four fixed images into each adapter and resets
 * both pagers to page 0. It also rebuilds one tab per background image and reschedules the
 * auto-scroll task. The adapters, listener references and scroll task live on the binder instance,
 * so every holder it creates shares them.
 */
package com.lanlatix.weparty.level.adapter

import android.annotation.SuppressLint
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import app.level.CustomProfileBgItem
import app.level.LevelIndexItem
import app.level.binding.CustomProfileImgItemBinding
import app.level.binding.LevelCustomProfileBgBinding
import app.level.binding.LevelImageBinding
import app.util.resource.ResourceUtil
import com.lanlatix.frame.util.dp2px
import pager.BaseRecyclerAdapter
import pager.PageSyncListener
import com.lanlatix.weparty.level.R
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.google.android.material.tabs.TabLayout
import java.lang.ref.WeakReference

class LevelCustomProfileAdapter : MultiTypeItemBinder<LevelIndexItem, BindingViewHolder<LevelCustomProfileBgBinding>>() {
    /**
     * Created on the first bindContent call and then kept for the binder's lifetime;
     * startAutoScroll does nothing while it is still null.
     */
    private var autoScrollTask: AutoScrollRunnable? = null

    companion object {
        /**
         * Both radii are converted from dp to pixels once, when the companion object is first
         * loaded.
         */
        private val CORNER_RADIUS_SMALL = 8f.dp2px().toFloat()
        private val CORNER_RADIUS = 24f.dp2px().toFloat()
        private val BACKGROUND_GRADIENT = GradientDrawable().apply {
            orientation = GradientDrawable.Orientation.TOP_BOTTOM
            // GradientDrawable reads these as x/y radius pairs for top-left, top-right,
            // bottom-right and bottom-left, so only the two top corners are rounded, by 24dp.
            val cornerArray = floatArrayOf(CORNER_RADIUS, CORNER_RADIUS, CORNER_RADIUS, CORNER_RADIUS,
                0f, 0f, 0f, 0f)
            cornerRadii = cornerArray
            val colors = intArrayOf(
                ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FF4BE3D4),
                ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_26FFFFFF)
            )
            // Color offsets are only supported from API 29 on
            if (Build.VERSION.SDK_INT >= 29) {
                // With offsets 0 and 0.9, the first color sits at the top and reaches the second
                // color at 90% of the height; the last 10% stays solid in the second color.
                setColors(colors, floatArrayOf(0f, 0.9f))
            } else {
                // Without offsets, the two colors blend evenly over the full height.
                setColors(colors)
            }
        }
    }

    /**
     * There are two separate instances so each pager holds its own list, backgrounds here and
     * previews below.
     */
    private val bgAdapter = BackgroundAdapter()
    private val previewAdapter = BackgroundAdapter()
    /**
     * These references let bindContent detach the listener it added earlier before adding a new
     * one, so a repeated call does not stack duplicates.
     */
    private var bgSyncListener: PageSyncListener? = null
    private var previewSyncListener: PageSyncListener? = null
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null
    private var tabSelectedListener: TabLayout.OnTabSelectedListener? = null

    @SuppressLint("ClickableViewAccessibility")
    private fun setupTabs(tabLayout: TabLayout, size: Int) {
        // Clearing first lets a rebind rebuild the row instead of appending a second set of tabs.
        tabLayout.removeAllTabs()
        repeat(size) { index ->
            val tab = tabLayout.newTab().apply {
                setCustomView(R.layout.item_level_custom_profile_tab_item)
                // Tabs only indicate the page; touches on them are swallowed
                view.setOnTouchListener { _, _ -> true }
                // Only index 0 starts with the selected icon, which matches onBindViewHolder
                // resetting the pagers to page 0.
                setTabIcon(this, index == 0)
            }
            tabLayout.addTab(tab)
        }
    }

    /**
     * A null tab, or a tab without a custom view, is ignored.
     */
    private fun setTabIcon(tab: TabLayout.Tab?, isSelected: Boolean) {
        tab ?.customView ?.let {
            val binding = LevelImageBinding.bind(it)
            if (isSelected) {
                binding.image.setImageResource(R.drawable.level_custom_profile_bg_tab_selected)
            } else {
                binding.image.setImageResource(R.drawable.level_custom_profile_bg_tab_unselected)
            }
        }
    }

    /**
     * Returns four preview images, the same count as getBackgroundItems, so the pages of both
     * pagers line up by index.
     */
    private fun getForegroundItems(): List<CustomProfileBgItem> {
        return arrayOf(
            CustomProfileBgItem(R.drawable.level_custome_profile_fg_1),
            CustomProfileBgItem(R.drawable.level_custome_profile_fg_2),
            CustomProfileBgItem(R.drawable.level_custome_profile_fg_3),
            CustomProfileBgItem(R.drawable.level_custome_profile_fg_4),
        ).asList()
    }

    private fun getBackgroundItems(): List<CustomProfileBgItem> {
        return arrayOf(
            CustomProfileBgItem(R.drawable.level_custome_profile_bg_1),
            CustomProfileBgItem(R.drawable.level_custome_profile_bg_2),
            CustomProfileBgItem(R.drawable.level_custome_profile_bg_3),
            CustomProfileBgItem(R.drawable.level_custome_profile_bg_4),
        ).asList()
    }

    /**
     * Runs once for each created holder, not on every bind.
     */
    private fun bindContent(binding: LevelCustomProfileBgBinding) {
        binding.clPreview.background = BACKGROUND_GRADIENT
        binding.vpBgImg.adapter = bgAdapter
        binding.vpPreviewImg.adapter = previewAdapter

        // Keep both pagers scrolling together in either direction
        bgSyncListener?.let { binding.vpBgImg.removeOnPageChangeListener(it) }
        PageSyncListener(
            binding.vpBgImg,
            binding.vpPreviewImg
        ).also {
            binding.vpBgImg.addOnPageChangeListener(it)
            bgSyncListener = it
        }
        previewSyncListener?.let { binding.vpPreviewImg.removeOnPageChangeListener(it) }
        PageSyncListener(
            binding.vpPreviewImg,
            binding.vpBgImg,
        ).also {
            binding.vpPreviewImg.addOnPageChangeListener(it)
            previewSyncListener = it
        }

        // The tab row follows only the background pager's selected page.
        pageChangeListener?.let { binding.vpBgImg.removeOnPageChangeListener(it) }
        TabSyncPageListener(binding).also {
            binding.vpBgImg.addOnPageChangeListener(it)
            pageChangeListener = it
        }

        tabSelectedListener?.let { binding.tabImg.removeOnTabSelectedListener(it) }
        object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                setTabIcon(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                setTabIcon(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        }.also {
            binding.tabImg.addOnTabSelectedListener(it)
            tabSelectedListener = it
        }

        // The task holds only the pager from the first binding that reaches this point.
        if (autoScrollTask == null) {
            autoScrollTask = AutoScrollRunnable(binding.vpBgImg)
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<LevelCustomProfileBgBinding> {
        return LevelCustomProfileBgBinding.inflate(inflater, parent, false).let {
            val holder = BindingViewHolder(it)
            bindContent(it)
            holder
        }
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<LevelCustomProfileBgBinding>,
        item: LevelIndexItem
    ) {
        getBackgroundItems().also {
            bgAdapter.setItems(it)
            // Bind always restarts at the first page.
            holder.binding.vpBgImg.currentItem = 0
        }

        getForegroundItems().also {
            previewAdapter.setItems(it)
            holder.binding.vpPreviewImg.currentItem = 0
        }


        holder.binding.tabImg.also {
            // This creates one tab per background item, four with the current list.
            setupTabs(it, bgAdapter.itemCount)
        }


        // Every bind restarts the two-second countdown.
        startAutoScroll(holder.binding.vpBgImg)
    }

    private fun startAutoScroll(viewPager: ViewPager) {
        val task = autoScrollTask ?: return
        // Removing any pending run before posting keeps at most one scheduled advance per pager,
        // even across repeated binds.
        viewPager.removeCallbacks(task)
        viewPager.postDelayed(task, 2_000)
    }

    // Advances the pager every two seconds, wrapping around, while it is attached
    private class AutoScrollRunnable(viewPager: ViewPager) : Runnable {
        private val viewPagerRef = WeakReference(viewPager)

        override fun run() {
            // The weak reference keeps a pending callback from holding the pager alive; returning
            // early here ends the loop, because nothing posts the task again.
            val viewPager = viewPagerRef.get() ?: return
            if (viewPager.isAttachedToWindow.not()) return
            val adapter = viewPager.adapter ?: return
            val count = adapter.count
            if (count == 0) return
            // For example, with 4 pages and current item 3, (3 + 1) % 4 = 0 wraps back to the
            // first page.
            val nextItem = (viewPager.currentItem + 1) % count
            viewPager.currentItem = nextItem
            viewPager.removeCallbacks(this)
            viewPager.postDelayed(this, 2_000)
        }
    }

    /**
     * Holds one inflated image page for BackgroundAdapter.
     */
    inner class ImageViewHolder(val binding: CustomProfileImgItemBinding) : BaseRecyclerAdapter.BaseViewHolder(binding.view)

    private class TabSyncPageListener(
        private val binding: LevelCustomProfileBgBinding
    ) : ViewPager.OnPageChangeListener {

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
        }

        /**
         * getTabAt returns null for a position past the last tab, for example before setupTabs has
         * run; the tab row is then left unchanged.
         */
        override fun onPageSelected(position: Int) {
            val tab = binding.tabImg.getTabAt(position) ?: return
            binding.tabImg.selectTab(tab)
        }

        override fun onPageScrollStateChanged(state: Int) {
        }
    }

    inner class BackgroundAdapter : BaseRecyclerAdapter<ImageViewHolder>() {
        private val items = mutableListOf<CustomProfileBgItem>()
        override fun getItemCount(): Int = items.size
        override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
            // A position outside the list leaves the page's current image as it is.
            val item = items.getOrNull(position) ?: return
            holder.binding.ivProfile.setImageResource(item.imgResId)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
            return ImageViewHolder(CustomProfileImgItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false))
        }

        /**
         * Replaces the whole list and redraws every page.
         */
        fun setItems(list: List<CustomProfileBgItem>) {
            items.clear()
            items.addAll(list)
            notifyDataSetChanged()
        }
    }
}

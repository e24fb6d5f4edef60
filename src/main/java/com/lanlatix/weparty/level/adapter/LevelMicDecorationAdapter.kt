/*
 * Binds a list item that shows two mic decoration pages. A background pager and a preview pager
 * stay on the same page, a strip of image-only tabs marks the current page, and a subtitle names
 * the level that unlocks it. Each bind fills both pagers from fixed drawable lists and links them
 * with PageSyncListener in both directions. It also hangs a PageChangeListener on the background
 * pager, which selects the matching tab and rewrites the subtitle. setupViewPagers must run before
 * scheduleAutoScroll, which then advances the background pager every 2000 ms and wraps back to the
 * first page.
 */
package com.lanlatix.weparty.level.adapter

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.lanlatix.frame.ext.setSpanSafe
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.google.android.material.tabs.TabLayout
import java.lang.ref.WeakReference
import app.level.CustomProfileBgItem
import app.level.LevelListItem
import app.level.binding.CustomProfileImgItemBinding
import app.level.binding.LevelImageBinding
import app.level.binding.LevelMicDecorationBinding
import pager.BaseRecyclerAdapter
import pager.PageSyncListener
import activity.setVisible
import app.util.resource.ResourceUtil

/**
 * One binder instance serves every view it binds: the two image adapters, both levels and all
 * listener and runnable fields are shared, so each bind overwrites what the previous bind left
 * there.
 */
class LevelMicDecorationAdapter :
    MultiTypeItemBinder<LevelListItem, BindingViewHolder<LevelMicDecorationBinding>>() {
    companion object {
        private val smallPadding = DensityUtil.dpToPx(8f).toFloat()
        private val largePadding = DensityUtil.dpToPx(24f).toFloat()

        /**
         * A single drawable set as the background of every preview view this binder binds; only
         * the top corners round, each by 24dp on both axes.
         */
        private val backgroundGradient: GradientDrawable =
            GradientDrawable().apply {
                orientation = GradientDrawable.Orientation.TOP_BOTTOM
                // 左上到左下
                // 设置四个角的半径（顺序：左上、右上、右下、左下）
                //底部两个圆角设置为0
                cornerRadii = floatArrayOf(
                    largePadding, largePadding, // 左上
                    largePadding, largePadding, // 右上
                    0f, 0f,                    // 右下
                    0f, 0f                     // 左下
                )
                // 根据API版本决定是否使用位置参数
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // With offsets 0 and 0.9 the second color is fully reached at 90% of the
                    // height and then held to the bottom edge.
                    setColors(
                        intArrayOf(
                            ResourceUtil.getColorByRes(R.color.color_FF4BE3D4),
                            ResourceUtil.getColorByRes(R.color.color_26FFFFFF)
                        ),
                        // 对应各颜色的位置
                        floatArrayOf(0f, 0.9f)
                    )
                } else {
                    // Without offsets the two colors blend evenly over the whole height.
                    colors = intArrayOf(
                        ResourceUtil.getColorByRes(R.color.color_FF4BE3D4),
                        ResourceUtil.getColorByRes(R.color.color_26FFFFFF)
                    )
                }
            }
    }

    /**
     * Kept so setupViewPagers can remove the listener it added last time before adding a new one;
     * without that, repeated binds on the same pager would stack listeners and run each sync more
     * than once.
     */
    private var bgPageListener: PageSyncListener? = null
    private var pageListener: ViewPager.OnPageChangeListener? = null
    private var previewPageListener: PageSyncListener? = null
    private var tabSelectedListener: TabLayout.OnTabSelectedListener? = null
    private var autoScrollRunnable: AutoScrollRunnable? = null

    private val bgAdapter = DecorationImageAdapter() //bgImgPager
    private val previewAdapter = DecorationImageAdapter() //previewImgPager
    /**
     * Defaults used until an item supplies at least two entries in levelList; page 0 shows
     * baseLevel and every other page shows dexuleLevel.
     */
    private var baseLevel = 80//底框等级
    private var dexuleLevel = 100

    @SuppressLint("ClickableViewAccessibility")
    private fun setupTabs(tabImg: TabLayout, pageCount: Int) {
        tabImg.removeAllTabs() // 清除所有现有选项卡
        for (i in 0 until pageCount) {
            val tab = tabImg.newTab()
            tab.setCustomView(com.lanlatix.weparty.level.R.layout.item_level_custom_profile_tab_item)
            // Returning true consumes every touch, so a tab cannot be tapped and changes only when
            // the pager selects it.
            tab.view.setOnTouchListener { view, event ->
                //拦截触摸事件，tab不响应点击
                true
            }
            // Only the first tab starts with the selected image, which matches the pagers being
            // reset to page 0 in onBindViewHolder.
            updateTabImage(tab, i == 0)
            tabImg.addTab(tab)
        }
    }

    private fun foregroundResources(): List<CustomProfileBgItem> {
        return listOf(
            CustomProfileBgItem(com.lanlatix.weparty.level.R.drawable.level_mic_decoration_fg_1),
            CustomProfileBgItem(com.lanlatix.weparty.level.R.drawable.level_mic_decoration_fg_2)
        )
    }

    private fun backgroundResources(): List<CustomProfileBgItem> {
        return listOf(
            CustomProfileBgItem(com.lanlatix.weparty.level.R.drawable.level_mic_decoration_bg_1),
            CustomProfileBgItem(com.lanlatix.weparty.level.R.drawable.level_mic_decoration_bg_2)
        )
    }

    /**
     * Does nothing while autoScrollRunnable is null, so it must follow setupViewPagers. Removing
     * before posting leaves at most one pending run on the pager, so a rebind restarts the 2000 ms
     * countdown instead of adding a second timer.
     */
    private fun scheduleAutoScroll(viewPager: ViewPager) {
        // 确保每次都在固定延迟后执行自动滚动
        // 先移除之前的任务
        autoScrollRunnable?.apply {
            viewPager.removeCallbacks(this)
            // 发送新的延迟任务
            viewPager.postDelayed(this, 2000)
        }
    }

    /**
     * Binds the tab's custom view and swaps its image; a null tab or a tab without a custom view
     * is left as it is.
     */
    private fun updateTabImage(tab: TabLayout.Tab?, isSelected: Boolean) {
        tab
            ?.customView
            ?.let { customView ->
                val binding = LevelImageBinding.bind(customView)
                if (isSelected) {
                    binding.image.setImageResource(com.lanlatix.weparty.level.R.drawable.level_custom_profile_bg_tab_selected)
                } else {
                    binding.image.setImageResource(com.lanlatix.weparty.level.R.drawable.level_custom_profile_bg_tab_unselected)
                }
            }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<LevelMicDecorationBinding> {
        val binding = LevelMicDecorationBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    /**
     * Adapters are attached here and filled afterwards in onBindViewHolder. The subtitle starts at
     * baseLevel because both pagers are then set back to page 0.
     */
    fun setupViewPagers(binding: LevelMicDecorationBinding, item: LevelListItem) {
        binding.preview.background = backgroundGradient
        // With fewer than two entries the levels keep whatever the defaults or the last bind set.
        if (item.levelList.size > 1) {
            baseLevel = item.levelList[0]
            dexuleLevel = item.levelList[1]
        }
        binding.bgImgPager.adapter = bgAdapter
        binding.previewImgPager.adapter = previewAdapter
        bindSubtitle(binding, baseLevel)

        //设置双向联动viewpager
        // 先移除旧的监听器
        bgPageListener?.let { binding.bgImgPager.removeOnPageChangeListener(it) }
        // 创建新的PageSyncListener并设置引用
        bgPageListener = PageSyncListener(binding.bgImgPager, binding.previewImgPager).also {
            binding.bgImgPager.addOnPageChangeListener(it)
        }

        // 同样更新反向监听器
        previewPageListener?.let { binding.previewImgPager.removeOnPageChangeListener(it) }
        previewPageListener = PageSyncListener(binding.previewImgPager, binding.bgImgPager).also {
            binding.previewImgPager.addOnPageChangeListener(it)
        }

        // 添加页面变化监听器
        pageListener?.let { binding.bgImgPager.removeOnPageChangeListener(it) }
        // Only bgImgPager drives the tabs and subtitle; previewImgPager reaches them through the sync.
        pageListener = PageChangeListener(binding).also {
            binding.bgImgPager.addOnPageChangeListener(it)
        }
        // 监听TabLayout选项卡选中事件
        tabSelectedListener?.let {
            binding.tabImg.removeOnTabSelectedListener(it)
        }
        // Tab images follow selection here; reselection needs no change because the image already
        // shows as selected.
        tabSelectedListener = object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                updateTabImage(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                updateTabImage(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        }
        binding.tabImg.addOnTabSelectedListener(tabSelectedListener!!)
        // Recreated on every bind, so it always drives the bgImgPager of the latest binding.
        autoScrollRunnable?.stop()
        autoScrollRunnable = AutoScrollRunnable(binding.bgImgPager)
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<LevelMicDecorationBinding>,
        item: LevelListItem
    ) {
        // Both lists hold two drawables, so the tab count taken from bgResources also matches the
        // page count of the preview pager.
        val bgResources = backgroundResources()
        val fgResources = foregroundResources()


        val binding = holder.binding
        setupViewPagers(binding, item)
        bgAdapter.setItems(bgResources)
        // Set to page 0 after the items are in place, so a reused view does not keep the page of
        // an earlier item.
        holder.binding.bgImgPager.setCurrentItem(0)
        previewAdapter.setItems(fgResources)
        holder.binding.previewImgPager.setCurrentItem(0)
        setupTabs(holder.binding.tabImg, bgResources.size)
        // Runs last, once the pager has its items; the runnable created in setupViewPagers gets
        // its first post here.
        scheduleAutoScroll(holder.binding.bgImgPager)
    }


    inner class DecorationViewHolder(val binding: CustomProfileImgItemBinding) :
        BaseRecyclerAdapter.BaseViewHolder(binding.view)

    /**
     * Keeps its own list: setItems clears it and copies the given elements in, so later changes to
     * the caller's list do not reach the adapter.
     */
    inner class DecorationImageAdapter : BaseRecyclerAdapter<DecorationViewHolder>() {
        private val items = mutableListOf<CustomProfileBgItem>()

        fun setItems(newItems: List<CustomProfileBgItem>) {
            items.clear()
            items.addAll(newItems)
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): DecorationViewHolder {
            val binding = CustomProfileImgItemBinding.inflate(
                android.view.LayoutInflater.from(parent.context),
                parent,
                false
            )
            return DecorationViewHolder(binding)
        }

        override fun onBindViewHolder(holder: DecorationViewHolder, position: Int) {
            // getOrNull skips binding for a position past the end of the list instead of throwing.
            val item = items.getOrNull(position) ?: return
            holder.binding.ivProfile.setImageResource(item.imgResId)
        }
    }

    /**
     * Holds the pager only weakly, so a pending post does not keep a discarded view alive; once
     * the pager is gone the loop stops rescheduling itself.
     */
    class AutoScrollRunnable(
        viewPager: ViewPager,
    ) : Runnable {
        private val viewPagerRef = WeakReference(viewPager)

        fun stop() {
            viewPagerRef.get()?.removeCallbacks(this)
        }

        override fun run() {
            // 检查ViewPager是否仍然存在且有效
            val viewPager = viewPagerRef.get() ?: return
            if (!viewPager.isAttachedToWindow) return
            val adapter = viewPager.adapter ?: return
            val itemCount = adapter.count
            if (itemCount == 0) return
            // 计算下一页索引
            val nextIndex = (viewPager.currentItem + 1) % itemCount
            // Changing the page fires the background pager's listeners, so the preview pager, the
            // tabs and the subtitle follow it.
            viewPager.currentItem = nextIndex // 使用setCurrentItem并使用动画效果
            // 移除之前的回调，避免重复调用
            viewPager.removeCallbacks(this)
            // 重新发布Runnable以保持循环
            viewPager.postDelayed(this, 2000)
        }
    }

    /**
     * Picks the base tip when level equals baseLevel and the dexule tip otherwise, so if both
     * levels are equal the base tip appears on every page. In either tip, color and bold cover
     * only the user-level text found inside it. For example, if that text is 5 characters long at
     * index 10, both spans run from 10 up to 15.
     */
    private fun bindSubtitle(binding: LevelMicDecorationBinding, level: Int) {
        val spannedTitle = SpannableStringBuilder()
        val user = ResourceUtil.getString(R.string.level_user_level, level)
        if (level == baseLevel) {//底框赠送等级
            val pretext = ResourceUtil.getString(
                com.lanlatix.weparty.level.R.string.level_reward_base_mic_decoration_tip, level
            )
            val title =
                SpannableString(
                    pretext
                )
            val start = title.indexOf(user)
            val end = start + user.length
            //等级文字着色
            val color = ResourceUtil.getColorByRes(R.color.color_FFFDC40E)
            title.setSpanSafe(
                ForegroundColorSpan(color),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            //加粗等级
            title.setSpanSafe(
                StyleSpan(Typeface.BOLD),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannedTitle.append(title)
        } else {
            val pretext =
                ResourceUtil.getString(
                    com.lanlatix.weparty.level.R.string.level_reward_dexule_mic_decoration_tip,
                    level
                )
            val title =
                SpannableString(
                    pretext
                )
            val start = title.indexOf(user)
            val end = start + user.length
            //等级文字着色
            val color = ResourceUtil.getColorByRes(R.color.color_FFFDC40E)
            title.setSpanSafe(
                ForegroundColorSpan(color),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            //加粗等级
            title.setSpanSafe(
                StyleSpan(Typeface.BOLD),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannedTitle.append(title)
        }
        // Freezes the built text into an immutable SpannedString before it is set on the view.
        val spannableString = SpannedString(spannedTitle)
        binding.subTitleDesc.text = spannableString
        binding.subTitleDesc.setVisible()
    }

    // ViewPager页面变化监听器
    inner class PageChangeListener(private val binding: LevelMicDecorationBinding) : ViewPager.OnPageChangeListener {
        override fun onPageSelected(position: Int) {
            // 更新TabLayout选中状态
            binding.tabImg.getTabAt(position)?.let {
                binding.tabImg.selectTab(it)
            }
            // Page 0 maps to baseLevel and any other page maps to dexuleLevel.
            bindSubtitle(binding, if (position == 0) baseLevel else dexuleLevel)
        }

        override fun onPageScrollStateChanged(state: Int) {}
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
        }
    }
}

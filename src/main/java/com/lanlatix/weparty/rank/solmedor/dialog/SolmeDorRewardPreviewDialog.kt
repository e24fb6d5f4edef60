/*
 * Shows a dialog that pages through reward details, one SolmeDorRewardPreviewFragment per page,
 * with a row of dot indicators and previous/next arrows. newInstance writes the list and start
 * index into the arguments, and initViews reads them back, builds the pager, links the tabs to it
 * and wires the arrow clicks. lastPagePosition is shared by the tab setup, the page callback and
 * the first-open check, and marks the page whose reward was checked last. For two reward types,
 * settling on a page opens a store detail through StoreModule, and so does the page shown first.
 */
package com.lanlatix.weparty.rank.solmedor.dialog

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.widget.EmptyFragment
import com.lanlatix.weparty.module.operation.activity.ProductTypeConstant
import com.lanlatix.weparty.module.operation.activity.RewardDetailData
import com.lanlatix.weparty.module.store.StoreModule
import com.lanlatix.weparty.rank.R
import com.lanlatix.weparty.rank.solmedor.fragment.SolmeDorRewardPreviewFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import activity.intToInt
import activity.setGone as gone
import activity.setVisible as visible
import app.rank.binding.RankRewardPreviewBinding
import app.util.resource.ResourceUtil

/**
 * 财富荣誉榜单奖励预览弹窗
 * [dialog_wealth_honor_reward_preview_layout]
 */
class SolmeDorRewardPreviewDialog : BaseDialogFragment(R.layout.dialog_wealth_honor_reward_preview_layout) {
    private val binding by viewBinding(RankRewardPreviewBinding::bind)

    /** 实际要显示的预览数据列表 */
    private var rewardList = emptyList<RewardDetailData>()

    /** vp当前选中坐标，默认为：0 */
    private var lastPagePosition = 0

    companion object {
        private const val EXTRA_REWARD_LIST = "extra_reward_list"
        private const val EXTRA_POSITION = "extra_position"

        /** [rewardList] 预览数据列表
         * [position] 点击索引位置
         */
        fun newInstance(rewardList: List<RewardDetailData>, position: Int): SolmeDorRewardPreviewDialog {
            return SolmeDorRewardPreviewDialog().apply {
                // Any arguments already set are reused, and the list is copied into a new
                // ArrayList because putParcelableArrayList needs one.
                arguments = (arguments ?: Bundle()).apply {
                    putParcelableArrayList(EXTRA_REWARD_LIST, ArrayList(rewardList))
                    putInt(EXTRA_POSITION, position)
                }
            }
        }
    }

    override fun initViews() {
        super.initViews()

        rewardList = arguments?.getParcelableArrayList<RewardDetailData>(EXTRA_REWARD_LIST) ?: ArrayList()
        val position = arguments?.getInt(EXTRA_POSITION) ?: 0
        // An out-of-range index falls back to the first page, so five rewards with position 7
        // start on page 0.
        lastPagePosition = if (position in rewardList.indices) position else 0

        // FragmentStateAdapter(this) ties the page fragments to this dialog's child fragment
        // manager and lifecycle.
        binding.vpRewardPreview.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = rewardList.size

            override fun createFragment(position: Int): Fragment {
                return if (position in rewardList.indices) {
                    SolmeDorRewardPreviewFragment.newInstance(rewardList[position])
                } else {
                    EmptyFragment()
                }
            }
        }

        // Each tab gets a dot view. Only the tab that matches lastPagePosition at attach time
        // starts filled, and the selection listener below keeps the fill in step after that.
        TabLayoutMediator(binding.tlRewardPreview, binding.vpRewardPreview) { tab, position ->
            val indicator = createTabIndicator(position == lastPagePosition)
            tab.customView = indicator
        }.attach()

        binding.tlRewardPreview.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A fresh drawable is set each time: the newly selected tab gets a filled one and
                // the tab losing selection gets an outlined one.
                tab?.customView?.background = createIndicatorDrawable(true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.customView?.background = createIndicatorDrawable(false)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

        binding.vpRewardPreview.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                // The work waits until the pager settles, so a swipe or smooth scroll updates the
                // arrows and checks a reward only once, for the page it ends on.
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    // 空闲时，处理上一页/下一页显示状态
                    val currentPosition = binding.vpRewardPreview.currentItem
                    // With three rewards, page 0 shows only next, page 2 shows only previous and
                    // page 1 shows both.
                    if (currentPosition == 0) {
                        // 第一页
                        binding.ivPrev.gone()
                        binding.ivNext.visible()
                    } else if (currentPosition == rewardList.size - 1) {
                        // 最后一页
                        binding.ivNext.gone()
                        binding.ivPrev.visible()
                    } else {
                        // 中间页
                        binding.ivNext.visible()
                        binding.ivPrev.visible()
                    }
                    
                    // 弹出详情弹窗校验
                    if (currentPosition != lastPagePosition && currentPosition in rewardList.indices) {
                        lastPagePosition = currentPosition
                        val curRewardDetailData = rewardList[currentPosition]
                        showPreviewDialogIfNeed(curRewardDetailData)
                    }
                }
            }
        })

        // 上一页
        binding.ivPrev.setOnClickListener {
            // Each arrow moves one page with a smooth scroll, and the page callback refreshes the
            // arrows and checks the reward once that scroll ends.
            if (binding.vpRewardPreview.currentItem == 0) {
                return@setOnClickListener
            }
            binding.vpRewardPreview.setCurrentItem(binding.vpRewardPreview.currentItem - 1)
        }

        // 下一页选中
        binding.ivNext.setOnClickListener {
            if (binding.vpRewardPreview.currentItem == rewardList.size - 1) {
                return@setOnClickListener
            }
            binding.vpRewardPreview.setCurrentItem(binding.vpRewardPreview.currentItem + 1)
        }

        // 手动设置当前展开弹窗对应页码，无动画滚动，默认：0
        binding.vpRewardPreview.setCurrentItem(lastPagePosition, false)
        // 首次进入检查是否要弹装扮详情弹窗
        showPreviewDialogIfNeed(rewardList[lastPagePosition])
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.instance.inject(this)
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        // The window spans the screen width, wraps its height, draws no background of its own and
        // dims what lies behind it at 0.9.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // 控制弹窗背景遮罩的透明度
        val params = window.attributes
        params.dimAmount = 0.9f
        params.gravity = Gravity.CENTER
        window.attributes = params
    }

    /**
     * 创建 Tab 指示器 View
     * @param isSelected 是否选中
     */
    private fun createTabIndicator(isSelected: Boolean): View {
        return View(requireContext()).apply {
            // Both sides use intToInt(6), which gives a square view that the oval drawable shows
            // as a dot.
            val size = intToInt(6)
            layoutParams = ViewGroup.LayoutParams(size, size)
            background = createIndicatorDrawable(isSelected)
        }
    }

    /**
     * 生成指示点 Drawable
     * @param isSelected 是否选中
     */
    private fun createIndicatorDrawable(isSelected: Boolean): GradientDrawable {
        // The same color fills a selected dot and outlines an unselected one with an intToInt(1)
        // stroke. It is read from resources on every call.
        val colorFFE3CE86 = ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FFE3CE86)
        return GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            if (isSelected) {
                // 选中：实心圆
                setColor(colorFFE3CE86)
            } else {
                // 未选中：描边圆
                setStroke(intToInt(1), colorFFE3CE86)
            }
        }
    }

    /**
     * 当前选中的奖励需要弹出详情弹窗时,触发弹窗展示
     */
    private fun showPreviewDialogIfNeed(data: RewardDetailData) {
        // Only profile home dynamic and room information card rewards open a detail. If
        // storeGoodsInfo is null, the method returns without showing anything; otherwise the three
        // goods fields are sent as Intent extras to StoreModule.showStore on the parent fragment
        // manager.
        when (data.rewardResourceType) {
            // 主页动态/房间资料卡，弹出详情弹窗
            ProductTypeConstant.PROFILE_HOME_DYNAMIC.type,
            ProductTypeConstant.ROOM_INFORMATION_CARD.type -> {
                val curStoreGoodsInfo = data.storeGoodsInfo ?: return
                StoreModule.showStore(
                    Intent().apply {
                        putExtra("resUrl", curStoreGoodsInfo.resUrl)
                        putExtra("goodsType", curStoreGoodsInfo.goodsType)
                        putExtra("extraConfig", curStoreGoodsInfo.extraConfig)
                    }, parentFragmentManager
                )
            }

            else -> {
                // 其他类型奖励，暂无特殊处理
            }
        }
    }
}

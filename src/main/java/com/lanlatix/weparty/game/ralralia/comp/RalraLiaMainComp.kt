/*
 * Drives a five-level game screen where a ViewPager2 of placeholder pages, a tab strip and one
 * animation view stay in step with a shared view model. Swiping between pages maps the page offset
 * onto a progress value for the animation view, and a settled page loops that level's sub-range.
 * Selecting a page tells the view model to switch level, and the view model's round data in turn
 * moves the pager. A countdown to the end of the current UTC day refreshes the clock labels each
 * second and reloads the round when it runs out. Setup must run in order: views, then observers,
 * then data.
 */
package com.lanlatix.weparty.game.ralralia.comp

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.os.CountDownTimer
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import activity.ralralia.ralraLiaUrl
import com.lanlatix.frame.effect.view.PlayerListener
import com.lanlatix.frame.effect.view.WeAnimView
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.createViewModelLazy
import com.lanlatix.frame.util.DateUtils2.endOfDay
import com.lanlatix.frame.util.postDelayed as runDelayed
import com.lanlatix.weparty.commonui.widget.EmptyFragment
import com.lanlatix.weparty.game.R
import com.lanlatix.weparty.game.ralralia.data.RalraLiaState
import com.lanlatix.weparty.game.ralralia.viewmodel.RalraLiaViewModel
import com.lanlatix.weparty.game.viewmodel.GameViewModelFactory
import com.lanlatix.weparty.module.game.ralralia.data.RalraLiaLevel
import com.lanlatix.weparty.sound.manager.soundManager
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.guide.event.RalraLiaLevelInfo
import app.game.binding.RalraLiaBinding
import app.game.binding.ContentIconTagBinding as TabBinding
import activity.intToInt
import java.util.Date
import java.util.TimeZone
import ralralia.RalraLiaStateProgress

/**
 * Lives for the host lifecycle: onCreate builds everything, and onDestroy cancels the animator and
 * the countdown so neither keeps touching the binding.
 */
class RalraLiaMainComp(lifecycleOwner: LifecycleOwner, val binding: RalraLiaBinding) : ViewComponent(lifecycleOwner) {

    /**
     * Scoped to the host activity's ViewModelStore, so other components in the same activity get
     * the same RalraLiaViewModel instance.
     */
    private val viewModel by createViewModelLazy(
        RalraLiaViewModel::class,
        { getHostActivity()!!.viewModelStore },
        { GameViewModelFactory() }
    )

    private lateinit var pagerAdapter: TabPagerAdapter
    private var countDownTimer: CountDownTimer? = null

    /**
     * Holds at most one looping animator; stopAnimator nulls it so the next settled page can start
     * a fresh one.
     */
    private var animator: ValueAnimator? = null

    /**
     * Nine contiguous slices of the 0..1 progress range; even indices are levels that loop while
     * the pager rests, and odd indices are the transitions between them. Page n uses index n*2,
     * and the transition after it uses index n*2+1.
     */
    val levelConfigs = listOf(
        RalraLiaStateProgress(RalraLiaState.LEVEL1, 0.00f, 0.14f, true),
        RalraLiaStateProgress(RalraLiaState.TRANSITION1_2, 0.14f, 0.22f, false),
        RalraLiaStateProgress(RalraLiaState.LEVEL2, 0.22f, 0.35f, true),
        RalraLiaStateProgress(RalraLiaState.TRANSITION2_3, 0.35f, 0.44f, false),
        RalraLiaStateProgress(RalraLiaState.LEVEL3, 0.44f, 0.57f, true),
        RalraLiaStateProgress(RalraLiaState.TRANSITION3_4, 0.57f, 0.65f, false),
        RalraLiaStateProgress(RalraLiaState.LEVEL4, 0.65f, 0.78f, true),
        RalraLiaStateProgress(RalraLiaState.TRANSITION4_5, 0.78f, 0.87f, false),
        RalraLiaStateProgress(RalraLiaState.LEVEL5, 0.87f, 1.00f, true)
    )

    private fun initViews() {
        // Without a host fragment nothing is built, and pagerAdapter stays uninitialized.
        val fragment = getFragment() ?: return
        pagerAdapter = TabPagerAdapter(fragment)
        binding.vpRalraLia.adapter = pagerAdapter

        // The two true flags turn on auto refresh, so tabs are rebuilt when the adapter changes,
        // and smooth scrolling when a tab is tapped; new tabs start in the unselected style.
        TabLayoutMediator(binding.tabRalraLia, binding.vpRalraLia, true, true) { tab, position ->
            tab.setCustomView(R.layout.layout_money_tree_tab)
            updateTabView(tab, false, position)
        }.attach()

        // Restyles tabs as the selection moves; reselecting the current tab changes nothing.
        binding.tabRalraLia.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                updateTabView(tab, true, tab.position)
            }
            override fun onTabReselected(tab: TabLayout.Tab) {
            }
            override fun onTabUnselected(tab: TabLayout.Tab) {
                updateTabView(tab, false, tab.position)
            }
        })
        binding.vpRalraLia.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)

                // Page 4 maps to index 8 (LEVEL5); index 9 does not exist, so the last page falls
                // back to its own config.
                val currentConfig = levelConfigs[position * 2] // 当前主配置
                val nextConfig = levelConfigs.getOrNull(position * 2 + 1) ?: currentConfig // 下一个过渡配置

                // 判断是否为主状态（完全停在主页面）
                if (positionOffset == 0f && currentConfig.isLoop) {
                    // 启动主状态循环动画
                    startProgressAnimation(currentConfig.start, currentConfig.end)
                } else {
                    // 如果正在滑动，停止动画
                    stopAnimator()

                    // 动态设置滑动动画的进度百分比
                    val targetTransition = currentConfig.end + (nextConfig.end - nextConfig.start) * positionOffset
                    // The value runs from the current level's end toward the transition's end.
                    // Example: page 1 at offset 0.5 gives LEVEL2.end 0.35 + (0.44 - 0.35) * 0.5 =
                    // 0.395.
                    binding.wavTransition.setSpeed(targetTransition)
                }
            }
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // An empty slot, for example before the list loads, is skipped, so no level switch
                // is sent.
                pagerAdapter.getPageItem(position)?.let {
                    viewModel.switchLevel(it.level)
                }
            }
        })

        // 初始化后修改所有内部引用 mLayoutManager
        val viewPager = binding.vpRalraLia
        // Reaches into ViewPager2 internals to put one custom LinearLayoutManager everywhere the
        // pager keeps a layout manager reference, so programmatic page changes use
        // SmoothScroller's fixed timing. Any failure silently skips the remaining steps, and steps
        // already done stay in place.
        try {
            val recyclerViewField = ViewPager2::class.java.getDeclaredField("mRecyclerView")
            recyclerViewField.isAccessible = true
            val recyclerView = recyclerViewField.get(viewPager) as RecyclerView
            val context = recyclerView.context
            val orientation = (recyclerView.layoutManager as LinearLayoutManager).orientation
            // Keeps the pager's own orientation, so only the smooth scroll behaviour differs from
            // the original manager.
            val speedManger = object : LinearLayoutManager(context, orientation, false) {
                /**
                 * Scrolls with a fixed-duration linear scroller.
                 */
                override fun smoothScrollToPosition(
                    recyclerView: RecyclerView,
                    state: RecyclerView.State,
                    position: Int
                ) {
                    val linearSmoothScroller = SmoothScroller(recyclerView.context)
                    linearSmoothScroller.targetPosition = position
                    startSmoothScroll(linearSmoothScroller)
                }
            }
            // The RecyclerView is updated first, and the pager's cached references below are then
            // pointed at the same instance so scroll state and page transforms read consistent
            // positions.
            recyclerView.layoutManager = speedManger

            val layoutManagerField = ViewPager2::class.java.getDeclaredField("mLayoutManager")
            layoutManagerField.isAccessible = true
            layoutManagerField.set(viewPager, speedManger)

            val pageTransformerAdapterField = ViewPager2::class.java.getDeclaredField("mPageTransformerAdapter")
            pageTransformerAdapterField.isAccessible = true
            val pageTransformerAdapter = pageTransformerAdapterField.get(viewPager)
            if (pageTransformerAdapter != null) {
                val field = pageTransformerAdapter.javaClass.getDeclaredField("mLayoutManager")
                field.isAccessible = true
                field.set(pageTransformerAdapter, speedManger)
            }

            val scrollEventAdapterField = ViewPager2::class.java.getDeclaredField("mScrollEventAdapter")
            scrollEventAdapterField.isAccessible = true
            val scrollEventAdapter = scrollEventAdapterField.get(viewPager)
            if (scrollEventAdapter != null) {
                val field = scrollEventAdapter.javaClass.getDeclaredField("mLayoutManager")
                field.isAccessible = true
                field.set(scrollEventAdapter, speedManger)
            }
        } catch (e: Exception) {
        }

        // The listener pauses the view once playback starts, so its frames follow the values this
        // component passes to setSpeed.
        binding.wavTransition.setListener(AnimListener(binding.wavTransition))
        binding.wavTransition.loadUrl(ralraLiaUrl())
    }

    /**
     * Also runs again from CountdownTimer.onFinish, which starts a new timer and replaces the
     * countDownTimer reference.
     */
    private fun loadData() {
        viewModel.reloadRound()
        startCountdown()
    }

    private fun observeViewModel() {
        viewModel.levelListData.observe(viewLifecycleOwner) { list ->
            pagerAdapter.updatePages(list)
        }

        // Round levels are 1-based, so level 3 selects pager item 2; the switch sound plays on
        // each emission.
        viewModel.roundData.observePending(viewLifecycleOwner) { level ->
            binding.vpRalraLia.setCurrentItem(level - 1)
            soundManager().playSound("money_tree_switch_level.mp3")
        }
    }

    // 启动倒计时
    private fun startCountdown() {
        val timeZone = TimeZone.getTimeZone("UTC")
        val currentDate = Date()
        val endOfDay = endOfDay(currentDate, timeZone)
        // Milliseconds left until the end of the current day in UTC; this is independent of the
        // device time zone.
        val millisUntilFinished = endOfDay.time - System.currentTimeMillis()
        countDownTimer = CountdownTimer(millisUntilFinished).apply { start() }
    }

    // 更新倒计时 UI
    private fun updateCountdownText(millisUntilFinished: Long) {
        if (isHostInvalid()) return
        // Example: 3,723,000 ms gives 1 hour, 2 minutes and 3 seconds, shown as 01, 02 and 03.
        val hours = millisUntilFinished / (1000 * 60 * 60)
        val minutes = (millisUntilFinished % (1000 * 60 * 60)) / (1000 * 60)
        val seconds = (millisUntilFinished % (1000 * 60)) / 1000
        binding.tvCountDownHour.text = "$hours".padStart(2, '0')
        binding.tvCountDownMinute.text = "$minutes".padStart(2, '0')
        binding.tvCountDownSecond.text = "$seconds".padStart(2, '0')
    }

    // 更新 Tab 的样式
    private fun updateTabView(tab: TabLayout.Tab, isSelected: Boolean, position: Int) {
        val customView = tab.customView ?: return
        val tabBinding = TabBinding.bind(customView)
        // Tabs whose page has no data yet keep their layout defaults untouched.
        val levelInfo = pagerAdapter.getPageItem(position) ?: return

        tabBinding.ivIcon.setImageResource(when(levelInfo.level) {
            RalraLiaLevel.LEVEL1.level -> R.drawable.game_money_tree_tab_ic_lv1
            RalraLiaLevel.LEVEL2.level -> R.drawable.game_money_tree_tab_ic_lv2
            RalraLiaLevel.LEVEL3.level -> R.drawable.game_money_tree_tab_ic_lv3
            RalraLiaLevel.LEVEL4.level -> R.drawable.game_money_tree_tab_ic_lv4
            RalraLiaLevel.LEVEL5.level -> R.drawable.game_money_tree_tab_ic_lv5
            else -> 0
        })

        tabBinding.clContent.apply {
            // 更换背景
            setBackgroundResource(
                if (isSelected) {
                    R.drawable.game_money_tree_tab_bg_selected
                } else {
                    R.drawable.game_money_tree_tab_bg_unselected
                }
            )

            // 更换宽高
            updateLayoutParams<ConstraintLayout.LayoutParams> {
                 // Selected tabs grow: the container goes from 64x65 to 77x77 units, and the icon
                 // and tag sizes below change with it; each value passes through intToInt first.
                 width = if (isSelected) intToInt(77) else intToInt(64)
                 height = if (isSelected) intToInt(77) else intToInt(65)
            }
        }

        tabBinding.ivIcon.apply {
            val layoutParams = this.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.width = if (isSelected) intToInt(50) else intToInt(40)
            layoutParams.height = if (isSelected) intToInt(50) else intToInt(40)
            layoutParams.topMargin = if (isSelected) intToInt(6) else intToInt(5)
            this.layoutParams = layoutParams
        }

        tabBinding.ivTag.apply {
            val layoutParams = this.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.width = if (isSelected) intToInt(40) else intToInt(36)
            layoutParams.height = intToInt(12)
            layoutParams.bottomMargin = if (isSelected) intToInt(6) else intToInt(5)
            this.layoutParams = layoutParams

            val tag = when(levelInfo.level) {
                RalraLiaLevel.LEVEL1.level -> if (isSelected) R.drawable.game_money_tree_tab_tag_lv1_selected else R.drawable.game_money_tree_tab_tag_lv1_unselected
                RalraLiaLevel.LEVEL2.level -> if (isSelected) R.drawable.game_money_tree_tab_tag_lv2_selected else R.drawable.game_money_tree_tab_tag_lv2_unselected
                RalraLiaLevel.LEVEL3.level -> if (isSelected) R.drawable.game_money_tree_tab_tag_lv3_selected else R.drawable.game_money_tree_tab_tag_lv3_unselected
                RalraLiaLevel.LEVEL4.level -> if (isSelected) R.drawable.game_money_tree_tab_tag_lv4_selected else R.drawable.game_money_tree_tab_tag_lv4_unselected
                RalraLiaLevel.LEVEL5.level -> if (isSelected) R.drawable.game_money_tree_tab_tag_lv5_selected else R.drawable.game_money_tree_tab_tag_lv5_unselected
                else -> 0
            }
            setImageResource(tag)
        }
    }

    // 启动动画，按配置循环播放指定区间
    private fun startProgressAnimation(start: Float, end: Float) {
        // onPageScrolled calls this on every resting callback, and this guard keeps a running loop
        // from restarting.
        if (animator?.isRunning == true) return
        // With the default restart mode, each 2-second cycle runs start to end and then jumps back
        // to start.
        animator = ValueAnimator.ofFloat(start, end).apply {
            duration = 2000L // 每段动画时长
            repeatCount = ValueAnimator.INFINITE // 无限循环
            addUpdateListener { animation ->
                if (isHostInvalid()) {
                    stopAnimator()
                    return@addUpdateListener
                }
                // Stops itself once the host is gone, so setSpeed is never called on a dead view.
                val progress = animation.animatedValue as Float
                binding.wavTransition.setSpeed(progress)
            }
            start()
        }
    }

    // 停止动画
    private fun stopAnimator() {
        animator?.cancel()
        animator = null
    }

    /**
     * initViews must come first, because the observers and tab callbacks read pagerAdapter, which
     * it creates.
     */
    override fun onCreate() {
        super.onCreate()
        initViews()
        observeViewModel()
        loadData()
    }

    override fun onDestroy() {
        super.onDestroy()
        stopAnimator()
        countDownTimer?.cancel()
        countDownTimer = null
    }

    // Tab 适配器
    private inner class TabPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

        /**
         * Kept so updatePages can check whether the host fragment can take adapter notifications
         * yet.
         */
        private val fragment = fragment
        private val pageList = mutableListOf<RalraLiaLevelInfo>()

        fun getPageItem(position: Int): RalraLiaLevelInfo? = pageList.getOrNull(position)

        /**
         * Pages carry no content; the visible content comes from the tabs and the animation view.
         */
        override fun createFragment(position: Int): Fragment = EmptyFragment()

        override fun getItemCount(): Int = pageList.size

        @SuppressLint("NotifyDataSetChanged")
        fun updatePages(levelList: List<RalraLiaLevelInfo>) {
            pageList.clear()
            pageList.addAll(levelList)
            // When the fragment is detached or its state is saved, the list still changes but no
            // notification is sent.
            if (fragment.isAdded && !fragment.isStateSaved) {
                notifyDataSetChanged()
            }
        }
    }

    // 倒计时器
    private inner class CountdownTimer(millisInFuture: Long) : CountDownTimer(millisInFuture, 1000) {
        /**
         * Fires about once a second, driven by the 1000 ms interval passed to the superclass.
         */
        override fun onTick(millisUntilFinished: Long) {
            updateCountdownText(millisUntilFinished)
        }

        override fun onFinish() {
            // Waits 2 seconds before the reload; loadData then starts a new timer for the next UTC
            // day.
            runDelayed({
                // 倒计时结束后重新加载数据
                loadData()
            }, 2000)
        }
    }

    private class AnimListener(private val view: WeAnimView) : PlayerListener {

        override fun onPlayStart() {
            super.onPlayStart()
            // 触发一次播放后暂停播放
            view.pausePlay()
        }
    }

    private class SmoothScroller(context: Context) : LinearSmoothScroller(context) {
        override fun onTargetFound(
            targetView: View,
            state: RecyclerView.State,
            action: RecyclerView.SmoothScroller.Action
        ) {
            val dx: Int = calculateDxToMakeVisible(targetView, horizontalSnapPreference)
            val dy: Int = calculateDyToMakeVisible(targetView, verticalSnapPreference)
            // The distance is passed along for form only, because the override below ignores it,
            // so each slide takes the same time whatever its length.
            val distance = Math.sqrt((dx * dx + dy * dy).toDouble()).toInt()
            val time: Int = calculateTimeForDeceleration(distance)
            if (time > 0) {
                action.update(-dx, -dy, time, LinearInterpolator())
            }
        }

        /**
         * Fixed duration for every slide.
         */
        override fun calculateTimeForDeceleration(dx: Int): Int {
            // Every smooth scroll triggered by setCurrentItem or a tab tap therefore takes 1000 ms
            // with linear interpolation.
            return 1000
        }
    }
}

/*
 * Builds and drives a horizontal reward track for a points goal, with popup bubbles and a
 * countdown bar. updateRedPacketList groups reward levels by id and places one icon per group at
 * an even fraction of the track width, recording each fraction in progressItems.
 * updateProgressIndicator then maps the current points onto those fractions to size the bar and
 * move the shine marker. LiveData observers trigger every refresh, and onCreate wires the views
 * before it starts observing. Two coroutine jobs handle the progress bubble's auto-dismiss and the
 * minute-by-minute countdown bar, and onDestroy cancels both.
 */
package com.lanlatix.weparty.operation.allalix.comp

import activity.dp
import activity.intToInt as dpInt
import activity.setGone as gone
import activity.setVisible as visible
import activity.setVisibleIf as visibleIf
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.effect.anim.AnimExtraConfig
import app.allalix.model.RedEnvelopeInfo as RedEnvelopeInfo2
import app.ui.binding.RedPacketBubbleBinding
import app.ui.binding.AllaLixBubbleBinding
import app.ui.binding.AllaLixProgressBarBinding
import app.ui.binding.AllaLixRedPacketProgressBinding
import app.util.resource.ResourceUtil
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.createViewModelLazy
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.commonui.floatview.BubbleView
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.operation.R
import com.lanlatix.weparty.operation.allalix.manager.getAllaLixManager
import com.lanlatix.weparty.operation.allalix.viewmodel.AllaLixMainViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import numberformat.NumberFormatUtil
import allalix.ui.AllaLixRedPacketAdapter

/**
 * 红包进度控制组件，负责显示当前进度、红包进度、进度气泡以及抢红包事件
 */
class RedPacketProgressComp(
    lifecycleOwner: LifecycleOwner,
    val binding: AllaLixProgressBarBinding,
    private val progressBubbleBinding: AllaLixBubbleBinding,
    private val redPacketBubbleBinding: RedPacketBubbleBinding,
) : ViewComponent(lifecycleOwner) {

    /**
     * One track stop: the group's first envelope and its position as a fraction from 0 to 1 of the
     * track width.
     */
    class ProgressItem(
        val redInfo: RedEnvelopeInfo2,     // 红包信息
        val progress: Float,               // 目标点数对应进度
    )

    /**
     * Resolved from the host activity's ViewModelStore, so every component of that activity shares
     * one instance; the first access throws if no host activity is attached.
     */
    private val viewModel by createViewModelLazy(
        AllaLixMainViewModel::class,
        { hostActivity!!.viewModelStore },
        null
    )

    /**
     * Auto-dismiss timer for the progress bubble; null when no timer is pending.
     */
    private var bubbleJob: Job? = null

    /**
     * mutableMapOf keeps insertion order, so groups follow the order in which each id first
     * appears in rewardLevels, and that order becomes the left-to-right order of the track.
     */
    private val redPacketGroups = mutableMapOf<Long, MutableList<RedEnvelopeInfo2>>()    // 按红包 id 分组的数据

    /**
     * Rebuilt together with redPacketGroups, one entry per group in the same order, so index i is
     * the i-th icon on the track.
     */
    private val progressItems = mutableListOf<ProgressItem>()   // 红包进度列表

    private var progressJob: Job? = null

    /**
     * Limits the automatic scroll-and-show of the progress bubble to the first time both points
     * and reward levels are available.
     */
    private var isFirstBubbleUpdate = true  // 是否首次更新进度气泡

    private val adapter = MultiTypeListAdapter<RedEnvelopeInfo2>()

    /**
     * 设置视图，包括点击事件和布局调整。同时初始化 RecyclerView 和点击监听器
     */
    private fun setupViews() {
        progressBubbleBinding.rootView.setListener(object : BubbleView.BubbleListener {
            override fun onDismiss() {
                super.onDismiss()
                // A manual dismiss also cancels the pending auto-dismiss, so the timer cannot
                // close a bubble that is opened later.
                bubbleJob?.cancel()
                bubbleJob = null
            }
        })
        adapter.register(RedEnvelopeInfo2::class.java, AllaLixRedPacketAdapter())
        redPacketBubbleBinding.redPacketList.adapter = adapter
        redPacketBubbleBinding.redPacketList.layoutManager = LinearLayoutManager(
            redPacketBubbleBinding.redPacketList.context, RecyclerView.HORIZONTAL, false
        )
        // Gives every item except the first an 18dp left gap, so gaps appear only between items.
        redPacketBubbleBinding.redPacketList.addItemDecoration(
            SpaceItemDecoration(18.dpInt())
        )
        progressBubbleBinding.rootView.setOnClickListener {
            progressBubbleBinding.rootView.dismiss()
        }
        redPacketBubbleBinding.root.setOnClickListener {
            redPacketBubbleBinding.root.dismiss()
        }
        binding.shine.setOnClickListener {
            showProgressBubble()
        }
        binding.bigRedPacket.setOnClickListener {
            getAllaLixManager().updateTimeSlot(0, 0)
        }
        // Mirrors the mask horizontally in right-to-left layouts so it runs the same way as the
        // track.
        binding.redProgressMask.scaleX = if (DensityUtil.isRtl()) -1f else 1f
    }

    /**
     * 观察数据
     */
    private fun observeViewModel() {
        // A points change moves the bar and refreshes the bubble score; the other observers handle
        // the track layout, the countdown bar and the clock label.
        viewModel.rocketPoints.observe(viewLifecycleOwner) {
            updateProgressIndicator()
            updateProgressBubbleUI()
        }

        viewModel.rewardLevels.observe(viewLifecycleOwner) {
            updateRedPacketList()
        }

        viewModel.countdown.observe(viewLifecycleOwner) {
            updateBigRedPacketProgress()
        }

        viewModel.rocketTargetPoints.observe(viewLifecycleOwner) {
            updateClock()
        }
    }

    /**
     * 显示进度气泡
     */
    fun showProgressBubble() {
        // Anchors the bubble at the horizontal centre of the shine and at its top edge, in screen
        // coordinates.
        val location = IntArray(2)
        binding.shine.getLocationOnScreen(location)
        progressBubbleBinding.rootView.show(
            (location[0] + binding.shine.width / 2).toFloat(),
            location[1].toFloat(),
            progressBubbleBinding.layout,
            progressBubbleBinding.arrow,
        )
    }

    /**
     * 显示红包气泡，包括红包列表显示
     */
    fun showRedPacketBubble(view: View, redEnvelopes: List<RedEnvelopeInfo2>) {
        // The bubble opens in the submit callback, so the list already holds the group's envelopes
        // when it is shown.
        adapter.addAllAndSubmit(redEnvelopes) {
            val location = IntArray(2)
            view.getLocationOnScreen(location)
            redPacketBubbleBinding.root.show(
                (location[0] + view.width / 2).toFloat(),
                location[1].toFloat(),
                redPacketBubbleBinding.content,
                redPacketBubbleBinding.arrow
            )
        }
    }

    /**
     * 更新进度气泡UI，包括分数显示和自动滚动动画（仅第一次）
     */
    fun updateProgressBubbleUI() {
        // Both values must exist before anything is shown, so the one-time auto-show waits until
        // the track has data.
        if (viewModel.rocketPoints.value == null) return
        if (viewModel.rewardLevels.value == null) return
        // Locale.US grouping formats 1234567 as "1,234,567".
        progressBubbleBinding.score.text = String.format(Locale.US, "%,d", viewModel.rocketPoints.value ?: 0L)
        if (!isFirstBubbleUpdate) return
        isFirstBubbleUpdate = false
        val redPacketProgressScroll = binding.redPacketProgressScroll
        // If layout is not current, the shine's left edge may be stale, so the scroll waits for
        // the next layout pass.
        if (redPacketProgressScroll.isLaidOut && !redPacketProgressScroll.isLayoutRequested) {
            // Scrolls so that the shine's centre sits mid-viewport. Example: shine centre at 500
            // and a viewport 400 wide gives 300. A value of zero or less means the shine is
            // already in the first half, so no scroll is needed.
            val scrollTo = binding.shine.left + binding.shine.width / 2 - redPacketProgressScroll.width / 2
            if (scrollTo > 0) {
                redPacketProgressScroll.scrollTo(scrollTo, 0)
            }
            // Shows the bubble one second later and closes it after a further 2.5 seconds, unless
            // the user dismisses it first.
            progressBubbleBinding.rootView.postDelayed({
                showProgressBubble()
                bubbleJob = CoroutineScope(Dispatcher.main()).launch {
                    delay(2500)
                    progressBubbleBinding.rootView.dismiss()
                }
            }, 1000)
        } else {
            redPacketProgressScroll.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    // The listener removes itself so the scroll and show run on one layout pass
                    // only.
                    v.removeOnLayoutChangeListener(this)
                    val scrollTo = binding.shine.left + binding.shine.width / 2 - redPacketProgressScroll.width / 2
                    if (scrollTo > 0) {
                        redPacketProgressScroll.scrollTo(scrollTo, 0)
                    }
                    progressBubbleBinding.rootView.postDelayed({
                        showProgressBubble()
                        bubbleJob = CoroutineScope(Dispatcher.main()).launch {
                            delay(2500)
                            progressBubbleBinding.rootView.dismiss()
                        }
                    }, 1000)
                }
            })
        }
    }

    /**
     * 更新进度指示器，包括进度条的进度和闪光图标的位置
     */
    fun updateProgressIndicator() {
        val rocketPoints = viewModel.rocketPoints.value ?: 0L
        val lastProgressItem = progressItems.lastOrNull()
        var progress = 1f

        // 超过最后一个红包目标时，按其目标值的 7 倍逐渐推进到终点
        if (lastProgressItem != null) {
            // Beyond the last stop, the bar moves from that stop toward the end, reaching the end
            // at seven times its target. Example: last stop at 0.8 with target 1000 and 3500
            // points gives min(1, 3500/7000) = 0.5, so the progress is 0.8 + 0.2 × 0.5 = 0.9.
            progress = lastProgressItem.progress + (1 - lastProgressItem.progress) * min(1f, rocketPoints / (lastProgressItem.redInfo.targetVal * 7f))
        }

        for (i in 0 until progressItems.size) {
            val progressItem = progressItems.getOrNull(i) ?: continue
            val targetVal = progressItem.redInfo.targetVal
            val targetProgress = progressItem.progress
            // The first stop whose target is at least the current points selects the segment; the
            // loop then interpolates linearly from the previous stop, or from 0 before the first
            // stop.
            if (targetVal >= rocketPoints) {
                val lastProgressItem2 = progressItems.getOrNull(i - 1)
                val lastTargetVal = lastProgressItem2?.redInfo?.targetVal ?: 0L
                val lastTargetProgress = lastProgressItem2?.progress ?: 0f
                // Example: stops at (100, 0.2) and (300, 0.5) with 200 points give 0.2 + 100/200 ×
                // 0.3 = 0.35. max(1L, …) prevents a zero divisor when two stops share a target.
                progress = lastTargetProgress + (rocketPoints - lastTargetVal).toFloat() / max(1L, (targetVal - lastTargetVal)) * (targetProgress - lastTargetProgress)
                break
            }
        }

        val progressBarLayoutParams = binding.progressBar.layoutParams as ConstraintLayout.LayoutParams
        // The bar's width is this fraction of its parent, and the shine's horizontal bias uses the
        // same fraction so the marker follows the bar's end.
        progressBarLayoutParams.matchConstraintPercentWidth = progress
        binding.progressBar.layoutParams = progressBarLayoutParams

        val shineLayoutParams = binding.shine.layoutParams as ConstraintLayout.LayoutParams
        shineLayoutParams.horizontalBias = progress
        binding.shine.layoutParams = shineLayoutParams
    }

    /**
     * 更新红包列表，包括红包数量、位置和点击事件绑定
     */
    fun updateRedPacketList() {
        val rewardLevels = viewModel.rewardLevels.value
        // A null or empty list returns early and leaves the previous track and progressItems
        // unchanged.
        if (rewardLevels.isNullOrEmpty()) return
        redPacketGroups.clear()
        progressItems.clear()
        rewardLevels.forEach { redInfo ->
            redPacketGroups.getOrPut(redInfo.id) { mutableListOf() }.add(redInfo)
        }

        // Natural width is icon widths plus the gaps between icons plus padding at both ends; the
        // track is never narrower than the smaller screen side minus 138dp, so few groups still
        // spread out.
        val expectWidth = redPacketGroups.size * smallRedPacketWidth + (redPacketGroups.size - 1) * itemSpacing + edgePadding * 2
        val width = max(expectWidth, screenMinSize - 138.dp)
        // Example: a 332px track with 8px padding and 40px icons gives paddingProgress (8 + 20) /
        // 332 ≈ 0.084. With four groups the gap is (1 − 0.169) / 3 ≈ 0.277, so the stops fall near
        // 0.084, 0.361, 0.639 and 0.916.
        val paddingProgress = (edgePadding + smallRedPacketWidth / 2) / max(1f, width.toFloat())
        val progressGap = (1 - 2 * paddingProgress) / max(1, redPacketGroups.size - 1)
        val progressBarContainerLayoutParams = binding.progressBarContainer.layoutParams
        progressBarContainerLayoutParams.width = width.toInt()
        binding.progressBarContainer.layoutParams = progressBarContainerLayoutParams

        // Icons are rebuilt from scratch on every update, so old views are removed first.
        binding.redPacketContainer.removeAllViews()
        redPacketGroups.entries.forEach { redPacketEntry ->
            val first = redPacketEntry.value.getOrNull(0) ?: return@forEach
            // When every status is 0, the group shows a lock; when every got is 1, it shows the
            // open image and the gain mark. Only mixed groups play the looping background
            // animation.
            val isAllWaiting = redPacketEntry.value.all { it.status == 0 }
            val isAllUnwrapped = redPacketEntry.value.all { it.got == 1 }
            val itemBinding = AllaLixRedPacketProgressBinding.inflate(
                LayoutInflater.from(requireHostActivity()),
                binding.redPacketContainer,
                false
            )
            if (isAllWaiting || isAllUnwrapped) {
                itemBinding.redPacketBgAnim.gone()
            } else {
                itemBinding.redPacketBgAnim.setConfig(AnimExtraConfig(loop = -1))
                itemBinding.redPacketBgAnim.playAsset(
                    "operation_super_rocket_progress_red_packet_bg.svga"
                )
                itemBinding.redPacketBgAnim.visible()
            }
            itemBinding.redPacket.setImageResource(
                if (isAllUnwrapped) R.drawable.operation_super_rocket_progress_red_packet_open
                else R.drawable.operation_super_rocket_progress_red_packet_normal
            )
            itemBinding.redPacketNum.visibleIf(redPacketEntry.value.size > 1)
            itemBinding.redPacketNum.text = String.format(Locale.US, " x%d ", redPacketEntry.value.size)
            itemBinding.redPacketLock.visibleIf(isAllWaiting)
            itemBinding.redPacketGain.visibleIf(isAllUnwrapped)
            // The label, the click target and the track position all come from the group's first
            // envelope.
            itemBinding.redPacketLabel.text = NumberFormatUtil.format(first.targetVal)
            itemBinding.redPacket.setOnClickListener {
                // A group with several envelopes opens the list bubble; a single envelope calls
                // updateTimeSlot with its id and subId.
                if (redPacketEntry.value.size > 1) {
                    showRedPacketBubble(it, redPacketEntry.value)
                } else {
                    getAllaLixManager().updateTimeSlot(first.id, first.subId)
                }
            }

            // The fraction is computed before the add, so the i-th group lands at paddingProgress
            // + i × progressGap.
            val progress = paddingProgress + progressGap * progressItems.size
            progressItems.add(ProgressItem(first, progress))
            val layoutParams = ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            layoutParams.horizontalBias = progress
            this.binding.redPacketContainer.addView(itemBinding.root, layoutParams)
        }

        // Stop positions have just changed, so the bar and the bubble are recalculated against the
        // new track.
        updateProgressIndicator()
        updateProgressBubbleUI()
    }

    /**
     * 更新大红包进度显示，按倒计时每分钟刷新一次
     */
    fun updateBigRedPacketProgress() {
        var totalTime = viewModel.countdown.value?.toFloat() ?: 0f
        // Cancels any earlier loop, so only one countdown updates the bar.
        progressJob?.cancel()
        progressJob = CoroutineScope(Dispatcher.main()).launch {
            while (totalTime >= 0) {
                // The bar measures elapsed time in a 24-hour window. Example: 21,600,000 ms
                // remaining gives (86,400,000 − 21,600,000) / 86,400,000 = 0.75. A countdown
                // longer than a day clamps to 0.
                val progress = max(0f, 86400000L.toFloat() - totalTime) * 1f / 86400000L.toFloat()
                binding.progressBig.setProgress(progress)
                // The local copy drops by a minute on each pass until it goes negative; the bar is
                // then set full.
                totalTime -= 60000L.toFloat()
                delay(60000L)
            }
            binding.progressBig.setProgress(1f)
        }
    }

    /**
     * 更新时钟显示，包括时间格式化
     */
    fun updateClock() {
        val rocketTargetPoints = viewModel.rocketTargetPoints.value ?: return
        // Treats the value as epoch milliseconds and formats it as hour:minute in the device's
        // time zone.
        val formatter = SimpleDateFormat("HH:mm", Locale.getDefault())
        formatter.timeZone = TimeZone.getDefault()
        val formattedTime = formatter.format(Date(rocketTargetPoints))
        binding.bigRedPacketText.text = formattedTime
    }

    inner class SpaceItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            outRect.left = if (parent.getChildAdapterPosition(view) == 0) 0 else spacing
            outRect.right = 0
        }
    }

    override fun onCreate() {
        super.onCreate()
        setupViews()
        observeViewModel()
    }

    /**
     * The coroutine scopes are not bound to the lifecycle, so cancelling them here is what stops
     * the timer and the countdown loop.
     */
    override fun onDestroy() {
        super.onDestroy()
        bubbleJob?.cancel()
        bubbleJob = null
        progressJob?.cancel()
        progressJob = null
    }

    companion object {
        /**
         * Evaluated once when the class loads; using the smaller screen side keeps the minimum
         * track width the same in both orientations.
         */
        private val screenMinSize = min(DensityUtil.screenWidth(), DensityUtil.screenHeight())
        private val edgePadding = 8.dp
        private val itemSpacing = 52.dp
        private val smallRedPacketWidth = ResourceUtil.getDimensionPixelSize2(R.dimen.super_rocket_small_red_packet_width)
    }
}

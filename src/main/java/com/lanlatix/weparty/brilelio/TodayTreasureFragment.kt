/*
 * Shows today's treasure panel inside a parent fragment, reading from a TodayBrileLioViewModel and
 * a BrileLioEventViewModel that both belong to the parent. loadData asks the view model to load;
 * each emission of its pages LiveData redraws the status, image, timers, tips, invite button and
 * reward grid. Two runnables share the fragment's scheduler. refreshTimerRunnable re-posts itself
 * every second between onStart and onStop, recomputing the countdowns from the latest pages value.
 * reloadTodayTreasureRunnable calls loadData once after a delay; each new emission reschedules it,
 * and onDestroyView cancels it.
 */
package com.lanlatix.weparty.brilelio

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import activity.dp
import activity.setGone
import activity.setInvisible
import activity.setVisible
import com.lanlatix.frame.ext.setBuilderSpanSafe
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DateUtils2
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.frame.util.removeCallbacks as cancelScheduled
import com.lanlatix.frame.util.postDelayed as scheduleDelayed
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import brilelio.databinding.TreasurePanelBinding
import com.lanlatix.weparty.brilelio.manager.brileLioManager
import com.lanlatix.weparty.brilelio.viewmodel.BrileLioEventViewModel
import com.lanlatix.weparty.brilelio.viewmodel.TodayBrileLioInfo
import com.lanlatix.weparty.brilelio.viewmodel.TodayBrileLioViewModel
import com.lanlatix.weparty.brilelio.data.BrileLioStatus
import app.ui.decoration2.SpacingDecoration
import app.common.data.lazyUnsynchronized
import app.util.resource.ResourceUtil
import brilelio.reward.RewardAdapter
import brilelio.reward.TopRewardAdapter
import app.session.LocaleManagerHolder
import com.lanlatix.weparty.brilelio.data.BrileLioLevelConfig
import com.lanlatix.weparty.brilelio.reward.model.RewardInviteItem
import com.lanlatix.weparty.brilelio.reward.model.RewardItem2
import guardstatus.BrileLioStatusText
import viewmodel.ToastHelper

class TodayTreasureFragment : BaseFragment(R.layout.fragment_today_treasure) {
    companion object {
        const val TAG = "TodayTreasureFragment"
        // grid item span count
        const val SPAN_COUNT = 2
        // refresh interval
        private const val REFRESH_INTERVAL = 1500
    }

    private val binding by viewBinding(TreasurePanelBinding::bind)

    /**
     * Scoped to the parent fragment, so this fragment and its parent share one instance;
     * requireParentFragment throws if this fragment is not nested in another.
     */
    private val dialogViewModel by viewModels<BrileLioEventViewModel>({ requireParentFragment() })

    private val todayBrileLioViewModel by viewModels<TodayBrileLioViewModel>({
        requireParentFragment()
    })

    private val rewardAdapter: MultiTypeAdapter by lazyUnsynchronized {
        MultiTypeAdapter()
    }

    /**
     * Starts at 0, so the first tap always passes the interval check because the current epoch
     * time is far above 1500.
     */
    private var lastRefreshTime: Long = 0L

    /**
     * Throttled manual reload: it records the accepted tap time before loading, so rapid taps
     * start only one spin and one load per interval.
     */
    private fun clickRefreshTime() {
        if (System.currentTimeMillis() - lastRefreshTime < REFRESH_INTERVAL) {
            return
        }
        lastRefreshTime = System.currentTimeMillis()
        // rotationBy adds to the current rotation, so each accepted tap turns the icon one more
        // full circle over 600 ms.
        binding.ivRefreshTime.animate().rotationBy(360f).setDuration(600L).start()
        todayBrileLioViewModel.loadTodayBrileLio()
    }

    override fun initViews() {
        super.initViews()

        // The unselected tab background depends on layout direction, so the tab shape matches
        // left-to-right and right-to-left layouts.
        if (DensityUtil.isRtl()) {
            binding.tabMyTreasure.setBackgroundResource(R.drawable.guard_treasure_tab_left_unselected)
        } else {
            binding.tabMyTreasure.setBackgroundResource(R.drawable.guard_treasure_tab_right_unselected)
        }
        binding.tabTodayTreasure.setMarqueeEnable(true, TextUtils.TruncateAt.END)

        // 点击我的宝物
        binding.tabMyTreasure.setOnClickListener {
            dialogViewModel.setCount(1)
        }

        // 关闭
        binding.ivClose.setOnClickListener {
            dialogViewModel.notifyRefresh()
        }

        binding.ivHistory.setOnClickListener {
            showTreasureHistory()
        }
        binding.ivIntro.setOnClickListener {
            showTreasureIntro()
        }

        // 点击刷新时间
        binding.vRefreshClick.setOnClickListener {
            clickRefreshTime()
        }

        // Each reward type gets its own binder: RewardInviteItem uses TopRewardAdapter and
        // RewardItem2 uses RewardAdapter.
        rewardAdapter.register(RewardInviteItem::class.java, TopRewardAdapter())
        rewardAdapter.register(RewardItem2::class.java, RewardAdapter())
        binding.rvRewards.adapter = rewardAdapter
        // With HORIZONTAL orientation the span count is the number of rows, so items fill
        // SPAN_COUNT rows top to bottom, then move to the next column.
        val layoutManager = GridLayoutManager(context, SPAN_COUNT, GridLayoutManager.HORIZONTAL, false)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // An invite item spans both rows. Any other item, or a position outside the list
                // (getOrNull gives null), takes one row. Example: [invite, r1, r2, r3] puts the
                // invite alone in column 1, r1 and r2 in column 2, and r3 in column 3.
                return when(rewardAdapter.getItems().getOrNull(position)) {
                    is RewardInviteItem -> SPAN_COUNT
                    else -> 1
                }
            }
        }
        binding.rvRewards.layoutManager = layoutManager
        binding.rvRewards.addItemDecoration(SpacingDecoration(SPAN_COUNT, 4.dp, 4.dp))
    }

    override fun loadData() {
        super.loadData()
        todayBrileLioViewModel.loadTodayBrileLio()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // A null emission is handled as well: updateTodayBrileLio hides the widgets, and the grid
        // is cleared to an empty list.
        todayBrileLioViewModel.pages.observe(viewLifecycleOwner) { bo ->
            updateTodayBrileLio(bo)
            val st = bo?.todayData
            if (st != null) {
                val currentTime = System.currentTimeMillis()
                val limitTime = st.receiveTime
                // leftTime is the time elapsed since receiveTime, and leftGuard is what remains of
                // the guard window. Example: guardTime 600 s received 100 s ago gives leftGuard
                // 500000 ms, so a GUARD_FAIL reload is posted in 502000 ms.
                val leftTime = currentTime - limitTime
                val leftGuard = st.guardTime * 1000 - leftTime
                if (st.guardStatus == BrileLioStatus.GUARD_FAIL && leftGuard > 0) {
                    // updateTodayBrileLio has already posted a reload above, and this call cancels
                    // and replaces it, so while the failed guard window runs the reload fires 2 s
                    // after that window ends.
                    scheduleReloadTodayTreasure(leftGuard + 2000)
                }
            }
            val items = bo?.rewardItems ?: emptyList()
            rewardAdapter.setItems(items)
            // The whole list is replaced, so the grid is fully rebound on each emission.
            rewardAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Skips non-positive delays. Otherwise it cancels any pending reload before posting, so at
     * most one reload is queued.
     */
    private fun scheduleRefreshTodayTreasure(delay: Long) {
        if (delay <= 0) {
            return
        }
        cancelScheduled(reloadTodayTreasureRunnable)
        scheduleDelayed(reloadTodayTreasureRunnable, delay)
    }

    /**
     * Same cancel-then-post with no delay check; its one caller passes only a positive leftGuard
     * plus 2000.
     */
    private fun scheduleReloadTodayTreasure(delay: Long) {
        cancelScheduled(reloadTodayTreasureRunnable)
        scheduleDelayed(reloadTodayTreasureRunnable, delay)
    }

    /**
     * Reloading leads to a new pages emission, which posts this runnable again, so reloads keep
     * repeating while today's data is present.
     */
    private val reloadTodayTreasureRunnable = Runnable {
        loadData()
    }

    private fun updateTodayBrileLio(todayBrileLioInfo: TodayBrileLioInfo?) {
        val todayBrileLio = todayBrileLioInfo?.todayData
        // A missing level config is treated like missing data, and the else branch hides the panel
        // controls.
        val config = todayBrileLio?.let { brileLioManager.getGuardLevelInfo(it.level) }
        if (todayBrileLioInfo != null && todayBrileLio != null && config != null) {
            // 宝物信息
            val status = todayBrileLio.guardStatus
            // 更新宝物状态
            updateTreasureStatus(status, config)
            // 更新宝物图片
            binding.ivTreasure.setImageUrl(config.getUrlByStatus(status))
            // 更新守护界面
            binding.clOperate.setVisible()
            // 更新倒计时
            binding.tvCountDown.text = DateUtils2.formatDurationOmitHours(todayBrileLio.guardTime * 1000L)
            // Measured from now, not from receiveTime: a full guardTime plus 2 s, for example
            // 602000 ms when guardTime is 600.
            scheduleRefreshTodayTreasure(2000 + todayBrileLio.guardTime * 1000L)
            // 更新刷新时间
            binding.tvRefreshTime.text = DateUtils2.formatDurationOmitHours(todayBrileLio.refreshTime * 1000L)
            binding.clTips.setVisible()
            // 更新守护提示
            binding.tvTips.text = when(status) {
                BrileLioStatus.GUARD_FAIL -> ResourceUtil.getString(R.string.guard_treasure_invite_reward_tips)
                BrileLioStatus.UN_START -> ResourceUtil.getString(R.string.guard_treasure_invite_reward_tips)
                BrileLioStatus.GUARDING -> ResourceUtil.getString(R.string.guard_treasure_guarding_reward_tips)
                BrileLioStatus.GUARD_SUCCESS -> ResourceUtil.getString(R.string.guard_treasure_guard_success_reward_tips)
                BrileLioStatus.ROB -> ResourceUtil.getString(R.string.guard_treasure_robbed_reward_tips)
                BrileLioStatus.ROB_SUCCESS -> ResourceUtil.getString(R.string.guard_treasure_invite_reward_tips)
            }
            // 更新邀请按钮
            binding.btnInvite.setVisible()
            // When another guarding is in progress, the button shows the busy text and style, and
            // tapping it shows a toast instead of the invite dialog.
            if (todayBrileLioInfo.currentGuardingInfo != null) {
                binding.btnInvite.text = ResourceUtil.getString(R.string.guard_treasure_club_is_busy)
                binding.btnInvite.setBackgroundResource(com.lanlatix.weparty.R.drawable.guard_treasure_invite_btn_disable_ic)
                binding.btnInvite.setTextColor(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FFF8ECDA))
                binding.btnInvite.setOnClickListener {
                    ToastHelper.showToastRes(com.lanlatix.weparty.brilelio.R.string.toast_guard_treasure_club_is_busy)
                }
            } else {
                binding.btnInvite.text = ResourceUtil.getString(R.string.guard_treasure_invite_cp_friend)
                binding.btnInvite.setOnClickListener {
                    showInviteDialog()
                }
                // Only GUARD_FAIL and UN_START enable the button. A disabled button ignores taps,
                // so the invite listener set just above acts only in those two states.
                when(status) {
                    BrileLioStatus.GUARD_FAIL,
                    BrileLioStatus.UN_START -> {
                        binding.btnInvite.setBackgroundResource(com.lanlatix.weparty.R.drawable.guard_treasure_invite_btn_enable_ic)
                        binding.btnInvite.setTextColor(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FFFFEEAB))
                        binding.btnInvite.isEnabled = true
                    }
                    else -> {
                        binding.btnInvite.setBackgroundResource(com.lanlatix.weparty.R.drawable.guard_treasure_invite_btn_disable_ic)
                        binding.btnInvite.setTextColor(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FFF8ECDA))
                        binding.btnInvite.isEnabled = false
                    }
                }
            }
        } else {
            // 隐藏控件
            binding.tvTreasureStatus.setGone()
            binding.clOperate.setInvisible()
            binding.clTips.setInvisible()
            binding.btnInvite.setInvisible()
        }
    }

    /**
     * Runs on every timer tick and reads the latest emitted value. For GUARDING and GUARD_FAIL the
     * countdown is guardTime minus the elapsed time, floored at 0; other statuses show the full
     * guardTime.
     */
    private fun updateRefreshTime() {
        val todayBrileLio = todayBrileLioViewModel.pages.value?.todayData
        if (todayBrileLio == null) {
            binding.tvCountDown.setGone()
            binding.tvRefreshTime.setGone()
        } else {
            val currentTime = System.currentTimeMillis()
            val limitTime = todayBrileLio.receiveTime
            val leftTime = currentTime - limitTime
            val status = todayBrileLio.guardStatus
            binding.tvCountDown.setVisible()
            if (status == BrileLioStatus.GUARDING || status == BrileLioStatus.GUARD_FAIL) {
                binding.tvCountDown.text = DateUtils2.formatDurationOmitHours(kotlin.math.max(0, todayBrileLio.guardTime * 1000L - leftTime))
            } else {
                binding.tvCountDown.text = DateUtils2.formatDurationOmitHours(todayBrileLio.guardTime * 1000L)
            }
            binding.tvRefreshTime.setVisible()
            // Counts down from receiveTime with a floor of 0. Example: refreshTime 3600 s with 60
            // s elapsed shows 3540000 ms.
            binding.tvRefreshTime.text = DateUtils2.formatDurationOmitHours(kotlin.math.max(0, todayBrileLio.refreshTime * 1000L - leftTime))
        }
    }

    /**
     * Formats the level name (localized with the current language tag, or an empty tag when none
     * is set) and the status into one string, then colors the status part.
     */
    private fun updateTreasureStatus(status: BrileLioStatus, config: BrileLioLevelConfig) {
        binding.tvTreasureStatus.setVisible()
        val statusText = BrileLioStatusText.text(status)
        val text = ResourceUtil.getString(
            R.string.guarding_treasure_status,
            config.getLocalizedName(LocaleManagerHolder.getInstance()?.languageTag.orEmpty()),
            statusText
        )
        val builder = SpannableStringBuilder(text)
        // indexOf finds the first match, which could fall inside the name if the name contains the
        // status text. If a translation leaves the status out, pos is -1 and no color is applied.
        val pos = text.indexOf(statusText)
        if (pos >= 0) {
            builder.setBuilderSpanSafe(
                ForegroundColorSpan(getTreasureStatusColor(status)),
                pos,
                pos + statusText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding.tvTreasureStatus.text = builder
    }

    /**
     * GUARDING and GUARD_SUCCESS share one color; GUARD_FAIL, ROB and ROB_SUCCESS share another;
     * UN_START uses the same color as the enabled invite button text.
     */
    private fun getTreasureStatusColor(status: BrileLioStatus): Int {
        return when (status) {
            BrileLioStatus.GUARD_FAIL -> ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FFEF6E11)
            BrileLioStatus.UN_START -> ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FFFFEEAB)
            BrileLioStatus.GUARDING -> ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FF02DE90)
            BrileLioStatus.GUARD_SUCCESS -> ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FF02DE90)
            BrileLioStatus.ROB -> ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FFEF6E11)
            BrileLioStatus.ROB_SUCCESS -> ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FFEF6E11)
        }
    }

    /**
     * Updates the timers and then posts itself again, so it ticks once per second, with the first
     * tick 1 s after onStart; removing the pending post in onStop ends the loop.
     */
    private val refreshTimerRunnable = Runnable {
        updateRefreshTime()
        startRefreshTimer()
    }

    private fun startRefreshTimer() {
        scheduleDelayed(refreshTimerRunnable, 1000L)
    }

    private fun stopRefreshTimer() {
        cancelScheduled(refreshTimerRunnable)
    }

    override fun onStart() {
        super.onStart()
        startRefreshTimer()
    }

    override fun onStop() {
        super.onStop()
        stopRefreshTimer()
    }

    /**
     * Reads todayInfo rather than pages.value and returns silently when no today data exists. It
     * uses the same remaining-window calculation as the observer, so inviting is refused with a
     * toast while a failed guard window is still running.
     */
    private fun showInviteDialog() {
        val todayTreasure = todayBrileLioViewModel.todayInfo
        val todayData = todayTreasure?.todayData ?: return
        val currentTime = System.currentTimeMillis()
        val limitTime = todayData.receiveTime
        val leftTime = currentTime - limitTime
        val leftGuard = todayData.guardTime * 1000 - leftTime
        if (todayData.guardStatus == BrileLioStatus.GUARD_FAIL && leftGuard > 0) {
            ToastHelper.showToastRes(R.string.toast_invite_fail_for_guard_fail_time)
            return
        }
        // The cast throws if the router returns an object that is not a BaseDialogFragment; a null
        // result skips the dialog.
        val dialog = Router.instance.createInstanceByPath("/brileLioInviteMember") as BaseDialogFragment?
        if (dialog != null) {
            val args = Bundle().apply {
                // The today data goes in as a Parcelable under the key the invite dialog reads.
                putParcelable("extra_guard_treasure", todayData)
            }
            dialog.arguments = args
            dialog.show(childFragmentManager, "brileLioInviteMember")
        }
    }

    private fun showTreasureHistory() {
        // Opens the same route and tag as showTreasureIntro; only extra_tab differs, 0 here and 1
        // there. Using childFragmentManager attaches the dialog to this fragment.
        val dialog = Router.instance.createInstanceByPath("/brileLioHistoryIntro") as BaseDialogFragment?
        if (dialog != null) {
            val args = Bundle().apply {
                putInt("extra_tab", 0)
            }
            dialog.arguments = args
            dialog.show(childFragmentManager, "brileLioHistoryIntro")
        }
    }

    private fun showTreasureIntro() {
        val dialog = Router.instance.createInstanceByPath("/brileLioHistoryIntro") as BaseDialogFragment?
        if (dialog != null) {
            val args = Bundle().apply {
                putInt("extra_tab", 1)
            }
            dialog.arguments = args
            dialog.show(childFragmentManager, "brileLioHistoryIntro")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes a pending reload so loadData does not run after the view is gone; the one-second
        // timer was already cancelled in onStop.
        cancelScheduled(reloadTodayTreasureRunnable)
    }
}

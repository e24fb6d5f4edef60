/*
 * Shows a bottom-sheet preview of one treasure: its localized title and status image, a guard
 * countdown and a grid of rewards. onCreate injects brileLio from the arguments and sets the
 * style, initViews wires the buttons, reads the level config for brileLio and sets up the reward
 * grid, and loadData fills that grid. Between onStart and onStop, a Runnable re-posts itself once
 * a second to refresh the countdown text. Both history and intro buttons open the same routed
 * dialog, each on a different tab.
 */
package com.lanlatix.weparty.brilelio

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.data.lazyUnsynchronized
import app.session.LocaleManagerHolder
import app.ui.decoration2.SpacingDecoration
import app.util.resource.ResourceUtil
import activity.intToInt as dpToPx
import activity.setGone
import activity.setVisible
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DateUtils2
import com.lanlatix.frame.util.postDelayed as postDelayedOnMain
import com.lanlatix.frame.util.removeCallbacks as removeFromMain
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import brilelio.databinding.GuardTimeBinding
import com.lanlatix.weparty.brilelio.manager.brileLioManager
import com.lanlatix.weparty.brilelio.data.BrileLioData
import com.lanlatix.weparty.brilelio.data.BrileLioStatus
import com.lanlatix.weparty.brilelio.reward.model.RewardInviteItem
import com.lanlatix.weparty.brilelio.reward.model.RewardItem2
import brilelio.reward.RewardAdapter
import brilelio.reward.TopRewardAdapter

/**
 * Bottom dialog for one treasure: title, image, guard countdown and rewards. brileLio is
 * filled from the "extra_guard_treasure" argument when Router.inject runs in onCreate, before
 * initViews reads it.
 */
class BrileLioPreviewDialog : BaseDialogFragment(R.layout.dialog_guard_treasure_preview) {
    private val binding by viewBinding { GuardTimeBinding.bind(it) }

    /**
     * Public so the argument binder can assign it; when null, the title and image get a null
     * config, the countdown is hidden and the reward list is empty.
     */
    var brileLio: BrileLioData? = null

    private val rewardAdapter by lazyUnsynchronized {
        MultiTypeAdapter()
    }

    /**
     * Each run updates the text and then schedules itself again, so the countdown keeps ticking
     * until stopRefreshTimer removes it.
     */
    private val refreshTimerRunnable = Runnable {
        updateRefreshTime()
        startRefreshTimer()
    }

    /**
     * Returns without changes when the dialog or its window is not there yet, which is why onStart
     * calls it rather than onCreate.
     */
    private fun resetDialogAttributes() {
        val window = dialog?.window ?: return
        val params = window.attributes
        params.gravity = Gravity.BOTTOM
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        params.dimAmount = 0.7f
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.attributes = params
        dialog?.setCanceledOnTouchOutside(true)
    }

    /**
     * The first reward becomes a RewardInviteItem and the rest become RewardItem2; for example,
     * three rewards give [Invite, Item2, Item2]. A null brileLio or null rewards gives an empty
     * list.
     */
    private fun setRewards() {
        val newList = brileLio?.rewards?.mapIndexed { index, detailData ->
            if (index == 0) {
                RewardInviteItem(detailData)
            } else {
                RewardItem2(detailData)
            }
        }
        rewardAdapter.setItems(newList ?: emptyList())
        rewardAdapter.notifyDataSetChanged()
    }

    private fun showTreasureHistory() {
        val act = activity ?: return
        (Router.instance.createInstanceByPath("/brileLioHistoryIntro") as BaseDialogFragment?)?.apply {
            arguments = Bundle().apply {
                putInt("extra_tab", 0)
            }
            show(act.supportFragmentManager, "brileLioHistoryIntro")
        }
    }

    private fun showTreasureIntro() {
        val act = activity ?: return
        (Router.instance.createInstanceByPath("/brileLioHistoryIntro") as BaseDialogFragment?)?.apply {
            arguments = Bundle().apply {
                putInt("extra_tab", 1)
            }
            show(act.supportFragmentManager, "brileLioHistoryIntro")
        }
    }

    /**
     * Posts once after 1000 ms; the repeat comes from refreshTimerRunnable calling this again.
     */
    private fun startRefreshTimer() {
        postDelayedOnMain(refreshTimerRunnable, 1000L)
    }

    private fun stopRefreshTimer() {
        removeFromMain(refreshTimerRunnable)
    }

    private fun updateRefreshTime() {
        val gData = brileLio
        val status = gData?.guardStatus ?: BrileLioStatus.UN_START
        // Any status other than GUARDING hides the label, so initViews may show it only for this
        // call to hide it again.
        if (gData == null || status != BrileLioStatus.GUARDING) {
            binding.tvGuardTime.setGone()
            return
        }
        // Remaining time is guardTime * 1000 - (now - receiveTime), clamped at 0. For example,
        // guardTime 600 and receiveTime 90000 ms ago give 510000 ms, which is then formatted.
        val diff = System.currentTimeMillis() - gData.receiveTime
        binding.tvGuardTime.text = ResourceUtil.getString(
            R.string.guard_treasure_guard_time_left,
            DateUtils2.formatDurationOmitHours(
                (gData.guardTime * 1000 - diff).coerceAtLeast(
                    0L
                )
            )
        )
    }

    override fun initViews() {
        super.initViews()
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        binding.ivHistory.setOnClickListener {
            showTreasureHistory()
        }
        binding.ivIntro.setOnClickListener {
            showTreasureIntro()
        }
        val gData = brileLio
        // The level config is looked up only when data is present; the title and image both read
        // from it.
        val config = if (gData == null) null else brileLioManager.getGuardLevelInfo(gData.level)
        val status = gData?.guardStatus ?: BrileLioStatus.UN_START
        binding.tvTitle.text = config?.getLocalizedName(LocaleManagerHolder.getInstance()?.getLanguageTag().orEmpty())
        binding.ivTreasure.setImageUrl(config?.getUrlByStatus(status))
        if (gData != null) {
            binding.tvGuardTime.setVisible()
            updateRefreshTime()
        } else {
            binding.tvGuardTime.setGone()
        }

        // 设置Adapter
        rewardAdapter.register(RewardInviteItem::class.java, TopRewardAdapter())
        rewardAdapter.register(RewardItem2::class.java, RewardAdapter())
        binding.rvRewards.adapter = rewardAdapter
        // A horizontal grid with 2 spans lays rewards out in two rows; the span lookup below lets
        // the first (invite) reward take both rows while every other item takes one.
        binding.rvRewards.layoutManager = GridLayoutManager(context, 2, RecyclerView.HORIZONTAL, false).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // 首个奖励占两格
                override fun getSpanSize(position: Int): Int {
                    // getOrNull makes an out-of-range position count as a one-span item instead of
                    // throwing.
                    val item = rewardAdapter.items.getOrNull(position)
                    return if (item is RewardInviteItem) 2 else 1
                }
            }
        }
        binding.rvRewards.addItemDecoration(
            SpacingDecoration(
                2,
                4.dpToPx(),
                4.dpToPx()
            )
        )
    }

    override fun loadData() {
        super.loadData()
        setRewards()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binds arguments into fields, including brileLio.
        Router.instance.inject(this)
        // The style has to be set here, before the dialog is created.
        setStyle(STYLE_NO_TITLE, com.lanlatix.weparty.R.style.BottomDialog)
    }

    override fun onStart() {
        super.onStart()
        resetDialogAttributes()
        // The timer runs only while the dialog is started, so no ticks are posted while it is in
        // the background.
        startRefreshTimer()
    }

    override fun onStop() {
        super.onStop()
        // Without this removal, the self-posting runnable would keep running after the dialog
        // stops.
        stopRefreshTimer()
    }
}

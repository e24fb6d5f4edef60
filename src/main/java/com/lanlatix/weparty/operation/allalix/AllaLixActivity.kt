/*
 * Builds a scrolling event screen from one inflated layout whose header collapses to a folded top
 * bar. onPreCreate sets the content view, sizes the header around the status bar, wires the rule
 * and setting buttons on both top bars and listens to app bar scrolling. initPresenter hands each
 * region of the layout to its own component, with this activity as lifecycle owner. initObservers
 * asks the view model to fetch rocket info. All three callbacks share the lazily created binding,
 * so they work on the same view tree.
 */
package com.lanlatix.weparty.operation.allalix

import activity.intToInt as dpToPx
import activity.setVisible
import activity.setVisibleIf
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.view.updateLayoutParams
import app.ui.binding.AllaLixBinding
import app.util.resource.ResourceUtil
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.commonui.BaseActivity
import com.lanlatix.weparty.operation.R
import com.lanlatix.weparty.operation.allalix.comp.CountdownComp
import com.lanlatix.weparty.operation.allalix.comp.CurScoreComp
import com.lanlatix.weparty.operation.allalix.comp.OwnRankingComp
import com.lanlatix.weparty.operation.allalix.comp.RankingListComp
import com.lanlatix.weparty.operation.allalix.comp.RedPacketProgressComp
import com.lanlatix.weparty.operation.allalix.comp.RewardPackageComp
import com.lanlatix.weparty.operation.allalix.comp.RocketBgComp
import com.lanlatix.weparty.operation.allalix.comp.ScrollContributionComp
import com.lanlatix.weparty.operation.allalix.comp.TextBubbleComp
import com.lanlatix.weparty.operation.allalix.dialog.RuleDialogFragment
import com.lanlatix.weparty.operation.allalix.dialog.SettingDialogFragment
import com.lanlatix.weparty.operation.allalix.viewmodel.AllaLixMainViewModel
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

class AllaLixActivity : BaseActivity() {
    companion object

    private val viewModel: AllaLixMainViewModel by viewModels()
    /**
     * Inflated on first access without locking. Every access shown here happens in lifecycle
     * callbacks or view listeners.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { AllaLixBinding.inflate(layoutInflater) }

    private fun onRuleClick(view: View) {
        RuleDialogFragment().show(supportFragmentManager)
    }

    private fun onSettingClick(view: View) {
        SettingDialogFragment().show(supportFragmentManager)
    }

    private fun onAppBarOffsetChanged(
        appBarLayout: AppBarLayout?,
        verticalOffset: Int
    ) {
        if (appBarLayout == null) return
        val totalScrollRange: Int = appBarLayout.totalScrollRange
        val verticalOffsetAbs: Int = abs(verticalOffset)
        // Collapse fraction from 0 (expanded) to 1 (collapsed). For example, a range of 300px and
        // an offset of -150 give 0.5, and an offset of -300 gives 1f.
        val offsetAlpha = (verticalOffsetAbs * 1f / totalScrollRange).coerceIn(0f, 1f)
        // Show the folded top bar only once the app bar is fully collapsed
        binding.clTopBarFold.setVisibleIf(offsetAlpha == 1f)
    }

    override fun initPresenter() {
        super.initPresenter()
        RocketBgComp(this, binding.bgAnim).attach()
        CurScoreComp(this, binding.vCurScore).attach()
        ScrollContributionComp(this, binding.vScrollContribution).attach()
        CountdownComp(this, binding.vCountdown).attach()
        RedPacketProgressComp(
            lifecycleOwner = this,
            binding = binding.vRedPacketBar,
            progressBubbleBinding = binding.vProgressBubble,
            redPacketBubbleBinding = binding.vRedPacketBubble
        ).attach()

        // The listener keeps the ranking container's bottom margin in step with the own-ranking
        // view: 75dp while it is visible and 20dp otherwise.
        OwnRankingComp(this, binding.vOwnRanking, visibilityListener = object :
            OwnRankingComp.OnVisibilityChangedListener {
            override fun onVisibilityChanged(isVisible: Boolean) {
                binding.flRanking.apply {
                    updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        bottomMargin = if (isVisible) 75.dpToPx() else 20.dpToPx()
                    }
                }
            }
        }).attach()
        // This component gets only the ranking container's id, not the container view itself.
        RankingListComp(this, binding.vTab, binding.flRanking.id).attach()
        RewardPackageComp(this, binding.vPackageBubble).attach()
        TextBubbleComp(this, binding.vTextBubble).attach()
    }

    override fun onPreCreate() {
        super.onPreCreate()
        setContentView(binding.root)

        val statusBarHeight = DensityUtil.getStatusBarHeight(this)
        // Collapsed header height is the status bar height plus a fixed dimension. For example,
        // 24px plus 56px gives 80px. The folded bar is given the same height so it fills the
        // collapsed header exactly.
        val appBarLayoutMinHeight =
            statusBarHeight + ResourceUtil.getDimensionPixelSize2(R.dimen.super_rocket_app_bar_layout_min_height)
        binding.collapsingToolBarLayout.minimumHeight = appBarLayoutMinHeight
        binding.clTopBarFold.updateLayoutParams {
            height = appBarLayoutMinHeight
        }
        // Pushes the expanded bar below the status bar.
        binding.clTopBar.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = statusBarHeight
        }
        // Both bars get identical setup, so the rule and setting buttons work whichever bar is
        // showing.
        arrayOf(binding.commonTopBar, binding.commonTopBarFold).forEach {
            // Mirrors the icon horizontally in right-to-left layouts.
            it.rightView.scaleX = if(DensityUtil.isRtl()) -1f else 1f
            it.rightView.setOnClickListener(::onRuleClick)

            it.right1View.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                setMarginEnd(20.dpToPx())
            }
            it.right1View.setVisible()
            it.right1View.setBackgroundResource(R.drawable.operation_setting_white_48)
            it.right1View.scaleX = if(DensityUtil.isRtl()) -1f else 1f
            it.right1View.setOnClickListener(::onSettingClick)
        }
        // The listener is called on each scroll offset change and shows the folded bar only when
        // the header is fully collapsed.
        binding.appBarLayout.addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                onAppBarOffsetChanged(appBarLayout, verticalOffset)
            }
        )
    }

    override fun initObservers() {
        super.initObservers()
        viewModel.fetchRocketInfo()
    }
}

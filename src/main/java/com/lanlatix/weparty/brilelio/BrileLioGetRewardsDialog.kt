/*
 * Shows a full-screen dialog that plays a reward-opening video effect and then shows a grid of the
 * winning rewards from a BrileLioData. loadData looks up the level config for the data's level and
 * asks BrileLioEffectViewModel for a local effect file. It stores that path in the config's
 * localUrl and calls playGetRewardEffect. With no config or no local path, the rewards are shown
 * at once instead. After the video player is destroyed, showRewards runs on the main thread if the
 * binding is still valid, restoring the static views and filling the adapter.
 */
package com.lanlatix.weparty.brilelio

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.view.animation.AnimationUtils
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import activity.dp
import activity.setGone
import activity.setInvisible
import activity.setVisible
import app.common.data.lazyUnsynchronized as lazyUnsync
import app.ui.decoration.GridSpacingDecoration
import com.lanlatix.frame.ext.isViewBindingValid
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.runOnMainThread as runOnUiThread
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.weparty.brilelio.manager.brileLioManager
import com.lanlatix.weparty.brilelio.viewmodel.BrileLioEffectViewModel
import com.lanlatix.weparty.brilelio.data.BrileLioData
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.tencent.qgame.animplayer.util.ScaleType
import brilelio.databinding.TreasureDialogBinding
import brilelio.reward.RewardAdapter2
import java.io.File
import com.lanlatix.weparty.brilelio.data.BrileLioLevelConfig
import com.lanlatix.weparty.brilelio.reward.model.RewardItem2

class BrileLioGetRewardsDialog : BaseDialogFragment(R.layout.dialog_guard_treasure_get_rewards) {
    /**
     * Must be set before the dialog is shown, because initViews and showRewards both read it; if
     * it is null, the grid gets one column and stays empty.
     */
    var brileLio: BrileLioData? = null

    private val binding by viewBinding(TreasureDialogBinding::bind)

    private val effectViewModel by viewModels<BrileLioEffectViewModel>()

    private val rewardAdapter by lazyUnsync {
        MultiTypeAdapter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
        setStyle(
            DialogFragment.STYLE_NO_TITLE,
            com.lanlatix.weparty.R.style.BottomDialog
        )
    }

    override fun onStart() {
        super.onStart()
        resetDialogAttributes()
    }

    override fun initViews() {
        super.initViews()

        // A tap on the backdrop dismisses the dialog here, while resetDialogAttributes turns off
        // the window's own outside-touch cancel.
        binding.root.setOnClickListener { dismiss() }
        // Swallow clicks on the content so they don't dismiss the dialog
        binding.ivTreasure.setOnClickListener {}
        binding.tvTitle.setOnClickListener {}


        val containerWidth = DensityUtil.screenWidth() - 32.dp
        rewardAdapter.register(RewardItem2::class.java, RewardAdapter2(containerWidth))
        binding.rvRewards.adapter = rewardAdapter

        // The column count is the number of winning rewards, clamped to 1..MAX_SPAN_COUNT. For
        // example, 6 winners give 4 columns, and 0 winners or missing data give 1.
        val winningRewardCount = brileLio?.rewards?.count { it.isWinning() }?.coerceIn(1, MAX_SPAN_COUNT) ?: 1
        binding.rvRewards.layoutManager = GridLayoutManager(context, winningRewardCount, GridLayoutManager.VERTICAL, false)
        binding.rvRewards.addItemDecoration(GridSpacingDecoration(winningRewardCount, 8.dp, 8.dp, false))

        binding.rvRewards.layoutAnimation = AnimationUtils.loadLayoutAnimation(context, R.anim.treasure_get_reward_item_anim)
    }

    private fun playGetRewardEffect(config: BrileLioLevelConfig?) {
        val path = config?.localUrl
        // Without a downloaded effect file the animation is skipped, and the openUrl image is
        // shown with the rewards directly.
        if (path.isNullOrEmpty()) {
            showRewards(config?.openUrl)
            return
        }

        // ivTreasure is made invisible rather than gone, so it keeps its layout space while the
        // video frame is on screen.
        binding.ivTreasure.setInvisible()
        binding.svgaTreasure.setGone()
        binding.flVapTreasure.setVisible()
        binding.tvTitle.setGone()

        binding.vapTreasure.setMute(true)
        binding.vapTreasure.setScaleType(ScaleType.FIT_CENTER)
        binding.vapTreasure.setAnimListener(object : IAnimListener {
            override fun onVideoStart() {}

            override fun onVideoRender(frameIndex: Int, config: AnimConfig?) {}

            override fun onVideoComplete() {}

            // Rewards are shown only when the player is destroyed, not on complete or on failure.
            // The callback posts to the main thread and checks the binding, because the dialog may
            // already be dismissed by then.
            override fun onVideoDestroy() {
                runOnUiThread {
                    if (this@BrileLioGetRewardsDialog.isViewBindingValid()) {
                        showRewards(config?.openUrl)
                    }
                }
            }

            override fun onFailed(errorType: Int, errorMsg: String?) {}

            override fun onVideoConfigReady(config: AnimConfig): Boolean {
                return super.onVideoConfigReady(config)
            }
        })
        binding.vapTreasure.startPlay(File(path))
    }

    override fun loadData() {
        super.loadData()
        // config is null when brileLio is unset or the manager returns no level info.
        val config = brileLio?.run { brileLioManager.getGuardLevelInfo(level) }
        // When config is null, playGetRewardEffect(null) shows the rewards immediately with a null
        // image URL.
        config?.let {
            effectViewModel.checkGetRewardEffect(it.dynamicUrl)
                .observe(viewLifecycleOwner) { data ->
                    if (data == null) return@observe
                    // This writes the path into the config object returned by the manager, which
                    // playGetRewardEffect then reads.
                    config.localUrl = data.localPath
                    playGetRewardEffect(config)
                }
        } ?: playGetRewardEffect(null)
    }

    private fun showRewards(imgUrl: String?) {
        binding.ivTreasure.setVisible()
        binding.svgaTreasure.setVisible()
        binding.flVapTreasure.setGone()
        binding.tvTitle.setVisible()
        binding.ivTreasure.setImageUrl(imgUrl)
        // This uses the same isWinning filter as the column count in initViews, so the number of
        // columns matches the number of items.
        rewardAdapter.items =
            brileLio?.rewards?.filter { it.isWinning() }?.map { RewardItem2(it) } ?: emptyList()
        rewardAdapter.notifyDataSetChanged()
    }

    private fun resetDialogAttributes() {
        // This returns early if the dialog or its window does not exist yet; it is called from
        // onStart.
        val window = dialog?.window ?: return
        val dialog = dialog ?: return
        val layoutParams = window.attributes.apply {
            gravity = Gravity.CENTER
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.MATCH_PARENT
            // The window fills the screen with a transparent background and dims what is behind it
            // to 0.7.
            dimAmount = 0.7f
        }
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.attributes = layoutParams
        dialog.setCanceledOnTouchOutside(false)
    }

    companion object {
        /**
         * Upper limit on grid columns, however many rewards win.
         */
        private const val MAX_SPAN_COUNT = 4
    }
}

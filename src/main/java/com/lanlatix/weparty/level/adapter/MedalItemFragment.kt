/*
 * Fragment page for one honor medal. The medal and an optional level label travel in its arguments
 * bundle. initViews sets up the tap-to-preview handler and the level text, shows the static medal
 * image and starts downloading the medal's dynamic resource. It also attaches a player listener
 * that hides the static image once the animation starts and restores it on error. Playback is tied
 * to the lifecycle: onResume plays the animation and whitens the level text, while onPause stops
 * it, dims the text and puts the static image back.
 */
package com.lanlatix.weparty.level.adapter

import activity.findBaseActivity
import activity.setGone
import activity.setVisible
import android.os.Bundle
import app.common.data.lazyUnsynchronized
import app.effect.anim.AnimExtraConfig
import app.level.binding.LevelMedalBinding
import app.util.resource.ResourceUtil
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.frame.download.viewmodel.DownloadViewModel
import com.lanlatix.frame.effect.view.PlayerListener
import com.lanlatix.frame.ext.isViewBindingValid
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.runOnMainThread
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.level.R
import com.lanlatix.weparty.level.data.HonorMedalListItem
import com.lanlatix.weparty.level.rewardpreview.LevelRewardPreviewFactory
import com.lanlatix.weparty.module.operation.activity.ProductTypeConstant

class MedalItemFragment : BaseFragment(R.layout.item_level_honor_medal_list_item) {
    companion object {
        private const val KEY_MEDAL = "medal"
        private const val KEY_CURRENT_LEVEL_STRING = "currentLevel"

        /**
         * A null currentLevel is stored as-is. initViews then falls back to a label formatted from
         * the medal's numeric level.
         */
        fun newInstance(honorMedalListItem: HonorMedalListItem, currentLevel: String?): MedalItemFragment {
            return MedalItemFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(KEY_MEDAL, honorMedalListItem)
                    putString(KEY_CURRENT_LEVEL_STRING, currentLevel)
                }
            }
        }
    }

    private val binding by viewBinding(LevelMedalBinding::bind)

    private val honorMedalListItem: HonorMedalListItem? by lazy {
        arguments?.getParcelable(KEY_MEDAL)
    }

    private val currentLevelString by lazy {
        arguments?.getString(KEY_CURRENT_LEVEL_STRING)
    }

    private val downloadViewModel: DownloadViewModel by lazyUnsynchronized {
        DownloadViewModel()
    }

    override fun initViews() {
        super.initViews()
        // Without a medal argument, initViews returns early: no click handler, level text, image
        // or download is set up. playAnim and stopAnim also do nothing in that case.
        val honorMedalListItem = honorMedalListItem ?: return

        binding.root.setOnClickListener {
            val activity = it.findBaseActivity() ?: return@setOnClickListener
            // build() may return null, and then the tap does nothing.
            LevelRewardPreviewFactory()
                .setRewardType(ProductTypeConstant.MEDAL.type)
                .setRewardImg(honorMedalListItem.medalImg)
                .setDynamicResourceUrl(honorMedalListItem.medalData.dynamicUrl)
                .build()
                ?.startPreview(activity.supportFragmentManager)
        }

        // An empty string counts as absent. For example, currentLevel "" falls through to the
        // formatted level_level_num string built from level.
        if (!currentLevelString.isNullOrEmpty()) {
            binding.level.text = currentLevelString
        } else {
            binding.level.text = ResourceUtil.getString(R.string.level_level_num, honorMedalListItem.level.toString())
        }

        binding.medalImg.setVisible()
        binding.medalImg.setImageUrl(honorMedalListItem.medalImg)

        // The resource is fetched with high priority, ahead of playAnim loading the same
        // dynamicUrl into medalAnim.
        downloadViewModel.downloadResource(
            honorMedalListItem.medalData.dynamicUrl,
            TaskPriority.HIGH
        )
        binding.medalAnim.setListener(object : PlayerListener {
            override fun onPlayStart() {
                // Player callbacks are moved onto the main thread. They are dropped if the view
                // binding is no longer valid, so a late callback after the view is gone does not
                // touch it.
                runOnMainThread {
                    if (!isViewBindingValid()) return@runOnMainThread
                    binding.medalImg.setGone()
                }
            }

            override fun onPlayEnd() {
                super.onPlayEnd()
            }

            override fun onError(errorCode: String) {
                super.onError(errorCode)
                runOnMainThread {
                    if (!isViewBindingValid()) return@runOnMainThread
                    // On a playback error, the static medal image becomes visible again as the
                    // fallback.
                    binding.medalImg.setVisible()
                }

            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Playback runs only while the fragment is resumed, and the level text turns white to mark
        // the active state.
        playAnim()
        binding.level.setTextColor(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.white))
    }

    override fun onPause() {
        super.onPause()
        // On pause, the animation stops and the level text switches to the dimmed color.
        stopAnim()
        binding.level.setTextColor(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_99FFFFFF))
    }

    private fun playAnim() {
        val honorMedal = honorMedalListItem ?: return
        binding.medalAnim.setVisible()
        binding.medalAnim.setConfig(
            AnimExtraConfig(
                loop = -1,
                isFreezeLast = false
            )
        )
        binding.medalAnim.loadUrl(honorMedal.medalData.dynamicUrl)
    }

    private fun stopAnim() {
        val honorMedal = honorMedalListItem ?: return
        // The static image is restored before the animation view is hidden and stopped, so the
        // medal stays visible in between.
        binding.medalImg.setVisible()
        binding.medalImg.setImageUrl(honorMedal.medalImg)
        binding.medalAnim.setGone()
        binding.medalAnim.stopPlay()
    }
}

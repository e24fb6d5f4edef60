/*
 * Shows one avatar-frame reward with its level label and plays its dynamic frame animation.
 * newInstance packs the reward and an optional label into the arguments, and lazy properties read
 * them back. Tapping the view opens a reward preview. onResume shows the label in white and gives
 * it focus, while onPause dims it.
 */
package com.lanlatix.weparty.level.adapter

import android.os.Bundle
import app.effect.anim.AnimExtraConfig
import app.level.binding.ItemLevelFrameListItemBinding
import app.util.resource.ResourceUtil
import activity.findBaseActivity
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.level.R
import com.lanlatix.weparty.level.data.ItemRewardListData
import com.lanlatix.weparty.level.rewardpreview.LevelRewardPreviewFactory
import com.lanlatix.weparty.module.operation.activity.ProductTypeConstant

class FrameItemFragment : BaseFragment(R.layout.item_level_frame_list_item) {

    private val binding by viewBinding(ItemLevelFrameListItemBinding::bind)

    /**
     * The reward is read from the arguments on first access; it is null when the fragment was not
     * created with a reward.
     */
    private val item: ItemRewardListData? by lazy {
        arguments?.getParcelable(KEY_FRAME)
    }

    private val currentLevelString by lazy {
        arguments?.getString(KEY_CURRENT_LEVEL_STRING)
    }

    override fun initViews() {
        super.initViews()
        // Without a reward, no label, image or click handler is set.
        val item = this.item ?: return
        binding.root.setOnClickListener {
            val activity = it.findBaseActivity() ?: return@setOnClickListener
            val builder = LevelRewardPreviewFactory()
                .setRewardType(ProductTypeConstant.AvatarFrame.type)
                .setRewardImg(item.img)
                .setDynamicResourceUrl(item.dynamicUrl).build()
            // build() may return null, in which case a tap opens no preview.
            builder?.startPreview(activity.supportFragmentManager)
        }
        // A supplied label wins. An absent or empty one falls back to the formatted level number
        // of the reward.
        if (currentLevelString.isNullOrEmpty())
            binding.level.text = ResourceUtil.getString(R.string.level_level_num, item.level.toString())
        else
            binding.level.text = currentLevelString

        binding.ivFrame.setConfig(AnimExtraConfig(-1))
        binding.ivFrame.loadUrl(item.dynamicUrl ?: "")
    }


    override fun onPause() {
        super.onPause()
        binding.level.setTextColor(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_99FFFFFF))
    }

    override fun onResume() {
        super.onResume()
        binding.level.setTextColor(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.white))
        binding.level.requestFocus()
    }

    companion object {
        private const val KEY_FRAME = "frame"
        private const val KEY_CURRENT_LEVEL_STRING = "currentLevel"

        /**
         * The current-level string may be null; initViews then uses the reward's own level for the
         * label.
         */
        fun newInstance(item: ItemRewardListData, currentLevel: String?): FrameItemFragment {
            return FrameItemFragment().apply {
                val bundle = Bundle()
                bundle.putParcelable(KEY_FRAME, item)
                bundle.putString(KEY_CURRENT_LEVEL_STRING, currentLevel)
                arguments = bundle
            }
        }
    }

}

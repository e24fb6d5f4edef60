/*
 * Shows a full-screen preview dialog whose banner pages through reward images, with a title and
 * subtitle that follow the current page. setRewardData stores three lists that line up by index.
 * It must run before initViews, which reads the lists once to fill the banner and show entry 0.
 * After that, the page listener looks up the same index in the name and description lists. onStart
 * then stretches the dialog window over the whole screen on a transparent background.
 */
package com.lanlatix.weparty.level.rewardpreview

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.WindowManager
import app.common.data.lazyUnsynchronized
import app.level.binding.LevelBannerBinding
import app.pager.listener.PageChangeListener
import app.util.resource.ResourceUtil
import activity.intToInt
import commonui.recycler.base.PreviewAdapter
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.commonui.widget.banner.indicator.CircleIndicator
import com.lanlatix.weparty.level.R
import com.lanlatix.weparty.module.operation.reward.preview.BaseRewardPreviewDialog

class LevelRewardBannerPreviewDialog : BaseRewardPreviewDialog(R.layout.dialog_level_reward_banner_preview_layout, "LevelRewardPrivilegePreviewDialog") {

    private val binding: LevelBannerBinding by viewBinding(LevelBannerBinding::bind)

    /**
     * These lists line up with previewImageUrlList by index, but either may be shorter, because
     * every lookup uses getOrNull and shows a blank for a missing entry.
     */
    private var rewardNameList: List<String>? = null
    private var rewardDescList: List<String>? = null
    private var previewImageUrlList: List<String>? = null

    private fun resetDialogAttributes() {
        // This needs the dialog's window, so it runs from onStart; if the dialog or window is
        // missing, nothing changes.
        val p = dialog ?: return
        val window = p.window ?: return
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.attributes.apply {
            gravity = Gravity.TOP
            dimAmount = 0.85f
            // Assigning the edited attributes back to the window is what applies the new gravity
            // and dim amount.
            window.attributes = this
        }
    }

    /**
     * The adapter starts with an empty list; the images arrive later through banner.setDatas in
     * initViews.
     */
    private val bannerAdapter by lazyUnsynchronized { PreviewAdapter(mutableListOf()) }

    override fun initViews() {
        super.initViews()
        with(binding) {
            ivClose.setOnClickListener {
                dismiss()
            }

            banner.apply {
                setLoopTime(3000L)
                addBannerLifecycleObserver(this@LevelRewardBannerPreviewDialog)
                setBannerRound(12.0f)
                setIndicator(CircleIndicator(context))
                indicator.indicatorConfig.setNormalWidth(5.intToInt())
                indicator.indicatorConfig.setNormalColor(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_80FFFFFF))
                indicator.indicatorConfig.setSelectedWidth(5.intToInt())
                indicator.indicatorConfig.setSelectedColor(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.white))
                setAdapter(bannerAdapter)
                addOnPageChangeListener(object : PageChangeListener{
                    override fun onPageScrollStateChanged(state: Int) {
                    }

                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int
                    ) {
                    }

                    // Example: with two names and an empty description list, selecting page 1
                    // shows the second name and a blank subtitle.
                    override fun onPageSelected(position: Int) {
                        tvDesc.text = rewardNameList?.getOrNull(position).orEmpty()
                        tvSubDesc.text = rewardDescList?.getOrNull(position).orEmpty()
                    }

                })
            }

            // The texts for index 0 are set directly, so the first page is labelled without
            // waiting for a page change.
            banner.setDatas(previewImageUrlList)
            tvDesc.text = rewardNameList?.getOrNull(0).orEmpty()
            tvSubDesc.text = rewardDescList?.getOrNull(0).orEmpty()
        }
    }

    override fun onStart() {
        super.onStart()
        resetDialogAttributes()
    }

    /**
     * This only stores the lists; call it before the view is created, because initViews reads them
     * once and later calls don't refresh the banner.
     */
    fun setRewardData(rewardNameList: List<String>, rewardDescList: List<String>, previewImageUrlList: List<String>) {
        this.rewardNameList = rewardNameList
        this.rewardDescList = rewardDescList
        this.previewImageUrlList = previewImageUrlList
    }

}

/*
 * Base class for gift-panel page fragments. On every resume it marks this page as the active page
 * in the shared GiftViewModel and re-applies the gift remembered for it. Subclasses supply the
 * layout, pageType and fromScene.
 */
package com.lanlatix.weparty.gift.panel

import androidx.annotation.LayoutRes
import androidx.fragment.app.activityViewModels
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.gift.viewmodel.GiftViewModel
import com.lanlatix.weparty.gift.viewmodel.GiftViewModelFactory
import com.lanlatix.weparty.module.gift.data.GiftPageType

/**
 * 用于礼物面板中礼物页签的Fragment
 * <p>
 * 该Fragment用于展示礼物面板中的一的礼物页签
 * </p>
 * 
 */
abstract class BaseGiftPageFragment(@LayoutRes layoutRes: Int) : BaseFragment(layoutRes) {
    /**
     * 礼物页签数据
     */
    abstract val pageType: GiftPageType

    /**
     * 用户进入到礼物面板的来源
     */
    abstract val fromScene: Int
    /**
     * Scoped to the activity, so all page fragments of one panel share a single GiftViewModel and
     * its per-page selected gifts.
     */
    val giftViewModel by activityViewModels<GiftViewModel> { GiftViewModelFactory() }

    override fun onResume() {
        super.onResume()
        onResumeSelectPageAndGift()
    }

    /**
     * 切换到当前页签并选中对应的礼物
     * <p>
     * 该方法用于在Fragment的onResume方法中调用，用于切换到当前页签并选中对应的礼物
     * </p>
     */
    open fun onResumeSelectPageAndGift() {
        giftViewModel.switchGiftPage(pageType)
        // Runs after the page switch, so returning to a tab restores the gift it last held as the
        // selection for that page.
        giftViewModel.setPageGiftInfo(pageType, giftViewModel.getPageSelectedGift(pageType))
    }
}

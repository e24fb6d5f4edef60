/*
 * Keeps the gift view of a static gift effect on screen when gift state changes, by scrolling the
 * moment list and the collapsing app bar up by the amount it is covered. The effect layout reports
 * its gift view through a callback. The observer uses that view's screen position to decide
 * whether to scroll, and each path ends by telling the effect layout the gift view's new offset
 * through its move callback. onCreate wires the callbacks before it starts observing.
 */
package com.lanlatix.weparty.moment.comp

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.frame.util.ViewClickUtil
import com.lanlatix.weparty.module.gift.GiftModule
import com.lanlatix.weparty.moment.effect.StaticGiftEffectLayout
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs
import app.common.data.lazyUnsynchronized

class MomentGiftPanelComp(
    lifecycleOwner: LifecycleOwner,
    private val offset: Int,
    private val recyclerView: RecyclerView? = null,
    private val staticGiftEffectView: StaticGiftEffectLayout,
    private val appBarLayout: AppBarLayout? = null
) : ViewComponent(lifecycleOwner) {

    /**
     * The gift module is resolved lazily from the host activity, so it is first touched in
     * observeModel during onCreate. It may be null, and in that case nothing is observed.
     */
    private val giftViewModel by lazyUnsynchronized {
        GiftModule.instance.observeGiftState(requireHostActivity())
    }

    private var giftView: View? = null

    private fun observeModel() {
        giftViewModel?.giftCountState?.observe(viewLifecycleOwner) {
            val location = if (giftView != null) ViewClickUtil.getLocationOnScreen(
                giftView!!
            ) else null
            val x = location?.get(0) ?: 0
            val y = location?.get(1) ?: 0
            // Get the height of the screen to determine if it overlaps
            val height = DensityUtil.getScreenHeight()
            // The observed value is taken away from the screen height together with the view's
            // top. For example, with a screen 2000 high, a value of 800 and a top at 1500, the
            // result is -300, so the list and the app bar scroll by 300 plus offset.
            val overlap = height - it - y
            // A missing gift view gives x and y of zero, and so does a view at the screen's edge.
            // Both skip the scroll and only report a move of zero.
            if (x != 0 && y != 0 && overlap < 0) {
                recyclerView?.smoothScrollBy(0, abs(overlap) + offset)
                scrollAppBarBy(abs(overlap) + offset)
            } else {
                giftView?.apply {
                    staticGiftEffectView.onGiftViewMoveCallback?.invoke(this, 0)
                }
            }
        }
    }

    private fun initView() {
        // The gift view is captured whenever the effect layout hands one over, and every later
        // position check uses the latest view.
        staticGiftEffectView.onGiftViewCallback = {
            this.giftView = it
        }
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                when (newState) {
                    // Once a fling starts settling, the effect layout is sent a move of zero for
                    // the gift view.
                    RecyclerView.SCROLL_STATE_SETTLING -> {
                        giftView?.apply {
                            staticGiftEffectView.onGiftViewMoveCallback?.invoke(this, 0)
                        }
                    }
                }
            }
        })
    }

    private fun scrollAppBarBy(pixels: Int) {
        if (appBarLayout == null) return
        // The app bar must be a direct child of a CoordinatorLayout, because the cast to its
        // LayoutParams is unchecked. Any behavior other than AppBarLayout.Behavior makes the
        // scroll a no-op.
        val behavior: AppBarLayout.Behavior? = (appBarLayout.layoutParams as CoordinatorLayout.LayoutParams).behavior as? AppBarLayout.Behavior
        if (behavior == null) return
        val currentOffset = behavior.topAndBottomOffset
        val finalOffset = currentOffset - pixels
        // Lowering the top-and-bottom offset by the pixel count moves the app bar up by that many
        // pixels, matching the list scroll.
        behavior.setTopAndBottomOffset(finalOffset)
        giftView?.apply {
            staticGiftEffectView.onGiftViewMoveCallback?.invoke(this, this@MomentGiftPanelComp.offset)
        }
    }

    override fun onCreate() {
        super.onCreate()
        // initView runs first so the gift-view callback and the scroll listener are in place
        // before state updates arrive.
        initView()
        observeModel()
    }
}

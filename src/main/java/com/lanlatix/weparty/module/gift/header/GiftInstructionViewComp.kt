/*
 * Shows a gift's instruction entries in an auto-rolling vertical list that is hidden when there
 * are none. initData sets a 24dp roll step and a vertical LinearLayoutManager, then installs the
 * adapter with GiftInstruction registered. observeViewModel subscribes to the gift detail state of
 * the view model obtained for the host activity. Each emitted GiftInfo either replaces the items
 * and restarts rolling, or, when it is null or has no instructions, stops rolling, rewinds and
 * hides the list.
 */
package com.lanlatix.weparty.module.gift.header

import com.lanlatix.weparty.module.gift.data.GiftInfo
import android.annotation.SuppressLint
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.frame.commonui.recycleview.AutoRollRecycleView
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.weparty.module.gift.GiftModule
import com.lanlatix.weparty.module.gift.data.GiftInstruction
import gift.adapter.GiftInstructionAdapter
import gift.presenter.api.GiftDataSource
import app.common.data.lazyUnsynchronized
import app.ui.layout.LifecycleViewComponent
import activity.setGone
import activity.setVisible

class GiftInstructionViewComp constructor(
    lifecycleOwner: LifecycleOwner,
    val giftInstructionRollRv: AutoRollRecycleView,
) : LifecycleViewComponent(lifecycleOwner) {

    /**
     * This is resolved from the host activity on first access, so it must not be read before the
     * component has one. A null result means no observer is registered.
     */
    private val giftViewModel: GiftDataSource? by lazyUnsynchronized {GiftModule.instance.observeGiftState(requireHostActivity())}

    val giftInstructionAdapter by lazyUnsynchronized {
        MultiTypeAdapter()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun observeViewModel() {
        super.observeViewModel()
        // The observer is bound to viewLifecycleOwner, so it stops with the view lifecycle and not
        // the outer owner.
        giftViewModel?.giftDetailState?.observePending(viewLifecycleOwner, Observer<GiftInfo?> {
            val list = it?.instruction ?: emptyList()
            if (list.isEmpty()) {
                giftInstructionRollRv.stopAutoRoll()
                // Rewinding to position 0 means the next non-empty list starts rolling from its
                // first entry.
                giftInstructionRollRv.scrollToPosition(0)
                giftInstructionRollRv.setGone()
            } else {
                giftInstructionRollRv.setVisible()
                giftInstructionAdapter.setItems(list)
                // The whole list is swapped at once, so a full refresh replaces per-item
                // notifications, which is why the lint warning is suppressed.
                giftInstructionAdapter.notifyDataSetChanged()
                giftInstructionRollRv.startAutoRoll()
            }
        })
    }

    override fun initData() {
        super.initData()
        giftInstructionRollRv.rollDistancePx = DensityUtil.dp2px(24f)
        giftInstructionRollRv.layoutManager = LinearLayoutManager(attachedContext, LinearLayoutManager.VERTICAL, false)
        // The type is registered before the adapter is attached, so GiftInstruction items can be
        // bound when the first list arrives.
        giftInstructionAdapter.register(GiftInstruction::class.java, GiftInstructionAdapter())
        giftInstructionRollRv.adapter = giftInstructionAdapter
    }

}

/*
 * Stacks gift notice rows vertically and feeds them from two FIFO queues. The rows are
 * SendGiftNoticeEffectView instances created on the first addGift or addOverflowGift call. Their
 * number comes from noticeCount, which is 5 until the first layout computes it from the height and
 * maxRows. When myNoticeEnabled is set, the first row is reserved for waitingGifts, fed by
 * addGift, and overflowGifts from addOverflowGift go to any other idle row. Each queue advances
 * from its own callback, so every finished or failed notice pulls the next item.
 */
package com.lanlatix.weparty.room.gift.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.children
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.anchor.data.FromScene
import com.lanlatix.weparty.gift.data.GiftBatchInfo
import com.lanlatix.weparty.gift.data.GiftInfo2
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.data.RoomMember
import com.lanlatix.weparty.room.jaldevik.BaseSeatView
import dimen.dp
import lazyutil.LazyFactory
import mathutil.MathUtils
import java.util.LinkedList
import kotlin.math.floor
import kotlin.math.min

class SendGiftNoticeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    private var noticeViewsCreated = false
    private var layoutDone = false
    /**
     * Only createNoticeViews reads this. onLayout overwrites it once, so rows built before the
     * first layout use this default.
     */
    var noticeCount = 5
    private val myNoticeView by LazyFactory.create {
        SendGiftNoticeEffectView(context)
    }
    val waitingGifts = LinkedList<GiftNoticeItem>()
    private var myNoticeEnabled = true
    private var firstTopMargin : Float = BOTTOM_OFFSET
    /**
     * This comes from the max_rows attribute (default 5); -1 removes the cap in computeMaxRows.
     */
    val maxRows: Int
    val overflowGifts = LinkedList<GiftNoticeItem>()

    init {
        orientation = VERTICAL
        gravity = Gravity.START or Gravity.TOP

        val a = context.obtainStyledAttributes(attrs, R.styleable.SendGiftNoticeLayout)
        maxRows = a.getInteger(R.styleable.SendGiftNoticeLayout_max_rows, 5)
        firstTopMargin = a.getFloat(R.styleable.SendGiftNoticeLayout_first_margin_top, BOTTOM_OFFSET)
        a.recycle()
    }

    private val overflowListener = object : SendGiftNoticeEffectView.Callback {
        override fun onComplete() {
            showNextOverflowGift()
        }

        override fun onError(error: Int) {
            showNextOverflowGift()
        }
    }

    /**
     * The idle row is found before polling, so a gift stays in the queue when no row can take it
     * and waits for the next completion callback.
     */
    fun showNextOverflowGift() {
        val target = findIdleEffectView() ?: return
        val giftNotice = overflowGifts.poll() ?: return
        target.loadGiftIcon(giftNotice, overflowListener)
    }
    fun addGift(
        giftIcon: String,
        giftInfo: GiftInfo2? = null,
        giftBatchInfo: GiftBatchInfo? = null,
        fromMember: RoomMember,
        toMembers: RoomMember,
        scene: Int? = FromScene.IN_ROOM.scene,
    ) {
        // With the reserved row off, gifts go to the overflow queue instead, and only those
        // carrying giftInfo are forwarded.
        if (!myNoticeEnabled) {
            if (giftInfo != null) {
                addOverflowGift(giftIcon, giftInfo.count, fromMember, toMembers, giftBatchInfo)
            }
            return
        }
        if (!noticeViewsCreated) {
            createNoticeViews()
            noticeViewsCreated = true
        }
        if (childCount <= 0) return
        // The count is taken from giftInfo first, then from the batch info; when both are null,
        // the gift is not queued.
        val count = giftInfo?.count ?: giftBatchInfo?.count
        if (count != null) {
            waitingGifts += GiftNoticeItem(giftIcon, count, fromMember, toMembers, giftInfo, giftBatchInfo)
            showNextWaitingGift()
        }
    }
    fun addOverflowGift(
        giftIcon: String,
        count: Int,
        fromMember: RoomMember,
        toMember: RoomMember,
        giftBatchInfo: GiftBatchInfo? = null) {
        if (!noticeViewsCreated) {
            createNoticeViews()
            noticeViewsCreated = true
        }
        if (!noticeViewsCreated) return
        if (childCount <= 0) return
        overflowGifts += GiftNoticeItem(giftIcon, count, fromMember, toMember, null, giftBatchInfo)
        showNextOverflowGift()
    }

    fun findIdleEffectView(): SendGiftNoticeEffectView? {
        // Any idle child except myNoticeView may take an overflow notice. Returns null when every
        // such child is busy; the queue then waits for a completion callback.
        return children.firstOrNull {
            it is SendGiftNoticeEffectView && !it.isPlaying && !(myNoticeEnabled && it === myNoticeView)
        } as? SendGiftNoticeEffectView
    }

    /**
     * removeAllViews makes this a full rebuild. myNoticeView is reattached at index 0, so
     * findIdleEffectView and showNextWaitingGift refer to the same row.
     */
    fun createNoticeViews() {
        removeAllViews()
        for (i in 0 until noticeCount) {
            val view = if (i == 0 && myNoticeEnabled) {
                myNoticeView
            } else SendGiftNoticeEffectView(context)
            addView(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            (view.layoutParams as LayoutParams).apply {
                if (i == 0) {
                    topMargin = firstTopMargin.toInt()
                } else {
                    topMargin = ITEM_SPACING
                }
                view.layoutParams = this
            }
        }
    }

    /**
     * One spacing is added back because n rows need only n - 1 gaps. For example, if
     * measuredHeight - BOTTOM_OFFSET + ITEM_SPACING is 200 and ITEM_HEIGHT + ITEM_SPACING is 43,
     * floor(4.65) gives 4, and min with maxRows 5 keeps 4. A result of zero or less becomes 1.
     */
    private fun computeMaxRows(maxRows: Int): Int {
        val height = measuredHeight - BOTTOM_OFFSET + ITEM_SPACING
        val count = if (maxRows == -1) {
            floor(height / (ITEM_HEIGHT + ITEM_SPACING)).toInt()
        } else {
            min(floor(height / (ITEM_HEIGHT + ITEM_SPACING)).toInt(), maxRows)
        }
        return if (count <= 0) {
           1
        } else {
            count
        }
    }

    private val waitingListener = object : SendGiftNoticeEffectView.Callback {
        override fun onComplete() {
            showNextWaitingGift()
        }

        override fun onError(error: Int) {
            showNextWaitingGift()
        }
    }

    fun showNextWaitingGift() {
        // loadGiftIcon sets playing synchronously, so back-to-back calls start only one notice on
        // the reserved row.
        if (myNoticeView.isPlaying) return
        val giftNotice = waitingGifts.poll() ?: return
        myNoticeView.loadGiftIcon(giftNotice, waitingListener)
    }

    /**
     * Rows are counted only on the first layout, once the height has been measured; later size
     * changes do not recount.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        if (!layoutDone) {
            noticeCount = computeMaxRows(maxRows)
            layoutDone = true
        }
    }

    companion object {
         val ITEM_HEIGHT = 36.dp()
        val ITEM_SPACING = 7f.dp()
         /**
          * A fixed fraction of the screen height is raised to at least BaseSeatView.seatWidth and
          * capped at BaseSeatView.seatHeight. It is then scaled by 1.92 and tripled, and 10dp is
          * subtracted.
          */
         val BOTTOM_OFFSET = (DensityUtil.screenHeight() * 0.14666666f).toInt().let {
             MathUtils.max(it, BaseSeatView.seatWidth).let { 3 * (MathUtils.min(it, BaseSeatView.seatHeight).toFloat() * 1.92f) - 10.dp() }
         }
    }
}

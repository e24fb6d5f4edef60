/*
 * Stacks gift notice effect views vertically, one per channel, and plays queued gift notices in
 * them. On the first layout pass, and again after the size or expected channel count changes,
 * onLayout works out how many channels fit in the measured height, rebuilds the child views and
 * starts queued notices. enqueueNotice makes one notice per recipient uid, merges combo updates
 * into matching playing views or queued notices, and appends the rest. Each view reports back
 * through effectCallback, which calls tryShowNext to play the head of the queue in the first idle
 * view while height remains.
 */
package com.lanlatix.weparty.module.gift.effect

import activity.floatToInt
import activity.intToInt
import activity.isLifecycleValid
import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.children
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.R
import com.lanlatix.weparty.module.gift.data.SendBackpackItemNotify
import com.lanlatix.weparty.module.gift.data.SendGiftNotify
import com.lanlatix.weparty.module.profile.data.UserInfo
import level.medal.SvipUtils
import ui.metrics.Dimens
import java.util.LinkedList
import kotlin.math.floor

class SendGiftNoticeLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    private var viewsInitialized = false
    /**
     * Placeholder until onLayout replaces it with the count worked out from the measured height
     * and expectChannelCount.
     */
    private var channelCount = 5

    private val pendingNotices = LinkedList<SendGiftNotice>()

    /**
     * Upper limit on channels passed to calculateChannelCount; -1 removes the limit so the count
     * depends only on height.
     */
    private var expectChannelCount = 0

    /**
     * Clearing viewsInitialized and requesting layout makes the next onLayout recompute
     * channelCount and rebuild every channel view.
     */
    fun setExpectChannelCount(count: Int) {
        expectChannelCount = count
        viewsInitialized = false
        requestLayout()
    }

    private var marginTopForFirst = DEFAULT_MARGIN_TOP_FOR_FIRST

    /**
     * Existing child margins keep their old value until the next rebuild, but getOccupiedHeight
     * and calculateMaxChannels read the new value at once.
     */
    fun setMarginTopForFirst(margin: Float) {
        marginTopForFirst = margin
    }

    interface OnComboEffectListener {
        fun onComboEffect(leaving: Boolean, key: String?)
    }

    private var comboEffectListener: OnComboEffectListener? = null

    fun setOnComboEffectListener(listener: OnComboEffectListener?) {
        comboEffectListener = listener
    }

    companion object {
        private val itemHeight = intToInt(42)
        private val expandedItemHeight = intToInt(58)
        private val itemSpacing = 5.0f.floatToInt()
        /**
         * Scales screen width, clamps it between Dimens.smallSize and Dimens.largeSize, multiplies
         * by 1.68 and by 3, then subtracts intToInt(10).
         */
        private val DEFAULT_MARGIN_TOP_FOR_FIRST =
            3 * ((DensityUtil.screenWidth() * 0.14666666f).toInt().coerceAtLeast(Dimens.smallSize).coerceAtMost(Dimens.largeSize) * 1.68f) - intToInt(10)
    }

    init {
        orientation = VERTICAL
        gravity = Gravity.TOP or Gravity.START

        context.obtainStyledAttributes(attrs, R.styleable.SendGiftNoticeLayout).apply {
            expectChannelCount = getInteger(R.styleable.SendGiftNoticeLayout_channelCount, 5)
            marginTopForFirst = getFloat(
                R.styleable.SendGiftNoticeLayout_marginTopForFirst,
                DEFAULT_MARGIN_TOP_FOR_FIRST
            )
            recycle()
        }
    }

    /**
     * Every channel starts at itemHeight; tryShowNext later resizes a view to fit the notice it
     * plays.
     */
    fun rebuildChannelViews() {
        removeAllViews()
        repeat(channelCount) { index ->
            val view = SendGiftNoticeEffectView(context)
            addView(view, ViewGroup.LayoutParams.MATCH_PARENT, itemHeight)
            (view.layoutParams as LayoutParams).apply {
                topMargin = if (index == 0) marginTopForFirst.toInt() else itemSpacing
                view.layoutParams = this
            }
        }
    }

    /**
     * Example: availableHeight 300 and itemHeight 47 give floor(6.38) = 6, so maxChannels 5
     * returns 5 and -1 returns 6; a height below one item gives 0, which becomes 1.
     */
    fun calculateChannelCount(
        availableHeight: Float, itemHeight: Float, maxChannels: Int
    ): Int {
        val calculated =
            if (maxChannels == -1) floor(availableHeight / itemHeight).toInt()
            else minOf(floor(availableHeight / itemHeight).toInt(), maxChannels)
        return if (calculated <= 0) 1 else calculated
    }

    /**
     * Views are rebuilt only on a later layout pass, because no layout is requested here;
     * membersByUid keeps its entries.
     */
    fun clearAll() {
        pendingNotices.clear()
        stopAllPlaying()
        removeAllViews()
        viewsInitialized = false
    }

    fun enqueueNotice(
        giftIcon: String,
        giftCount: Int,
        fromMember: UserInfo,
        toMemberList: List<UserInfo>,
        sendBackpackItemNotify: SendBackpackItemNotify? = null,
        sendGiftNotify: SendGiftNotify? = null
    ) {
        // Runs at once only when the view is laid out and has no pending layout, so the channel
        // views and measured height are current.
        if (isLaidOut && !isLayoutRequested) {
            // Members build up across calls, so a uid resolved earlier can still be matched when
            // toMemberList leaves it out.
            membersByUid.putAll(toMemberList.associateBy { it.uid })
            val newNoticeMap = mutableMapOf<Long, SendGiftNotice>()
            // Recipients come only from sendGiftNotify.toUidSet, so a call without sendGiftNotify
            // queues nothing; unknown uids are skipped and a repeated uid keeps one notice.
            sendGiftNotify?.toUidSet?.forEach { uid ->
                val target = membersByUid[uid.toLong()] ?: return@forEach
                val notice =
                    SendGiftNotice(giftIcon, giftCount, fromMember, target, sendGiftNotify, sendBackpackItemNotify)
                newNoticeMap[uid.toLong()] = notice
            }

            sendGiftNotify?.comboFlag?.let { comboFlag ->
                val existingViews = findViewsForGift(comboFlag)
                if (existingViews.isNotEmpty()) {
                    existingViews.forEach { view ->
                        val existingNotice = view.playingNotice ?: return@forEach
                        val targetUid = existingNotice.toMember.uid
                        val newData = newNoticeMap[targetUid] ?: return@forEach
                        view.showNoticeDirectly(newData, effectCallback)
                        newNoticeMap.remove(targetUid)
                    }
                }

                // Example: a new combo of 3 with a queued notice at combo 5 leaves maxCombo at 5,
                // so each matching queued notice gets giftCount 5 plus the latest notify objects.
                var maxCombo = sendGiftNotify.combo
                val matchedPending = pendingNotices.filter {
                    it.sendGiftNotify?.comboFlag == comboFlag
                }

                if (matchedPending.isNotEmpty()) {
                    matchedPending.forEach { notice ->
                        if ((notice.sendGiftNotify?.combo ?: 0) > maxCombo)
                            maxCombo = notice.sendGiftNotify?.combo ?: 0
                    }
                    matchedPending.forEach { notice ->
                        val updatedNotice = notice.copy(
                            giftCount = maxCombo,
                            sendGiftNotify = sendGiftNotify,
                            sendBackpackItemNotify = sendBackpackItemNotify
                        )
                        pendingNotices[pendingNotices.indexOf(notice)] = updatedNotice
                        // A recipient already waiting in the queue is updated in place rather than
                        // queued twice.
                        newNoticeMap.remove(notice.toMember.uid)
                    }
                }

                if (newNoticeMap.isNotEmpty()) {
                    // Only recipients not merged into a view or a queued notice are appended.
                    pendingNotices.addAll(newNoticeMap.values)
                    fillChannels()
                }
            } ?: run {
                if (newNoticeMap.isNotEmpty()) {
                    pendingNotices.addAll(newNoticeMap.values)
                    fillChannels()
                }
            }
        } else {
            // Not laid out yet: run the same enqueue logic after the next layout pass.
            addOnLayoutChangeListener(object : OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removing the listener first makes the deferred enqueue run once, on the
                    // first layout change.
                    v.removeOnLayoutChangeListener(this)
                    membersByUid.putAll(toMemberList.associateBy { it.uid })
                    val newNoticeMap = mutableMapOf<Long, SendGiftNotice>()
                    sendGiftNotify?.toUidSet?.forEach { uid ->
                        val target = membersByUid[uid.toLong()] ?: return@forEach
                        val notice =
                            SendGiftNotice(giftIcon, giftCount, fromMember, target, sendGiftNotify, sendBackpackItemNotify)
                        newNoticeMap[uid.toLong()] = notice
                    }

                    sendGiftNotify?.comboFlag?.let { comboFlag ->
                        val existingViews = findViewsForGift(comboFlag)
                        if (existingViews.isNotEmpty()) {
                            existingViews.forEach { view ->
                                val existingNotice = view.playingNotice ?: return@forEach
                                val targetUid = existingNotice.toMember.uid
                                val newData = newNoticeMap[targetUid] ?: return@forEach
                                view.showNoticeDirectly(newData, effectCallback)
                                newNoticeMap.remove(targetUid)
                            }
                        }

                        var maxCombo = sendGiftNotify.combo
                        val matchedPending = pendingNotices.filter {
                            it.sendGiftNotify?.comboFlag == comboFlag
                        }

                        if (matchedPending.isNotEmpty()) {
                            matchedPending.forEach { notice ->
                                if ((notice.sendGiftNotify?.combo ?: 0) > maxCombo)
                                    maxCombo = notice.sendGiftNotify?.combo ?: 0
                            }
                            matchedPending.forEach { notice ->
                                val updatedNotice = notice.copy(
                                    giftCount = maxCombo,
                                    sendGiftNotify = sendGiftNotify,
                                    sendBackpackItemNotify = sendBackpackItemNotify
                                )
                                pendingNotices[pendingNotices.indexOf(notice)] = updatedNotice
                                newNoticeMap.remove(notice.toMember.uid)
                            }
                        }

                        if (newNoticeMap.isNotEmpty()) {
                            pendingNotices.addAll(newNoticeMap.values)
                            fillChannels()
                        }
                    } ?: run {
                        if (newNoticeMap.isNotEmpty()) {
                            pendingNotices.addAll(newNoticeMap.values)
                            fillChannels()
                        }
                    }
                }
            })
        }
    }

    /**
     * Success and error both free a channel and advance the queue; only success passes the key on
     * to the combo listener.
     */
    private val effectCallback = object : SendGiftNoticeEffectView.SendGiftNoticeCallback {
        override fun onSuccess(flag: String?) = tryShowNext(flag)
        override fun onError(code: Int) = tryShowNext()
    }

    /**
     * Counts each playing child's current height plus its top margin, using marginTopForFirst for
     * the first child and itemSpacing for the rest.
     */
    private fun getOccupiedHeight(): Float {
        var occupied = 0f
        children.forEachIndexed { index, child ->
            if ((child as? SendGiftNoticeEffectView)?.playing == true) {
                occupied += child.layoutParams.height + if (index == 0) marginTopForFirst else itemSpacing.toFloat()
            }
        }
        return occupied
    }

    private fun calculateMaxChannels(expectCount: Int): Int {
        // Adding itemSpacing back once balances the first item, which uses marginTopForFirst in
        // place of spacing, so each slot counts as itemHeight plus itemSpacing. Example: height
        // 500, margin 200, spacing 5, item 42 gives 305 / 47, so 6 channels.
        val totalAvailable = measuredHeight - marginTopForFirst + itemSpacing
        return calculateChannelCount(totalAvailable, (itemHeight + itemSpacing).toFloat(), expectCount)
    }

    private fun getFirstIdleView(): SendGiftNoticeEffectView? {
        // Returns null before the channel views are built, which makes tryShowNext stop early.
        if (!viewsInitialized) return null
        return children.filter { child ->
            (child as? SendGiftNoticeEffectView)?.playing == false
        }.firstOrNull() as? SendGiftNoticeEffectView
    }

    /**
     * The parameter shadows the companion itemHeight, so the check uses the height chosen for the
     * notice.
     */
    private fun hasRoomFor(itemHeight: Int): Boolean {
        val available = measuredHeight - getOccupiedHeight()
        return available >= itemHeight + itemSpacing
    }

    private fun findViewsForGift(giftKey: String): List<SendGiftNoticeEffectView> {
        return children.mapNotNull { child ->
            (child as? SendGiftNoticeEffectView)?.takeIf {
                it.playingNoticeKey == giftKey && it.leaving
            }
        }.toList()
    }

    private val membersByUid = hashMapOf<Long, UserInfo>()

    private fun isSvipNotice(notice: SendGiftNotice): Boolean {
        // A sender at SVIP level six or above gets the taller expandedItemHeight channel.
        return SvipUtils.isSvipSixLevelOrAbove(notice.fromMember.sVipLevel)
    }

    fun tryShowNext(key: String? = null) {
        if (!isLifecycleValid()) return
        val next = getFirstIdleView()
        // The listener is told on every call, including calls that then show nothing; it receives
        // false when there is no idle view.
        comboEffectListener?.onComboEffect(next?.leaving == true, key)
        if (next == null) return
        val notice = pendingNotices.peek() ?: return
        val expectedHeight = if (isSvipNotice(notice)) expandedItemHeight else itemHeight
        // When the head notice does not fit it stays queued, and nothing else is shown until
        // another callback or fill pass tries again.
        if (hasRoomFor(expectedHeight)) {
            pendingNotices.poll()
            // The height is set before play so the view is sized for this notice and
            // getOccupiedHeight counts it.
            next.layoutParams.apply {
                height = expectedHeight
                next.layoutParams = this
            }
            next.play(notice, effectCallback)
        }
    }

    private fun stopAllPlaying() {
        children.forEach { (it as? SendGiftNoticeEffectView)?.stop() }
    }

    // Keeps showing queued notices until a pass no longer shrinks the queue.
    private fun fillChannels() {
        var lastSize = pendingNotices.size
        // Example: with 3 queued and 5 channels, the first pass always tries; each pass that
        // leaves the queue shorter allows the next, and once one fails, the remaining passes do
        // nothing.
        repeat(channelCount) { index ->
            if (pendingNotices.isNotEmpty() && (pendingNotices.size != lastSize || index == 0)) {
                lastSize = pendingNotices.size
                tryShowNext()
            } else return@repeat
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // The work runs only once per reset of viewsInitialized, not on every layout pass.
        if (!viewsInitialized) {
            channelCount = calculateMaxChannels(expectChannelCount)
            rebuildChannelViews()
            viewsInitialized = true
            // This starts queued notices on every idle channel that has room.
            fillChannels()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // A new size can change how many channels fit, so the next layout pass rebuilds them.
        viewsInitialized = false
        requestLayout()
    }
}

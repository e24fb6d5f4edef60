/*
 * Turns a downward pull on a CoordinatorLayout's third child into a reveal of two views stacked
 * above it: child 0 (header), child 1 (second floor) and child 2 (first floor). While enabled and
 * not opened, every touch is intercepted and run through onTouchEvent. Moves shorter than
 * triggerDistance, and any gesture not yet marked as pulling by checkStartPulling or
 * onNestedScroll, are forwarded to the first floor with pointer bookkeeping. A longer pull
 * translates all three views through dragBy, and release then opens, refreshes or resets by the
 * header's translationY. onLayoutChild must run before any floor getter works, and status OPENING
 * or CLOSING makes touches and resets no-ops until the header animation ends.
 */
package com.lanlatix.weparty.widget.secondfloorview

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Interpolator
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.lanlatix.frame.util.DensityUtil
import activity.intToFloat

/**
 * The (Context, AttributeSet) constructor is the one CoordinatorLayout uses for behaviors declared
 * in layout XML; one instance holds all gesture state for its parent.
 */
class SecondFloorBehaviorKt(context: Context, attrs: AttributeSet) : CoordinatorLayout.Behavior<View>(context, attrs) {

    /**
     * SecondFloorView触发刷新的起始位置
     */
    private var refreshStartOffset = 110.intToFloat()
    /**
     * SecondFloorView 准备就绪的位置
     */
    private var preparedOffset = DensityUtil.getScreenHeight() * 0.3f
    /**
     * 拖动打开/关闭的阻尼系数
     */
    private var dragDamping = 0.9f
    /**
     * 开始拖动前需要越过的距离
     */
    var triggerDistance = 0f
        /**
         * Only this class can assign it, and the shown code never does, so at 0 any negative
         * dragOffset already counts as past the trigger and -triggerDistance works out to 0 in
         * every comparison.
         */
        private set

    /**
     * 复位动画的时长
     */
    private var resetDuration = 200L

    /**
     * 打开动画的时长
     */
    private var openDuration = 100L

    /**
     * 关闭动画的时长
     */
    private var closeDuration = 100L

    /**
     * 当前的状态，改变时通知 [statusListener]
     */
    private var status = SecondFloorStatus.STATE_NORMAL
        set(value) {
            // Assigning the current value is silent, so repeated STATE_DRAGGING assignments during
            // a drag notify the listener once.
            if (field != value) {
                field = value
                statusListener?.invoke(value)
            }
        }

    /**
     * 是否可用
     */
    private var enabled = false

    // 触发打开的触发条件
    private var openCondition: (() -> Boolean)? = null
    // 刷新回调
    private var onRefreshCallback: (() -> Unit)? = null

    // 开始打开时回调
    private var onOpenStartCallback: (() -> Unit)? = null

    // 开始关闭时回调
    private var onCloseStartCallback: (() -> Unit)? = null

    // 状态改变时回调
    private var statusListener: ((SecondFloorStatus) -> Unit)? = null

    /**
     * Captured in onLayoutChild; until then every floor getter throws IllegalStateException.
     */
    private var parentView: ViewGroup? = null

    /**
     * Null leaves ValueAnimator's default interpolator in animateTranslation.
     */
    private var openInterpolator: Interpolator? = null
    private var closeInterpolator: Interpolator? = null

    /**
     * 父布局变化时，把HeaderView和SecondFloorView依次排列在FirstFloorView之上
     */
    private val layoutChangeListener = View.OnLayoutChangeListener {
        // Runs after every layout pass of the parent, so the header and second floor are re-placed
        // relative to the first floor's current top each time.
        v: View,
        l: Int,
        t: Int,
        r: Int,
        b: Int,
        oldL: Int,
        oldT: Int,
        oldR: Int,
        oldB: Int ->
        // 获取SecondFloorView HeaderView 和 FirstFloorView
        val header = headerView
        val second = secondFloorView
        val first = firstFloorView
        // Higher translationZ draws on top, so the second floor covers the header, and both sit
        // above any child left at the default Z.
        header.translationZ = 99f
        second.translationZ = 999f

        // Example: first.top 0, header height 200 and second height 1000 give a header at -200..0
        // and a second floor at -1200..-200, both off-screen above the first floor until
        // translated down.
        val selfTop = first.top - header.height
        // 改变自身的位置
        header.layout(header.left, selfTop, header.right, first.top)
        second.layout(second.left, selfTop - second.height, second.right, selfTop)
    }

    /**
     * 用来记录是否添加过 layoutChangeListener
     */
    private var layoutListenerAdded = false

    /**
     * 最后一次接触屏幕的坐标
     */
    private var lastTouchY = 0f

    /**
     * 转发手指最后的坐标
     */
    private var pointerRawY = 0f
    /**
     * Despite the names these hold getX/getY of the forwarded pointer, not raw screen values;
     * forwardEvent uses them to place its synthetic events.
     */
    private var pointerRawX = 0f

    /**
     * 是否处于滑动中
     */
    private var isPulling = false

    /**
     * 累计的滑动偏移，下拉时为负值
     */
    private var dragOffset = 0f

    /**
     * 已计入拖动的、超出触发距离的累计值
     */
    private var accumulatedDelta = 0f

    /**
     * 是否触摸到了屏幕。在接收到DOWN事件后置为true。接收UP事件后置为 false
     */
    private var isTouchActive = false

    /**
     * 是否需要给 firstFloorView 补发一次重置事件
     */
    private var needsCancel = false

    /**
     * 接受滑动事件的 pointer Id
     */
    private var activePointerId = -1

    /**
     * 开始分发事件的 pointer Id，和 activePointId 可能会存在不同
     */
    private var forwardPointerId = -1

    /**
     * 未打开且可用时拦截事件，交由 onTouchEvent 处理
     */
    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: View, ev: MotionEvent): Boolean {

        // 如果没有打开并且处于 enable 的状态，则拦截事件
        return status != SecondFloorStatus.STATE_OPENED && enabled
    }

    /**
     * 记录父布局并注册布局变化监听，布局本身交由父布局处理
     */
    override fun onLayoutChild(parent: CoordinatorLayout, child: View, layoutDirection: Int): Boolean {
        // Keeps the first parent seen; the floor getters resolve children through it.
        if (parentView == null) {
            parentView = parent
        }
        // The flag keeps later layout passes from stacking duplicate listeners on the same parent.
        if (!layoutListenerAdded) {
            parent.addOnLayoutChangeListener(layoutChangeListener)
            layoutListenerAdded = true
        }
        // False lets CoordinatorLayout lay the child out normally; positioning is left to
        // layoutChangeListener.
        return false
    }

    /**
     * 处理滚动view已经滚到顶部但是仍然有向下的滑动剩余的情况
     */
    override fun onNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: View,
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int,
        consumed: IntArray
    ) {
        // Negative unconsumed dy means the scrolling child is already at its top while the finger
        // still moves down. Only a live touch that is not already pulling starts a pull, seeding
        // dragOffset with that amount, e.g. -12.
        if (dyUnconsumed < 0 && isTouchActive && !isPulling && dragOffset >= 0) {
            isPulling = true
            dragOffset = dyUnconsumed.toFloat() // 负值
        }
    }

    /**
     * 只关注 FirstFloorView 发起的嵌套滚动
     */
    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: View,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int
    ): Boolean {
        // Accepts nested scrolls only from the child at index 2, the first floor.
        return directTargetChild == coordinatorLayout.getChildAt(2)
    }

    //region 处理事件分发相关
    /**
     * ViewGroup的事件分发流程
     * 当接受到 parent 事件的时候执行
     */
    override fun onTouchEvent(parent: CoordinatorLayout, child: View, ev: MotionEvent): Boolean {
        // Returning false when disabled lets the parent's normal dispatch handle the event.
        if (!enabled) return false
        // 如果是编辑模式直接捕获拦截
        if (parent.isInEditMode) return true
        // 滚动动画过程中捕获触摸事件后直接返回
        if (isAnimating) return true

        // 在没有触摸激活状态下，除DOWN事件外的事件都直接消费
        if (!isTouchActive && ev.actionMasked != MotionEvent.ACTION_DOWN) {
            // Swallows stray non-DOWN events so the first floor never sees a MOVE or UP without a
            // preceding DOWN.
            return true
        }
        // 处理子组件请求不拦截的 CANCEL 事件
        val isDisallowInterceptCancel = (ev.action == MotionEvent.ACTION_CANCEL &&
                Thread.currentThread().stackTrace[4].methodName == "requestDisallowInterceptTouchEvent")

        // True means the behavior consumed the event and it is not forwarded to the first floor.
        val gestureHandled = when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                handleDown(ev)
                false // DOWN 永远不拦截
            }
            MotionEvent.ACTION_POINTER_DOWN -> handlePointerDown(ev)
            MotionEvent.ACTION_MOVE -> handleMove(ev)
            MotionEvent.ACTION_UP -> handleUp(ev)
            MotionEvent.ACTION_POINTER_UP -> handlePointerUp(ev)
            // Reaching here with CANCEL means isTouchActive is true because of the earlier return.
            // A CANCEL from a child's disallow-intercept request leaves the gesture running and
            // is not forwarded; any other CANCEL clears the gesture state, returns the floors and
            // is forwarded.
            MotionEvent.ACTION_CANCEL -> {
                if (!isDisallowInterceptCancel) {
                    isTouchActive = false
                    isPulling = false
                    dragOffset = 0f
                    accumulatedDelta = 0f
                    activePointerId = -1
                    resetPosition()
                }
                false
            }
            else -> false
        }

        // 如果手势被处理或 CANCEL 不能被拦截，直接返回 true
        if (gestureHandled || isDisallowInterceptCancel) return true

        // 否则将事件传递给 firstFloorView
        return dispatchToFirstFloor(ev)
    }

    /**
     * 将事件分发给 firstFloorView
     */
    private fun dispatchToFirstFloor(event: MotionEvent): Boolean {

        // 双指上下切换的时候手指抬起后不会给 firstFloorView 发送 up 事件。
        // 此时需要补发一个 POINTER_DOWN 事件将 firstFloorView 的状态重置
        if (needsCancel) {
            // needsCancel is raised in handleMove when a drag first crosses the trigger, and is
            // cleared on the next forwarded event whether or not a reset is sent.
            needsCancel = false
            // A reset is needed when no forward pointer is recorded or it is absent from this
            // event, for example after the finger that started forwarding has lifted.
            val needsReset = forwardPointerId == -1 || event.findPointerIndex(forwardPointerId) == -1
            // 当前事件为 up 且需要重置时
            // 或者当前事件为 move 且需要重置时
            // 或者当前的 forwardPointerId 等于 activePointerId 且只有一根手指
            if ((event.action == MotionEvent.ACTION_UP && needsReset) ||
                (event.action == MotionEvent.ACTION_MOVE && needsReset) ||
                (forwardPointerId == activePointerId && event.pointerCount == 1)
            ) {
                // The copy, relabelled POINTER_DOWN, reaches the first floor before the real event
                // so it re-baselines its gesture instead of jumping by the distance travelled
                // during the drag.
                val canceledEvent = MotionEvent.obtain(event).apply {
                    action = MotionEvent.ACTION_POINTER_DOWN
                }
                firstFloorView.dispatchTouchEvent(canceledEvent)
                // The obtained copy belongs to this method and is returned to the pool once
                // dispatched.
                canceledEvent.recycle()
            }
        }
        // 更新最后坐标
        updateLastPosition(event)
        // The first floor's dispatch result becomes onTouchEvent's return value.
        return firstFloorView.dispatchTouchEvent(event)
    }

    /**
     * 处理 ACTION_DOWN 事件
     */
    private fun handleDown(event: MotionEvent) {
        // 第一次判定下交由第一根手指接管
        activePointerId = event.getPointerId(0)
        // This checks the previous gesture's dragOffset, before the reset below; once past the
        // trigger the first floor keeps following the old forwarded finger.
        if (dragOffset >= -triggerDistance) {
            // 如果尚未越过触发距离，转发手指也切换为该手指
            forwardPointerId = activePointerId
        }

        // A new gesture starts with no offset and no accumulated overshoot.
        isTouchActive = true
        dragOffset = 0f
        accumulatedDelta = 0f

        // Sets lastTouchY from pointer 0 so the first MOVE computes its delta from the DOWN
        // position.
        updateLastY(event)
    }

    /**
     * 处理 ACTION_POINTER_DOWN 事件（多指触摸）
     */
    private fun handlePointerDown(event: MotionEvent): Boolean {

        // 当手指数目超过 1 时
        activePointerId = event.getPointerId(event.actionIndex)
        if (dragOffset >= -triggerDistance) {
            // 如果尚未越过触发距离，转发手指也切换为该手指
            forwardPointerId = activePointerId
        }
        updateLastY(event)

        // A second finger is consumed only during a drag past the trigger; otherwise the
        // POINTER_DOWN goes on to the first floor.
        return isPulling && dragOffset < -triggerDistance
    }

    /**
     * 处理 ACTION_MOVE 事件
     */
    private fun handleMove(event: MotionEvent): Boolean {
        // Stays false unless the drag moves the floors, so the MOVE is then forwarded.
        var consumed = false
        if (isPulling) {
            // 防止没有记录触摸点
            if (activePointerId == -1) {
                // For MOVE events actionIndex is 0, so this falls back to the first pointer.
                activePointerId = event.getPointerId(event.actionIndex)
            }
            // 更新滑动偏移量
            val deltaY = event.getY(findPointerIndexSafe(event, activePointerId)) - lastTouchY
            // A finger moving down gives positive deltaY and lowers dragOffset; lastTouchY 100 and
            // a current Y of 130 take dragOffset from 0 to -30.
            dragOffset -= deltaY

            // The branches are checked in order, so the third branch runs only when this move ends
            // in [-triggerDistance, 0] but the previous offset was past the trigger.
            when {
                // 滑回了起点之上，重置dragOffset为0，代表滑动没有开始
                dragOffset > 0 -> {
                    // Pulling back above the start ends the pull; checkStartPulling or
                    // onNestedScroll must set isPulling again before further moves drag.
                    isPulling = false
                    dragOffset = 0f
                    accumulatedDelta = 0f
                    status = SecondFloorStatus.STATE_NORMAL
                }
                // 下拉已越过触发距离，执行拖动
                dragOffset < -triggerDistance -> {
                    // actualDelta is the overshoot added by this move alone. With triggerDistance
                    // 0: dragOffset -30 and accumulatedDelta 0 give 30; a later dragOffset of -45
                    // gives 45 - 30 = 15.
                    val maxDrag = -triggerDistance
                    val actualDelta = (maxDrag - dragOffset) - accumulatedDelta

                    // 刚越过临界值的一瞬间截断 firstFloorView 的事件
                    if (dragOffset + deltaY >= -triggerDistance) {
                        // Flags dispatchToFirstFloor to send a reset on the next forwarded event,
                        // since moves past the trigger are not forwarded.
                        needsCancel = true
                        // 将越过触发距离的部分补偿到转发给 firstFloorView 的事件中
                        val needAddEventDis = maxDrag - dragOffset
                        // The crossing move is forwarded once, shifted back by the overshoot, so
                        // the first floor sees the finger stop at the trigger point; an overshoot
                        // of 30 moves the forwarded Y from 430 to 400.
                        dispatchDragEvent(event, needAddEventDis)
                    }
                    // Records total overshoot so the next move's actualDelta counts only new
                    // distance.
                    accumulatedDelta = maxDrag - dragOffset
                    // 按本次新增的超出距离拖动
                    dragBy(actualDelta * dragDamping)

                    // Marks the MOVE consumed so it is not forwarded while the floors are dragged.
                    consumed = true
                }
                // 前一次已越过触发距离，这次的滑动使其回到了触发距离以内
                dragOffset + deltaY < -triggerDistance -> {
                    // 只有一根手指时，把偏移对齐到触发距离
                    if (event.pointerCount == 1) {
                        // With one finger dragOffset is pinned to -triggerDistance.
                        dragOffset += -triggerDistance - dragOffset
                    }
                    // 重置累计值
                    setFloorTranslation(0f)
                    accumulatedDelta = 0f
                    status = SecondFloorStatus.STATE_DRAGGING
                }
            }
        }

        // 更新滑动的末尾记录
        updateLastY(event)
        // When no drag branch consumed the move, onTouchEvent forwards it through
        // dispatchToFirstFloor.
        return consumed // 未处理时事件正常传给 firstFloorView
    }

    /**
     * 处理 ACTION_UP 事件
     */
    private fun handleUp(event: MotionEvent): Boolean {
        // 告示外部该事件是否已处理
        var consumed = true

        // Clears pointer tracking so the next DOWN picks a fresh active pointer.
        activePointerId = -1
        lastTouchY = 0f

        // 只有在这次滑动中才会进入
        if (isTouchActive) {
            // 只有在此次滑动中越过触发点,才需要决定，是要准备打开还是拖动回滚
            if (isPulling && dragOffset < -triggerDistance) {
                // 大于触发打开距离，则执行打开
                if (headerView.translationY >= preparedOffset) {
                    // Reaching preparedOffset, e.g. 600 when the screen-height value is 2000,
                    // opens the floors. The UP stays consumed here because open forwards a copy of
                    // it after the animation.
                    tryOpen(event)
                } else {
                    // 如果大于可以触发刷新的距离，则执行触发刷新的回调
                    if (headerView.translationY >= refreshStartOffset) {
                        // A release between refreshStartOffset and preparedOffset fires the
                        // refresh callback before the floors animate back.
                        onRefreshCallback?.invoke()
                    }
                    // 直接打回原样
                    resetPosition()
                    // 未打开时，该事件继续交给 firstFloorView
                    consumed = false
                }
            } else {
                // Without a drag past the trigger the UP goes to the first floor untouched.
                consumed = false
            }

            // Clears the gesture so a later nested scroll or checkStartPulling can start a new
            // pull.
            dragOffset = 0f
            accumulatedDelta = 0f
            isPulling = false
            isTouchActive = false
        }
        return consumed
    }

    /**
     * 处理 ACTION_POINTER_UP 事件（多指触摸）
     */
    private fun handlePointerUp(event: MotionEvent): Boolean {
        // 首先更新激活的手指
        updateActivePointer(event)
        // A lifted finger is consumed only during a drag past the trigger; otherwise the first
        // floor sees the POINTER_UP.
        return isPulling && dragOffset < -triggerDistance // 越过触发距离的拖动中才属于已处理
    }

    /**
     * 判断 [pointerId]，是否有效，无效时返回值为 0
     */
    private fun findPointerIndexSafe(event: MotionEvent, pointerId: Int): Int {
        // Maps a missing pointer to index 0 so getX/getY are not called with -1.
        val index = event.findPointerIndex(pointerId)
        return if (index == -1) 0 else index
    }

    /**
     * 更新滑动的末尾的位置
     */
    private fun updateLastY(event: MotionEvent) {
        // No active pointer leaves lastTouchY at 0, as after UP.
        lastTouchY = if (activePointerId == -1) {
            0f
        } else {
            val activePointerIndex = findPointerIndexSafe(event, activePointerId)
            event.getY(activePointerIndex)
        }
    }

    //endregion

    /**
     * 尝试打开抽屉。如果在动画中则忽略。
     * [event] 用于分发状态
     */
    private fun tryOpen(event: MotionEvent) {
        // Touch-driven opens are dropped while another open or close is animating.
        if (!isAnimating) {
            open(event, true)
        }
    }

    /**
     * 让SecondFloorView和FirstFloorView向上打开
     * @param event 事件，open 结束之后将该事件转发给 firstFloorView。事件只有在 Touch 事件中调用 open 时才会带
     * @param dispatchEvent 事件是否需要转发给 firstFloorView。
     */
    fun open(event: MotionEvent?, dispatchEvent: Boolean) {
        // 判断是否满足打开条件
        if (openCondition?.invoke() != false) {
            // STATE_OPENING makes isAnimating true, which blocks touch handling, resetPosition and
            // close until the header animation ends. A null openCondition counts as allowed
            // because null != false.
            status = SecondFloorStatus.STATE_OPENING
            // 滑动之前先获取这几个View
            val header = headerView
            val second = secondFloorView
            val first = firstFloorView
            // Every translation target derives from the first floor's height: the header and first
            // floor move by it and the second floor by it plus the header height, so the second
            // floor's bottom lands on the first floor's original bottom; the first floor's
            // animation takes half of openDuration, 50 ms at 100.
            val firstFloorHeight = first.height.toFloat()
            // 复制一份事件，动画结束后再使用
            val savedEvent = if (dispatchEvent && event != null) MotionEvent.obtain(event) else null
            // HeaderView 滑出
            animateTranslation(header, firstFloorHeight, openDuration, openInterpolator, object : AnimatorListenerAdapter() {

                override fun onAnimationEnd(animation: Animator) {
                    // Only the header's animation carries a listener, so the OPENED state follows
                    // the header alone.
                    status = SecondFloorStatus.STATE_OPENED
                    // 打开后把事件转发给 firstFloorView
                    if (savedEvent != null) {
                        // Sends a MOVE and an UP to the first floor so its gesture, cut off at the
                        // trigger, ends cleanly.
                        forwardEvent(first, -triggerDistance, savedEvent)
                        // The copy was obtained above and is released once forwarded.
                        savedEvent.recycle()
                    }
                }

            })

            // SecondFloorView 跟随滑出
            animateTranslation(second, firstFloorHeight + header.height, openDuration, openInterpolator, null)
            // FirstFloorView 以一半的时长滑出
            animateTranslation(first, firstFloorHeight, openDuration / 2, openInterpolator, null)
            // 触发 - 开始回调
            onOpenStartCallback?.invoke()
        } else {
            // 不满足打开条件直接就回去
            resetPosition()
            // When opening is refused the floors return and the original event still reaches the
            // first floor.
            event?.let {
                dispatchToFirstFloor(it)
            }
        }
    }

    /**
     * 已经打开或者准备打开
     */
    private fun isOpenedOrOpening() = status == SecondFloorStatus.STATE_OPENED || status == SecondFloorStatus.STATE_OPENING

    /**
     * 关闭抽屉。如果在动画中则忽略
     */
    fun close() {
        // OPENING already counts as animating, so in practice this proceeds only from
        // STATE_OPENED.
        if (!isAnimating && isOpenedOrOpening()) {
            if (status == SecondFloorStatus.STATE_NORMAL) return

            // STATE_CLOSING blocks touches and other animations until the header animation returns
            // the state to NORMAL.
            status = SecondFloorStatus.STATE_CLOSING

            // All three views animate back to translationY 0, with the header's listener restoring
            // STATE_NORMAL.
            animateTranslation(headerView, 0f, closeDuration, closeInterpolator, object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // 一轮结束 ，设置状态到标准状态
                    status = SecondFloorStatus.STATE_NORMAL
                }
            })

            animateTranslation(secondFloorView, 0f, closeDuration, closeInterpolator, null)

            animateTranslation(firstFloorView, 0f, closeDuration, closeInterpolator, null)
            // 触发 - 开始回调
            onCloseStartCallback?.invoke()
        }
    }

    /**
     * 重置 [headerView] 的位置为初始位置
     * 如果正处于动画中则不会执行重置。
     */
    private fun resetPosition() {
        // 不在动画中才生效
        if (isAnimating) return

        // Animates from the header's current translation to 0 through setFloorTranslation, so the
        // first floor keeps moving at half speed as during the drag.
        ValueAnimator.ofFloat(headerView.translationY, 0f).apply {
            addUpdateListener { setFloorTranslation(it.animatedValue as Float) }
            duration = resetDuration
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                // Setting NORMAL here also ends REFRESH or PREPARED states left by the drag.
                override fun onAnimationEnd(animation: Animator) {
                    // 一轮结束 ，设置状态到标准状态
                    status = SecondFloorStatus.STATE_NORMAL
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            // Not tracked anywhere, so a later drag can write translations while this animator
            // still runs.
            start()
        }
    }

    /**
     * 按 [dragDiff] 拖动 [headerView]，并更新状态和 [secondFloorView]、[firstFloorView] 的偏移
     */
    private fun dragBy(dragDiff: Float) {
        // 滑动之前先获取当前 headerView 的偏移和高度
        val headerViewTranslationY = headerView.translationY
        // Both values are read before translating, so the status below reflects the projected
        // position.
        val headerViewHeight = headerView.height
        // 正在刷新中
        status = when {
            // The inclusive range wins first, so a position exactly at preparedOffset reports
            // REFRESH rather than PREPARED.
            headerViewTranslationY + dragDiff in refreshStartOffset..preparedOffset -> {
                SecondFloorStatus.STATE_REFRESH
            }
            // 已到准备打开的位置
            headerViewTranslationY + dragDiff >= preparedOffset -> {
                // Positions below refreshStartOffset, including negative ones, fall through to
                // DRAGGING.
                SecondFloorStatus.STATE_PREPARED
            }
            else -> {
                // 滑动中的状态
                SecondFloorStatus.STATE_DRAGGING
            }
        }

        // 如果未抵达 headerView 的高度
        if (headerViewTranslationY + dragDiff < headerViewHeight) {
            // Under the header height the floors move by the diff. Otherwise the excess is given
            // back: header height 300, translation 290 and diff 20 leave beyond 10, added to
            // dragOffset and taken off accumulatedDelta, and the floors stop at 300.
            translateBy(dragDiff)
            // 如果滑动后回到了起点之上
            if (headerView.translationY <= 0) {
                // 把超出起点的部分计回 dragOffset，并复位
                dragOffset -= headerView.translationY / dragDamping
                // Overshoot above the rest position is undone in finger units by dividing by the
                // damping; a translation of -9 raises dragOffset by 10.
                setFloorTranslation(0f)
            }
        } else {
            // 滑动了beyond 的距离
            val beyond = headerViewTranslationY + dragDiff - headerViewHeight

            // 超出 headerView 高度的部分不再拖动，从累计值中扣除
            dragOffset += beyond
            // 更新累计值
            accumulatedDelta -= beyond
            // 停在 headerView 的高度
            setFloorTranslation(headerViewHeight.toFloat())
        }
    }

    /**
     * Ties this child's layout to the first floor at index 2, so CoordinatorLayout orders their
     * layout and reports that child's changes to this behavior.
     */
    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View) =
        dependency == parent.getChildAt(2)

    //region 布局相关方法
    /**
     * 获取指定位置的指定的Floor
     */
    private fun getFloorView(containIndex: Int, message: String): View {
        // Throws until onLayoutChild has recorded the parent.
        val parent = parentView
            ?: throw IllegalStateException("SecondFloorBehavior not initialized! Need view：${containIndex}")
        // The floors are resolved by index on each access, so reordering the parent's children
        // changes which view plays each role.
        val child = parent.getChildAt(containIndex)
        if (!parent.isInEditMode && child == null) {
            throw IllegalStateException(message)
        }
        return child ?: throw IllegalStateException(message)
    }

    /**
     * 获取SecondFloorView，前提：你的CoordinatorLayout有两个以上的childView
     */
    private val secondFloorView: View
        get() = getFloorView(1, "SecondFloorView not found! Does your CoordinatorLayout have more than 2 child?")

    /**
     * 获取HeaderView，前提：你的CoordinatorLayout有一个以上的childView
     */
    private val headerView: View
        get() = getFloorView(0, "HeaderView not found! Does your CoordinatorLayout have more than 1 child?")

    /**
     * 获取FirstFloorView，前提：你的CoordinatorLayout有三个childView
     */
    private val firstFloorView: View
        get() = getFloorView(2, "FirstFloorView not found! Does your CoordinatorLayout have more than 3 child?")

    /**
     * 是否在动画中
     */
    private val isAnimating get() = status == SecondFloorStatus.STATE_OPENING || status == SecondFloorStatus.STATE_CLOSING

    //endregion

    //region 一系列动画方法

    /**
     * 将 [view] 的 translationY 以动画移动到 [endTranslationY]，[interpolator] 与 [listener] 都是可选的
     */
    private fun animateTranslation(
        view: View,
        endTranslationY: Float,
        duration: Long,
        interpolator: Interpolator?,
        listener: Animator.AnimatorListener?
    ) {
        // Starts from the view's current translation, so an animation begun mid-drag continues
        // from where the view is.
        ValueAnimator.ofFloat(view.translationY, endTranslationY).apply {
            this.duration = duration
            interpolator?.let {
                this.interpolator = interpolator
            }
            addUpdateListener { animation ->
                view.translationY = animation.animatedValue as Float
            }
            // Only callers that pass a listener learn when the animation ends.
            listener?.let {
                addListener(it)
            }
            start()
        }
    }

    /**
     * 同时滑动firstFloorView，secondFloorView, headerView
     */
    private fun setFloorTranslation(value: Float) {
        val header = headerView
        val second = secondFloorView
        // The first floor moves half as far as the others; a value of 200 puts the header and
        // second floor at 200 and the first floor at 100.
        firstFloorView.translationY = value / 2
        header.translationY = value
        second.translationY = value
    }

    /**
     * 同时滑动firstFloorView，secondFloorView, headerView,在原始的 translationY 上叠加一个偏移量
     */
    private fun translateBy(dragDiff: Float) {
        // The header's translation is the reference for all three views.
        setFloorTranslation(headerView.translationY + dragDiff)
    }
    //endregion

    //region Setter、Getter
    fun setOpenCondition(condition: () -> Boolean) {
        // Checked in open; returning false makes open reset the floors instead.
        openCondition = condition
    }

    /**
     * 刷新回调
     */
    fun setOnRefreshCallback(callback: () -> Unit) {
        onRefreshCallback = callback
    }

    /**
     * 开始打开回调
     */
    fun setOnOpenStartCallback(callback: () -> Unit) {
        onOpenStartCallback = callback
    }

    /**
     * 状态回调
     */
    internal fun setStatusListener(callback: (SecondFloorStatus) -> Unit) {
        // Called on every real status change, from the status setter.
        statusListener = callback
    }

    /**
     * 是否可用
     */
    fun setEnabled(enable: Boolean) {
        // When false, onInterceptTouchEvent and onTouchEvent both return false, so touches pass to
        // the children.
        enabled = enable
    }

    /**
     * 触摸中且尚未滑动时，若 [canPull] 为 true 则开始下拉
     */
    fun checkStartPulling(canPull: Boolean) {
        // Starts a pull only during a touch that has not yet moved the offset; handleMove ignores
        // movement until isPulling is set here or in onNestedScroll.
        if (canPull && !isPulling && dragOffset == 0f && isTouchActive) {
            isPulling = true
        }
    }
    //endregion

    /**
     * 向 [view] 补发一次 move 事件和 up 事件，位置基于转发手指最后的坐标并叠加 [additionOffsetY]
     */
    private fun forwardEvent(view: View, additionOffsetY: Float, event: MotionEvent) {
        // 转为原始事件的起始数据
        val nowX = event.rawX
        // Raw coordinates serve only as the base that offsetLocation later cancels out.
        val nowY = event.rawY
        // 构建 move 事件
        val downEvent: MotionEvent = obtainPointerEvent(event, forwardPointerId, MotionEvent.ACTION_MOVE, nowX, nowY + additionOffsetY)
        // 偏移到转发手指最后的位置
        downEvent.offsetLocation(pointerRawX - nowX, pointerRawY - nowY)
        // After the offset the MOVE sits at the last forwarded position plus additionOffsetY, e.g.
        // 400 + (-triggerDistance).
        view.dispatchTouchEvent(downEvent)
        // 构建 up 事件
        downEvent.action = MotionEvent.ACTION_UP
        // The same event, relabelled UP, ends the first floor's gesture at that position.
        view.dispatchTouchEvent(downEvent)
        // The event was obtained in obtainPointerEvent and is released after both dispatches.
        downEvent.recycle()
    }

    /**
     * 分发拖动时的事件，这里主要更新下位置。保证分发时的位置偏移不会受到原位置的影响
     */
    private fun dispatchDragEvent(event: MotionEvent, additionOffsetY: Float) {
        // Raw values are only a base; offsetLocation below replaces them with local coordinates.
        val nowX = event.rawX
        val nowY = event.rawY

        // 创建新的事件
        val newEvent: MotionEvent = obtainPointerEvent(event, forwardPointerId, event.action, nowX, nowY - additionOffsetY)

        // 找到用于拖动的点的偏移
        val index = findPointerIndexSafe(event, forwardPointerId)
        val movedX = event.getX(index)
        val movedY = event.getY(index)

        // 换算为相对于原事件所在 View 的坐标
        newEvent.offsetLocation(movedX - nowX, movedY - nowY)

        // 更新位置
        pointerRawX = movedX
        // Later forwarded events and forwardEvent start from this recorded position.
        pointerRawY = movedY

        // The result is ignored; handleMove marks the MOVE consumed either way.
        firstFloorView.dispatchTouchEvent(newEvent)
        newEvent.recycle()
    }

    /**
     * 更新转发手指最后的触摸点
     */
    private fun updateLastPosition(event: MotionEvent) {
        // 正常转发下更新转发位置
        val index = findPointerIndexSafe(event, forwardPointerId)
        // Keeps the last forwarded position current so forwardEvent can place its events there.
        pointerRawY = event.getY(index)
        pointerRawX = event.getX(index)
    }

    /**
     * 更新当前的激活指针，[event] 是一个 POINTER_UP 事件
     */
    private fun updateActivePointer(event: MotionEvent) {
        // Lifting a finger other than the active one changes nothing.
        val actionIndex = event.actionIndex
        // 如果抬起的是当前激活的手指
        if (event.getPointerId(actionIndex) == activePointerId) {
            // 只支持两个手指之间的切换，当前抬起的为 actionIndex，则另外一个手指为新的激活手指
            val otherPointerIndex = if (actionIndex == 0) 1 else 0
            // Only indices 0 and 1 are considered, so with three fingers the third is never
            // chosen.
            val newActivePointerId = event.getPointerId(otherPointerIndex)
            activePointerId = newActivePointerId
            // 如果尚未越过触发距离，则更新新的手指为转发的 pointerId
            if (dragOffset >= -triggerDistance) {
                // Past the trigger the forwarded pointer stays on the lifted finger, and
                // dispatchToFirstFloor later resets the first floor.
                forwardPointerId = activePointerId
            }
            // 更新新的激活手指的位置
            lastTouchY = event.getY(otherPointerIndex)
        }
    }

    /**
     * 以 [event] 为模板构建只有一个手指的事件
     */
    private fun obtainPointerEvent(event: MotionEvent, pointerId: Int, action: Int, newRawX: Float, newRawY: Float): MotionEvent {
        // 创建新的事件
        val downEvent = MotionEvent.obtain(
            event.downTime,
            SystemClock.uptimeMillis(),
            action,
            1,
            arrayOf(
                MotionEvent.PointerProperties().apply { id = pointerId }
            ),
            arrayOf(
                MotionEvent.PointerCoords().apply {
                    // The pressure, size, tool and touch values come from the template's first
                    // pointer, since the getters without an index read pointer 0.
                    x = newRawX
                    y = newRawY
                    pressure = event.pressure
                    size = event.size
                    orientation = event.orientation
                    toolMajor = event.toolMajor
                    toolMinor = event.toolMinor
                    touchMajor = event.touchMajor
                    touchMinor = event.touchMinor
                }
            ),
            event.metaState, event.buttonState, event.xPrecision, event.yPrecision, event.deviceId, event.edgeFlags, event.source, event.flags
        )
        // Keeping the template's downTime lets the receiver treat the synthetic event as part of
        // the same gesture; the caller must recycle it.
        return downEvent
    }

    companion object
}

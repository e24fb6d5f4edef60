/*
 * Provides an abstract WebView base that applies fixed settings, installs a JavaScript bridge and
 * the shared web and chrome clients, clips drawing to a rounded rectangle, and handles vertical
 * touch scrolling itself so it can act as a nested-scrolling child. Each constructor runs
 * initWebView, which sets up scrolling state, then settings, then the subclass's bridge, then the
 * clients. Touch events pass through onInterceptTouchEvent and onTouchEvent. These track the
 * active pointer and lastY, offer each move to a nested parent before and after scrolling this
 * view, and hand the release velocity to an OverScroller. computeScroll then drives that fling
 * frame by frame through the same pre-scroll, own-scroll and post-scroll sequence, using the
 * non-touch type. overScrollBy passes WebView's own scroll requests to overScrollInternal only
 * while no drag is in progress.
 */
package com.lanlatix.frame.webview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.os.Build
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.ViewConfiguration
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.OverScroller
import androidx.core.view.NestedScrollingChild3
import androidx.core.view.NestedScrollingChildHelper
import androidx.core.view.ViewCompat
import com.lanlatix.frame.util.DensityUtil
import com.talnero.easysdk.web.view.SPWebView
import debug.DebugHelper
import jsbridge.JsBridge
import kotlin.math.abs
import app.log.Logger3 as Logger
import message.NativeMessage
import webcallback.WebHostCallback
import webclient.CommonWebChromeClient
import webclient.CommonWebViewClient
import webclient.WebViewHost

/**
 * Subclasses must supply createJsBridge. It is called from this class's constructor, so it runs
 * before any subclass property initializers have run.
 */
abstract class BaseWebView : SPWebView, WebViewHost, NestedScrollingChild3 {

    /**
     * Only loadUrl(String) below writes this, so it stays null until that overload is called.
     */
    var loadUrl: String? = null
        private set
    /**
     * Set once by initJsBridge. While it is null, sendNativeMessage does nothing.
     */
    private var jsBridge: JsBridge? = null
    override var webViewCallback: WebHostCallback? = null
    /**
     * Exposes the concrete client instance that is also registered as the WebView's chrome client,
     * so changes made through this property affect the live client.
     */
    var commonWebChromeClient: CommonWebChromeClient? = null
        private set
    var commonWebViewClient: CommonWebViewClient? = null
        private set
    /**
     * Created first in initWebView. Every NestedScrollingChild3 override delegates to it.
     */
    private lateinit var childHelper: NestedScrollingChildHelper

    /**
     * Y of the tracked pointer at the last processed event. It is corrected by window offsets from
     * nested parents, so the next delta is measured against the view's current position.
     */
    private var lastY: Float = 0f
    /**
     * True once a move passes the touch slop, or when a fling is still running at touch-down. It
     * makes onInterceptTouchEvent claim moves and makes overScrollBy ignore WebView's own scroll
     * requests.
     */
    private var isBeingDragged = false
    private lateinit var scroller: OverScroller
    private var touchSlop: Int = 0
    /**
     * Lazily obtained. recycleVelocityTracker both recycles it and nulls it, so the next obtain
     * creates a fresh tracker.
     */
    private var velocityTracker: VelocityTracker? = null
    /**
     * Total distance nested parents have moved this view in the window during the current gesture.
     * It is added to a copy of each event so velocity is measured in stable coordinates, and it is
     * reset on ACTION_DOWN.
     */
    private var nestedYOffset = 0f
    private var maximumFlingVelocity = 0f
    private var minimumFlingVelocity = 0f
    /**
     * Scroller Y at the previous computeScroll frame. The per-frame delta is measured from it, so
     * it must equal scrollY when a fling starts.
     */
    private var lastScrollY: Int = 0
    /**
     * Eight values, one x/y pair per corner clockwise from top-left, in the layout
     * Path.addRoundRect expects.
     */
    private var radii: FloatArray = floatArrayOf(DEFAULT_RADIUS, DEFAULT_RADIUS, DEFAULT_RADIUS, DEFAULT_RADIUS, DEFAULT_RADIUS, DEFAULT_RADIUS, DEFAULT_RADIUS, DEFAULT_RADIUS)
    /**
     * Reused output arrays for nested-scroll calls. Index 1 of scrollConsumed is zeroed before the
     * calls whose result is read.
     */
    private val scrollOffset = IntArray(2)
    private val scrollConsumed = IntArray(2)

    /**
     * -1 means no pointer is tracked. It is set on down, replaced on pointer down or up, and
     * cleared on up or cancel.
     */
    private var activePointerId = -1

    constructor(context: Context) : super(context) {
        initWebView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initWebView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initWebView()
    }

    /**
     * Called once during construction. The returned bridge is registered under the name given by
     * its interfaceName().
     */
    protected abstract fun createJsBridge(): JsBridge

    private fun initJsBridge() {
        val bridge = createJsBridge()
        jsBridge = bridge
        // Page JavaScript sees the interface only on pages loaded after this call.
        addJavascriptInterface(bridge, bridge.interfaceName())
        onJsBridgeCreated(bridge)
    }

    /**
     * Hook called right after the bridge is registered and before the clients are installed. Like
     * createJsBridge, it runs during construction.
     */
    protected open fun onJsBridgeCreated(jsBridge: JsBridge) {}

    /**
     * initScrolling must come first because it creates childHelper, which the
     * isNestedScrollingEnabled setter inside it already uses.
     */
    private fun initWebView() {
        initScrolling()
        configureSettings()
        initJsBridge()
        setupWebViewClient()
        setupWebChromeClient()
    }

    private fun setupWebViewClient() {
        commonWebViewClient = CommonWebViewClient(this)
        // Registers the same instance the public property exposes.
        webViewClient = commonWebViewClient!!
    }

    private fun setupWebChromeClient() {
        commonWebChromeClient = CommonWebChromeClient(this)
        webChromeClient = commonWebChromeClient!!
    }

    private fun configureSettings() {
        settings.apply {
            // 支持js操作dom存储
            domStorageEnabled = true
            // 支持js运行
            javaScriptEnabled = true
            useWideViewPort = true
            defaultTextEncodingName = "utf-8"
            cacheMode = WebSettings.LOAD_DEFAULT
            // This mode only exists from Lollipop on. It lets the platform decide per resource
            // type whether http subresources load on https pages.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            }
            // webview调试相关
            if (DebugHelper.isDebuggable() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // This is a static switch, so it applies to every WebView in the process, not just
                // this one.
                WebView.setWebContentsDebuggingEnabled(true)
            }
            builtInZoomControls = false
            setSupportZoom(false)
            setSaveFormData(false)
            savePassword = false
            allowFileAccess = true
            useWideViewPort = true
            loadWithOverviewMode = true
            javaScriptCanOpenWindowsAutomatically = true
        }
    }

    /**
     * Forwards the message to the bridge. If no bridge exists, nothing happens.
     */
    open fun <T> sendNativeMessage(message: NativeMessage<T>) {
        jsBridge?.notifyNativeMessage(message)
    }

    /**
     * Records the URL before loading, so the property holds the latest request whether or not the
     * load later succeeds.
     */
    override fun loadUrl(url: String) {
        this.loadUrl = url
        super.loadUrl(url)
    }

    override fun shouldOverrideUrl(url: String) = false

    override val webView: WebView
        get() = this

    /**
     * Besides the platform cache, deletes two WebView database files by name. Any exception from
     * that step is logged and swallowed.
     */
    override fun clearCache(includeDiskFiles: Boolean) {
        super.clearCache(includeDiskFiles)
        try {
            context.deleteDatabase("webview.db")
            context.deleteDatabase("webviewCache.db")
        } catch (e: Exception) {
            Logger.e("tag_web_view", "clearCache, e:$e")
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Passes the page's originalUrl to the client, not the recorded loadUrl.
        commonWebViewClient?.onDetached(this, originalUrl)
    }

    // 初始化
    open fun initScrolling() {
        childHelper = NestedScrollingChildHelper(this)
        // With OVER_SCROLL_NEVER, overScrollInternal clamps both axes to the exact content range
        // unless a subclass changes the mode.
        overScrollMode = OVER_SCROLL_NEVER

        // Goes through the override below, so childHelper must already exist at this point.
        isNestedScrollingEnabled = true

        scroller = OverScroller(context)

        // 最小滑动距离
        val configuration = ViewConfiguration.get(context)
        touchSlop = configuration.scaledTouchSlop

        // 达到多少速率才允许fling
        minimumFlingVelocity = configuration.scaledMinimumFlingVelocity.toFloat()
        // 最大滑动速率
        maximumFlingVelocity = configuration.scaledMaximumFlingVelocity.toFloat()
    }

    /**
     * Creates a tracker only if none exists. An existing tracker keeps its samples.
     */
    open fun obtainVelocityTracker() {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain()
        }
    }

    /**
     * Ends only the touch-type nested scroll. A fling started just before keeps its non-touch
     * nested scroll running.
     */
    open fun endTouchDrag() {
        // Reset the drag state
        isBeingDragged = false
        recycleVelocityTracker()

        stopNestedScroll()
    }

    /**
     * A positive velocityY increases scrollY. The Y bounds are left open, so the scroller does not
     * stop at the content edge by itself. computeScroll stops it through overScrollInternal
     * clamping and abortFling.
     */
    open fun fling(velocityY: Int) {
        // 调用fling方法： 将初始速度传入  系统会根据速度和摩擦力去计算每一次的偏移量 详情 fling 方法
        scroller.fling(scrollX, scrollY, 0, velocityY, 0, 0, Integer.MIN_VALUE, Integer.MAX_VALUE, 0, height / 2)
        updateScrollState(true)
    }

    /**
     * Unlike obtainVelocityTracker, this drops old samples so a new gesture starts fresh.
     */
    open fun resetVelocityTracker() {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain()
        } else {
            velocityTracker?.clear()
        }
    }

    /**
     * Follows the clamping of View.overScrollBy, but ignores isTouchEvent. When the vertical limit
     * is hit and no non-touch nested parent exists, it also starts a spring back toward
     * 0..getScrollRange(). The result is applied through onOverScrolled, and the return value says
     * whether either axis was clamped.
     */
    open fun overScrollInternal(
        deltaX: Int,
        deltaY: Int,
        scrollX: Int,
        scrollY: Int,
        scrollRangeX: Int,
        scrollRangeY: Int,
        maxOverScrollX: Int,
        maxOverScrollY: Int,
        isTouchEvent: Boolean
    ): Boolean {
        val overScrollMode = overScrollMode
        // Whether the content is larger than the viewport on each axis. This only matters in
        // OVER_SCROLL_IF_CONTENT_SCROLLS mode.
        val canScrollHorizontal = computeHorizontalScrollRange() > computeHorizontalScrollExtent()
        val canScrollVertical = computeVerticalScrollRange() > computeVerticalScrollExtent()
        val overScrollHorizontal = (overScrollMode == OVER_SCROLL_ALWAYS
                || overScrollMode == OVER_SCROLL_IF_CONTENT_SCROLLS && canScrollHorizontal)
        val overScrollVertical = (overScrollMode == OVER_SCROLL_ALWAYS
                || overScrollMode == OVER_SCROLL_IF_CONTENT_SCROLLS && canScrollVertical)

        var maxOverX = maxOverScrollX
        var newScrollX = scrollX + deltaX
        if (!overScrollHorizontal) {
            // If we don't want to allow overscrolling we just ignore this value.
            // It would have been properly clamped in the super method anyways
            maxOverX = 0
        }

        var maxOverY = maxOverScrollY
        var newScrollY = scrollY + deltaY
        if (!overScrollVertical) {
            // If we don't want to allow overscrolling we just ignore this value.
            // It would have been properly clamped in the super method anyways
            maxOverY = 0
        }

        // The allowed window on each axis is [-maxOver, range + maxOver]. With overscroll off, it
        // collapses to [0, range].
        val right = maxOverX + scrollRangeX
        val left = -maxOverX
        val bottom = maxOverY + scrollRangeY
        val top = -maxOverY

        var clampedX = false
        if (newScrollX > right) {
            newScrollX = right
            clampedX = true
        } else if (newScrollX < left) {
            newScrollX = left
            clampedX = true
        }

        var clampedY = false
        // Example: scrollY 900, deltaY 200 and range 1000 with maxOverY 0 give newScrollY 1100.
        // That is above bottom 1000, so it is clamped to 1000 and clampedY is true.
        if (newScrollY > bottom) {
            newScrollY = bottom
            clampedY = true
        } else if (newScrollY < top) {
            newScrollY = top
            clampedY = true
        }

        // When a non-touch parent is present, the leftover distance goes to that parent from
        // computeScroll instead of springing back.
        if (clampedY && !hasNestedScrollingParent(ViewCompat.TYPE_NON_TOUCH)) {
            scroller.springBack(newScrollX, newScrollY, 0, 0, 0, getScrollRange())
        }

        // Callers measure the distance consumed as the change in scrollY after this call.
        onOverScrolled(newScrollX, newScrollY, clampedX, clampedY)
        return clampedX || clampedY
    }

    /**
     * Handles ACTION_POINTER_UP. If the lifted finger was the tracked one, tracking moves to index
     * 1 or 0 and lastY jumps to that finger, so the next delta has no jump. Velocity samples are
     * cleared because they came from the old finger.
     */
    open fun onSecondaryPointerUp(ev: MotionEvent) {
        // Extracts the index of the lifted pointer from the packed action value.
        val pointerIndex = (ev.action and MotionEvent.ACTION_POINTER_INDEX_MASK) shr MotionEvent.ACTION_POINTER_INDEX_SHIFT
        val pointerId = ev.getPointerId(pointerIndex)
        if (pointerId == activePointerId) {
            // This was our active pointer going up. Choose a new
            // active pointer and adjust accordingly.
            val newPointerIndex = if (pointerIndex == 0) 1 else 0
            lastY = ev.getY(newPointerIndex)
            activePointerId = ev.getPointerId(newPointerIndex)
            velocityTracker?.clear()
        }
    }

    open fun recycleVelocityTracker() {
        velocityTracker?.recycle()
        velocityTracker = null
    }

    /**
     * start=true begins a non-touch vertical nested scroll for a fling. In both cases lastScrollY
     * is resynced to scrollY and a frame is requested so computeScroll runs.
     */
    open fun updateScrollState(start: Boolean) {
        if (start) {
            startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_NON_TOUCH)
        } else {
            stopNestedScroll(ViewCompat.TYPE_NON_TOUCH)
        }
        lastScrollY = scrollY
        ViewCompat.postInvalidateOnAnimation(this)
    }

    /**
     * Runs on each animation frame while the scroller is active. Each frame's delta goes first to
     * the parent, the rest scrolls this view, and whatever this view cannot take is offered to the
     * parent again. Any distance nobody takes ends the fling.
     */
    override fun computeScroll() {
        if (scroller.isFinished) {
            return
        }

        scroller.computeScrollOffset()
        // 获取当前滑动位置
        val currentY = scroller.currY
        // Example: if the scroller moves from 400 to 430, dY is 30, and a parent consuming 10 in
        // pre-scroll leaves 20 for this view.
        var dY = currentY - lastScrollY
        lastScrollY = currentY
        // fling滑动距离为循环
        scrollConsumed[1] = 0
        dispatchNestedPreScroll(
            0,
            dY,
            scrollConsumed,
            null,
            ViewCompat.TYPE_NON_TOUCH
        )
        dY -= scrollConsumed[1]

        if (dY != 0) {
            val oldY = scrollY
            val range = getScrollRange()
            // Zero overscroll here clamps the fling to [0, range], so it stops at the content
            // edge.
            overScrollInternal(0, dY, scrollX, scrollY, 0, range, 0, 0, false)
            val myConsumed = scrollY - oldY
            // Example: at the bottom edge with 20 left, this view might move only 5, so 15 is
            // passed on to the parent.
            val yUnconsumed = dY - myConsumed
            scrollConsumed[1] = 0
            dispatchNestedScroll(
                0, 0, 0,
                yUnconsumed, scrollOffset, ViewCompat.TYPE_NON_TOUCH, scrollConsumed
            )
            dY = yUnconsumed - scrollConsumed[1]
        }

        // Distance left after both parent passes means nothing can absorb more, so continuing the
        // fling would have no effect.
        if (dY != 0) {
            abortFling()
        }

        // 判断当前滑动位置是否为循环还是结束
        if (!scroller.isFinished) {
            ViewCompat.postInvalidateOnAnimation(this)
        }
    }

    /**
     * Serves as the upper scrollY limit for clamping and spring back. Subclasses can override it
     * to change that limit.
     */
    open fun getScrollRange(): Int {
        return computeVerticalScrollRange()
    }

    /**
     * Stops the scroller at its current position and ends the non-touch nested scroll, so the
     * parent stops receiving fling deltas.
     */
    open fun abortFling() {
        scroller.abortAnimation()
        stopNestedScroll(ViewCompat.TYPE_NON_TOUCH)
    }

    override fun onDraw(canvas: Canvas) {
        // The canvas is already translated by the scroll offset, so the clip is shifted by scrollX
        // and scrollY to keep the rounded corners fixed on screen while content scrolls.
        val offset = RectF(scrollX.toFloat(), scrollY.toFloat(), (scrollX + measuredWidth).toFloat(), (scrollY + measuredHeight).toFloat())
        //画一个路径，并把路径设置成圆角矩形，然后画布裁剪这个路径，
        val path = Path().apply {
            addRoundRect(offset, radii, Path.Direction.CW)
        }
        canvas.clipPath(path)
        super.onDraw(canvas)
    }

    /**
     * Decides whether this view takes the gesture from its children. Once a drag is active, every
     * move is claimed without further checks. Otherwise a move starts a drag only if it passes the
     * touch slop and this view is not already parent to a vertical nested scroll.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val action = ev.action
        if (action == MotionEvent.ACTION_MOVE && isBeingDragged) {
            return true
        }
        when (action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                lastY = ev.y
                activePointerId = ev.getPointerId(0)
                resetVelocityTracker()
                velocityTracker?.addMovement(ev)
                scroller.computeScrollOffset()
                // A fling still running at touch-down means the user caught it, which counts as
                // dragging right away.
                isBeingDragged = !scroller.isFinished
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL)
            }
            MotionEvent.ACTION_MOVE -> {
                activePointerId.let {
                    // Without a tracked pointer from a down event there is no reference Y to
                    // measure against.
                    if (it == -1) {
                        return isBeingDragged
                    }

                    val pointerIndex = ev.findPointerIndex(it)
                    if (pointerIndex == -1) {
                        Logger.e("tag_web_view", "Invalid pointerId:$it in onInterceptTouchEvent")
                        return isBeingDragged
                    }

                    val y = ev.getY(pointerIndex)
                    val deltaY = abs(y - lastY)
                    val nestedScrollAxes = nestedScrollAxes
                    // Example: with touchSlop 8, a finger moving from 100 to 112 gives deltaY 12,
                    // which starts a drag.
                    if (deltaY > touchSlop && nestedScrollAxes and ViewCompat.SCROLL_AXIS_VERTICAL == 0) {
                        isBeingDragged = true
                        lastY = y
                        obtainVelocityTracker()
                        velocityTracker?.addMovement(ev)
                        nestedYOffset = 0f
                        // Prevents ancestors from intercepting the rest of this gesture.
                        parent?.requestDisallowInterceptTouchEvent(true)
                    }
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                isBeingDragged = false
                activePointerId = -1
                recycleVelocityTracker()
                // springBack returns true when the position is outside [0, getScrollRange()] and
                // easing back has started, so a frame is needed.
                if (scroller.springBack(scrollX, scrollY, 0, 0, 0, getScrollRange())) {
                    ViewCompat.postInvalidateOnAnimation(this)
                }
                stopNestedScroll()
            }
            MotionEvent.ACTION_POINTER_UP -> onSecondaryPointerUp(ev)
        }

        return isBeingDragged
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // The copy, shifted by nestedYOffset, feeds the velocity tracker, while the WebView gets
        // the original coordinates. The copy is recycled on both return paths.
        val event = MotionEvent.obtain(ev)
        obtainVelocityTracker()
        val action = ev.actionMasked
        if (action == MotionEvent.ACTION_DOWN) {
            nestedYOffset = 0f
        }
        // Cancels out parent-caused movement of this view, so velocity is not skewed when the view
        // moves under the finger.
        event.offsetLocation(0f, nestedYOffset)
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                isBeingDragged = !scroller.isFinished
                if (isBeingDragged) {
                    // Disallow parent views from intercepting touch events,
                    // until we determine if we are scrolling.
                    parent?.requestDisallowInterceptTouchEvent(true)
                }

                // If this is a parent scroll animating,
                // then cancel it as we touched it.
                if (!scroller.isFinished) {
                    abortFling()
                }

                // Remember where the motion event started
                lastY = ev.y
                activePointerId = ev.getPointerId(0)
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_TOUCH)
            }
            MotionEvent.ACTION_MOVE -> {
                val activePointerIndex = ev.findPointerIndex(activePointerId)
                if (activePointerIndex == -1) {
                    Logger.e("tag_web_view", "Invalid pointerId:$activePointerId in onTouchEvent")
                    velocityTracker?.addMovement(event)
                    event.recycle()
                    return super.onTouchEvent(ev)
                }
                val y = ev.getY(activePointerIndex)
                // A positive deltaY means the finger moved up, so scrollY should grow.
                var deltaY = lastY - y
                if (dispatchNestedPreScroll(
                        0,
                        deltaY.toInt(),
                        scrollConsumed,
                        scrollOffset,
                        ViewCompat.TYPE_TOUCH
                    )
                ) {
                    // Example: a deltaY of 30 with the parent consuming 12 leaves 18 for this
                    // view.
                    deltaY -= scrollConsumed[1].toFloat()
                    nestedYOffset += scrollOffset[1].toFloat()
                }
                // The slop is subtracted on the first drag move so content does not jump. For
                // example, deltaY 20 with slop 8 scrolls 12.
                if (!isBeingDragged && abs(deltaY) > touchSlop) {
                    parent?.requestDisallowInterceptTouchEvent(true)
                    isBeingDragged = true
                    deltaY = if (deltaY > 0) {
                        deltaY - touchSlop
                    } else {
                        deltaY + touchSlop
                    }
                }
                if (isBeingDragged) {
                    // Scroll to follow the motion event
                    lastY = y - scrollOffset[1]
                    val oldY = scrollY
                    val range = getScrollRange()
                    // Zero overscroll stops the drag exactly at the edges. At an edge with no
                    // touch-type parent, the velocity samples are cleared so a release there
                    // starts from fresh samples.
                    if (overScrollInternal(
                            0,
                            deltaY.toInt(),
                            0,
                            oldY,
                            0,
                            range,
                            0,
                            0,
                            true
                        ) && !hasNestedScrollingParent(ViewCompat.TYPE_TOUCH)
                    ) {
                        velocityTracker?.clear()
                    }
                    // The distance this view actually moved. The remainder is offered to the
                    // parent, which may then move this view in the window.
                    val scrolledDeltaY = scrollY - oldY
                    val unconsumedY = deltaY - scrolledDeltaY
                    scrollConsumed[1] = 0
                    dispatchNestedScroll(
                        0, scrolledDeltaY, 0,
                        unconsumedY.toInt(), scrollOffset, ViewCompat.TYPE_TOUCH, scrollConsumed
                    )
                    // Repeats the window-shift correction, this time for movement caused by the
                    // post-scroll.
                    lastY -= scrollOffset[1]
                    nestedYOffset += scrollOffset[1].toFloat()
                }
            }
            MotionEvent.ACTION_UP -> {
                val velocityTracker = velocityTracker
                // Velocity is in pixels per second and capped at the system maximum. Its sign is
                // opposite to the scroll direction, so it is negated before use.
                velocityTracker?.computeCurrentVelocity(1000, maximumFlingVelocity)
                val initialVelocity =
                    velocityTracker?.getYVelocity(activePointerId) ?: 0f
                if (Math.abs(initialVelocity) > minimumFlingVelocity) {
                    // The parent gets the pre-fling first. Only if it does not consume it is the
                    // fling reported and run here.
                    if (!dispatchNestedPreFling(0f, -initialVelocity)) {
                        dispatchNestedFling(0f, -initialVelocity, true)
                        fling(-initialVelocity.toInt())
                    }
                } else {
                    // Too slow to fling, so the view only eases back if it is past an edge.
                    if (scroller.springBack(
                            scrollX,
                            scrollY,
                            0,
                            0,
                            0,
                            getScrollRange()
                        )
                    ) {
                        ViewCompat.postInvalidateOnAnimation(this)
                    }
                }
                activePointerId = -1
                endTouchDrag()
            }
            MotionEvent.ACTION_CANCEL -> {
                // A cancel that arrives before a drag starts leaves the position as it is.
                if (isBeingDragged) {
                    if (scroller.springBack(scrollX, scrollY, 0, 0, 0, getScrollRange())) {
                        ViewCompat.postInvalidateOnAnimation(this)
                    }
                }
                activePointerId = -1
                endTouchDrag()
            }
            // A newly pressed finger becomes the tracked one at once.
            MotionEvent.ACTION_POINTER_DOWN -> {
                val index = ev.actionIndex
                lastY = ev.getY(index)
                activePointerId = ev.getPointerId(index)
            }
            MotionEvent.ACTION_POINTER_UP -> {
                onSecondaryPointerUp(ev)
                // Resyncs lastY to whichever pointer is tracked after the lift.
                lastY = ev.getY(ev.findPointerIndex(activePointerId))
            }
        }
        // Down and move events are recorded here in shifted coordinates. After up or cancel the
        // tracker has already been recycled and nulled, so this call does nothing.
        velocityTracker?.addMovement(event)
        event.recycle()
        // The WebView still receives the original event on every path.
        return super.onTouchEvent(ev)
    }

    /**
     * Every nested-scrolling override delegates to childHelper. The overloads without a type
     * argument use TYPE_TOUCH.
     */
    override fun isNestedScrollingEnabled(): Boolean = childHelper.isNestedScrollingEnabled

    override fun setNestedScrollingEnabled(enabled: Boolean) {
        childHelper.isNestedScrollingEnabled = enabled
    }

    override fun hasNestedScrollingParent(): Boolean = hasNestedScrollingParent(ViewCompat.TYPE_TOUCH)

    override fun hasNestedScrollingParent(type: Int): Boolean = childHelper.hasNestedScrollingParent(type)

    /**
     * Returns the axes this view accepted as a nested-scrolling parent. onInterceptTouchEvent
     * checks this so it does not take gestures a descendant is already scrolling.
     */
    override fun getNestedScrollAxes(): Int = super.getNestedScrollAxes()

    override fun startNestedScroll(axes: Int): Boolean = startNestedScroll(axes, ViewCompat.TYPE_TOUCH)

    override fun startNestedScroll(axes: Int, type: Int): Boolean = childHelper.startNestedScroll(axes, type)

    override fun stopNestedScroll() { stopNestedScroll(ViewCompat.TYPE_TOUCH) }

    override fun stopNestedScroll(type: Int) { childHelper.stopNestedScroll(type) }

    override fun dispatchNestedPreScroll(
        dx: Int,
        dy: Int,
        consumed: IntArray?,
        offsetInWindow: IntArray?
    ): Boolean {
        return dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, ViewCompat.TYPE_TOUCH)
    }

    override fun dispatchNestedPreScroll(
        dx: Int,
        dy: Int,
        consumed: IntArray?,
        offsetInWindow: IntArray?,
        type: Int
    ): Boolean = childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type)

    override fun dispatchNestedScroll(
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        offsetInWindow: IntArray?
    ): Boolean {
        return dispatchNestedScroll(
            dxConsumed,
            dyConsumed,
            dxUnconsumed,
            dyUnconsumed,
            offsetInWindow,
            ViewCompat.TYPE_TOUCH
        )
    }

    override fun dispatchNestedScroll(
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        offsetInWindow: IntArray?,
        type: Int
    ): Boolean {
        return childHelper.dispatchNestedScroll(
            dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed,
            offsetInWindow, type
        )
    }

    /**
     * This variant adds the parent's consumption into consumed. computeScroll and onTouchEvent
     * zero index 1 before calling it and read it afterward.
     */
    override fun dispatchNestedScroll(
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        offsetInWindow: IntArray?,
        type: Int,
        consumed: IntArray
    ) {
        return childHelper.dispatchNestedScroll(
            dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed,
            offsetInWindow, type, consumed
        )
    }

    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float): Boolean {
        return childHelper.dispatchNestedPreFling(velocityX, velocityY)
    }

    override fun dispatchNestedFling(
        velocityX: Float,
        velocityY: Float,
        consumed: Boolean
    ): Boolean = childHelper.dispatchNestedFling(velocityX, velocityY, consumed)

    /**
     * While dragging, onTouchEvent moves the view itself, so WebView's own scroll requests are
     * dropped. Otherwise they pass through the same clamping. The method always reports clamped.
     */
    override fun overScrollBy(
        deltaX: Int,
        deltaY: Int,
        scrollX: Int,
        scrollY: Int,
        scrollRangeX: Int,
        scrollRangeY: Int,
        maxOverScrollX: Int,
        maxOverScrollY: Int,
        isTouchEvent: Boolean
    ): Boolean {
        if (!isBeingDragged) {
            overScrollInternal(
                deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX,
                maxOverScrollY, isTouchEvent
            )
        }
        return true
    }

    /**
     * A child asking to keep events discards this view's velocity samples. onTouchEvent obtains a
     * new tracker on its next event.
     */
    override fun requestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        if (disallowIntercept) {
            recycleVelocityTracker()
        }
        super.requestDisallowInterceptTouchEvent(disallowIntercept)
    }

    fun setRadius(radius: Float) {
        // Applies the same radius to all four corners on both axes. Nothing is invalidated, so the
        // change shows on the next draw.
        this.radii = floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius)
    }

    fun setRadius(top: Float, bottom: Float) {
        // The two top corners get top and the two bottom corners get bottom.
        this.radii = floatArrayOf(top, top, top, top, bottom, bottom, bottom, bottom)
    }

    fun setRadiusArray(radiusArray: Array<Float>) {
        // One value sets every corner and two values set top and bottom. Any other length leaves
        // the radii unchanged.
        when {
            radiusArray.isEmpty() -> return
            radiusArray.size == 1 -> {
                setRadius(radiusArray[0])
            }
            radiusArray.size == 2 -> {
                setRadius(radiusArray[0], radiusArray[1])
            }
        }
    }

    companion object {
        /**
         * Default corner radius, converted from dp through DensityUtil.
         */
        private val DEFAULT_RADIUS = DensityUtil.dp(0f).toFloat()
    }
}

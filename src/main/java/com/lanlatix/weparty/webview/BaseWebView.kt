/*
 * Base WebView that joins the nested-scrolling protocol as a vertical child, keeps a name-keyed
 * set of JavaScript bridges, and installs its own settings and clients when it is built. Every
 * constructor runs initViewState, which creates the scroller and nested-scroll helper before
 * anything uses them, then applies settings, registers the subclass's default bridge, and sets the
 * clients. Touch drags go from onTouchEvent through overScrollByInternal to the nested parent.
 * Flings run on an OverScroller stepped by computeScroll, and the nested parent gets the first
 * share of each step. Touch and fling code share lastMotionY, activePointerId, the velocity
 * tracker and the reused scrollConsumed/scrollOffset arrays.
 */
package com.lanlatix.weparty.webview

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.OverScroller
import androidx.annotation.RequiresApi
import androidx.core.view.NestedScrollingChild3
import androidx.core.view.NestedScrollingChildHelper
import androidx.core.view.ViewCompat
import webview.callback.WebViewCallback
import com.lanlatix.weparty.webview.jsnativemethod.registerAll
import com.talnero.easysdk.web.view.SPWebView
import app.common.data.AppBaseHolder
import app.webview.jsbridge.JsBridge
import kotlin.math.abs
import app.log.Logger3
import app.web.bridge.NativeMessage

/**
 * Subclasses supply the default bridge. They can hook onJsBridgeAdded and override most scrolling
 * steps, because those are open.
 */
abstract class BaseWebView : SPWebView, WebViewHost, NestedScrollingChild3 {

    /**
     * Last URL passed through this class's loadUrl(String). It stays unchanged when a load is
     * refused.
     */
    override var loadUrl: String? = null

    private var webViewCallback0: WebViewCallback? = null
    private var webViewClient: CommonWebViewClient? = null
    private var webChromeClient: WebViewChromeClient? = null

    /**
     * Scaled touch slop, read in initScroller. A drag starts only after the finger moves farther
     * than this.
     */
    private var touchSlop = 0
    private lateinit var childHelper: NestedScrollingChildHelper
    /**
     * Y of the active pointer at the last handled event. Deltas are measured as lastMotionY minus
     * the new y, so moving the finger upward gives a positive delta.
     */
    private var lastMotionY = 0f
    private var isBeingDragged = false
    private var velocityTracker: VelocityTracker? = null
    /**
     * Total window shift reported by nested parents during the current gesture. Each copied event
     * is moved by this amount before the velocity tracker sees it. It is reset to zero on
     * ACTION_DOWN.
     */
    private var nestedYOffset = 0f
    private lateinit var scroller: OverScroller
    private var maximumFlingVelocity: Float = 0f
    private var minimumFlingVelocity: Float = 0f
    /**
     * Scroller Y seen in the last computeScroll step, so each frame scrolls by the change only.
     */
    private var lastScrollY: Int = 0
    /**
     * Bridges keyed by interfaceName. A second bridge with the same name replaces the first one
     * here.
     */
    private val jsBridges: HashMap<String, JsBridge> = hashMapOf()
    /**
     * Reused out-arrays for nested dispatch, where index 1 holds the vertical value. Callers zero
     * index 1 before a dispatch whose result they read.
     */
    private val scrollConsumed = IntArray(2)
    private val scrollOffset = IntArray(2)

    /**
     * Pointer id that drives the drag. -1 means there is none, and it is set back to -1 on up and
     * cancel.
     */
    private var activePointerId: Int = -1

    constructor(context: Context) : super(context) {
        initViewState()
    }

    constructor(context: Context, attr: AttributeSet?) : super(context, attr) {
        initViewState()
    }

    constructor(context: Context, attr: AttributeSet?, defStyleAttr: Int) : super(context, attr, defStyleAttr) {
        initViewState()
    }

    /**
     * Order matters: initScroller creates childHelper and scroller, which later steps and any
     * nested-scroll call need. The render-process client is set only on API 29 and above, as its
     * annotation requires.
     */
    private fun initViewState() {
        initScroller()
        configureSettings()
        registerJsBridge(createDefaultJsBridge())
        initWebViewClient()
        initWebChromeClient()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            initRenderProcessClient()
        }
    }

    /**
     * Called once from the constructor, so the returned bridge is registered before any page
     * loads.
     */
    abstract fun createDefaultJsBridge(): JsBridge

    override fun shouldInterceptUrl(url: String): Boolean {
        return false
    }

    /**
     * Stops the scroller immediately and ends the non-touch nested scroll that startFling opened.
     */
    open fun abortFling() {
        scroller.abortAnimation()
        stopNestedScroll(ViewCompat.TYPE_NON_TOUCH)
    }

    open fun onJsBridgeAdded(jsBridge: JsBridge) {}

    /**
     * Adds a JavaScript interface to the WebView and notifies subclasses.
     *
     * @param bridge The JsBridge instance to be added to the WebView.
     */
    @SuppressLint("JavascriptInterface")
    fun addJsBridge(bridge: JsBridge) {
        // The map entry, the JavaScript interface and registerAll all use the same interfaceName.
        // Subclasses are told last, after the bridge is fully set up.
        jsBridges[bridge.interfaceName] = bridge
        addJavascriptInterface(bridge, bridge.interfaceName)
        bridge.registerAll(this)
        onJsBridgeAdded(bridge)
    }

    override fun dispatchNestedPreScroll(dx: Int, dy: Int, consumed: IntArray?, offsetInWindow: IntArray?, type: Int): Boolean {
        return childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type)
    }

    override fun dispatchNestedScroll(
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        offsetInWindow: IntArray?,
        type: Int,
        consumed: IntArray
    ) {
        childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type, consumed)
    }

    override fun dispatchNestedScroll(dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, offsetInWindow: IntArray?, type: Int): Boolean {
        return childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type)
    }

    /**
     * Ends a touch drag by releasing the velocity tracker and stopping the touch-type nested
     * scroll. A running fling is left alone.
     */
    open fun endDrag() {
        isBeingDragged = false
        recycleVelocityTracker()
        stopNestedScroll()
    }

    /**
     * The fling starts at the current scroll position with no vertical limits, and it may
     * overshoot by half the view height. Callers pass a negated finger velocity: a finger moving
     * up at 2000 px/s gives velocityY = 2000, which increases scrollY.
     */
    open fun startFling(velocityY: Int) {
        val bottom: Int = height
        scroller.fling(scrollX, scrollY, 0, velocityY, 0, 0, Int.MIN_VALUE, Int.MAX_VALUE, 0, bottom / 2)
        updateScrollAnimation(true)
    }

    override fun hasNestedScrollingParent(type: Int): Boolean {
        return childHelper.hasNestedScrollingParent(type)
    }

    fun getJsBridge(name: String): JsBridge? {
        return jsBridges[name]
    }

    @SuppressLint("JavascriptInterface")
    fun registerJsBridge(bridge: JsBridge) {
        addJsBridge(bridge)
    }

    /**
     * Over-scroll is set to NEVER here, so overScrollByInternal gets a zero over-scroll range
     * unless a subclass changes the mode.
     */
    open fun initScroller() {
        childHelper = NestedScrollingChildHelper(this)
        overScrollMode = OVER_SCROLL_NEVER
        isNestedScrollingEnabled = true
        scroller = OverScroller(context)

        val configuration = ViewConfiguration.get(context)
        touchSlop = configuration.scaledTouchSlop
        minimumFlingVelocity = configuration.scaledMinimumFlingVelocity.toFloat()
        maximumFlingVelocity = configuration.scaledMaximumFlingVelocity.toFloat()
    }

    /**
     * Keeps one tracker per gesture. An existing tracker is cleared, and one is obtained only when
     * none exists.
     */
    open fun resetVelocityTracker() {
        velocityTracker?.clear() ?: let {
            velocityTracker = VelocityTracker.obtain()
        }
    }

    open fun ensureVelocityTracker() {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain()
        }
    }

    /**
     * Sends the message to every registered bridge, in HashMap order.
     */
    open fun <T> broadcastNativeMessage(message: NativeMessage<T>) {
        jsBridges.values.forEach {
            it.notifyNativeMessage(message)
        }
    }

    /**
     * The client is kept in a field so commonWebViewClient and onDetachedFromWindow can reach it.
     */
    open fun initWebViewClient() {
        webViewClient = CommonWebViewClient(this)
        webViewClient?.let {
            setWebViewClient(it)
        }
    }

    open fun initWebChromeClient() {
        webChromeClient = WebViewChromeClient(this)
        webChromeClient?.let {
            setWebChromeClient(it)
        }
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    fun initRenderProcessClient() {
        setWebViewRenderProcessClient(CommonWebViewRenderProcessClient(this))
    }

    @SuppressLint("SetJavaScriptEnabled")
    open fun configureSettings() {
        settings.domStorageEnabled = true
        settings.javaScriptEnabled = true

        // 将图片调整到适合webView的大小
        settings.useWideViewPort = true

        // Set default text encoding
        settings.defaultTextEncodingName = "utf-8"

        settings.cacheMode = WebSettings.LOAD_DEFAULT

        settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        if (!AppBaseHolder.instance.isLogEnabled) {
            WebView.setWebContentsDebuggingEnabled(true)
        }
        settings.builtInZoomControls = false
        settings.setSupportZoom(false)
        settings.saveFormData = false
        settings.savePassword = false

        settings.allowFileAccess = true
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.mediaPlaybackRequiresUserGesture = false
    }

    /**
     * Works like View.overScrollBy, except it clamps against the given ranges and applies the
     * result with onOverScrolled. Example: range 1000, no over-scroll, scrollY 990, delta 30. The
     * new Y is 1020, which is clamped to 1000, so clampedY is true. The scroller then springs
     * back, but only when no non-touch nested parent is attached.
     */
    open fun overScrollByInternal(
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
        // Evaluate the OverScroll mode.
        val overScrollMode: Int = this.overScrollMode
        val canScrollHorizontal = computeHorizontalScrollRange() > computeHorizontalScrollExtent()
        val canScrollVertical = computeVerticalScrollRange() > computeVerticalScrollExtent()
        val overScrollHorizontal = overScrollMode == OVER_SCROLL_ALWAYS || overScrollMode == OVER_SCROLL_IF_CONTENT_SCROLLS && canScrollHorizontal
        val overScrollVertical = overScrollMode == OVER_SCROLL_ALWAYS || overScrollMode == OVER_SCROLL_IF_CONTENT_SCROLLS && canScrollVertical
        var newScrollX = scrollX + deltaX
        var overScrollX = maxOverScrollX
        if (!overScrollHorizontal) {
            overScrollX = 0
        }
        var newScrollY = scrollY + deltaY
        var overScrollY = maxOverScrollY
        if (!overScrollVertical) {
            overScrollY = 0
        }

        // Clamp values if at the limits.
        var clampedX = false
        var clampedY = false
        val left = -overScrollX
        val right = overScrollX + scrollRangeX
        val top = -overScrollY
        val bottom = overScrollY + scrollRangeY
        if (newScrollX > right) {
            newScrollX = right
            clampedX = true
        } else if (newScrollX < left) {
            newScrollX = left
            clampedX = true
        }
        if (newScrollY > bottom) {
            newScrollY = bottom
            clampedY = true
        } else if (newScrollY < top) {
            newScrollY = top
            clampedY = true
        }
        if (clampedY && !hasNestedScrollingParent(ViewCompat.TYPE_NON_TOUCH)) {
            scroller.springBack(newScrollX, newScrollY, 0, 0, 0, getScrollRange())
        }
        onOverScrolled(newScrollX, newScrollY, clampedX, clampedY)
        return clampedX || clampedY
    }

    open fun onSecondaryPointerUp(ev: MotionEvent) {
        // The masked pointer index comes from the action bits. The shift is applied after the
        // mask.
        val pointerIndex = (ev.action and MotionEvent.ACTION_POINTER_INDEX_MASK shr MotionEvent.ACTION_POINTER_INDEX_SHIFT)
        val pointerId: Int = ev.getPointerId(pointerIndex)
        if (pointerId == activePointerId) {
            // This was our active pointer going up. Choose a new active pointer and adjust
            // accordingly.
            val newPointerIndex = if (pointerIndex == 0) 1 else 0
            lastMotionY = ev.getY(newPointerIndex)
            activePointerId = ev.getPointerId(newPointerIndex)
            velocityTracker?.clear()
        }
    }

    open fun recycleVelocityTracker() {
        velocityTracker?.recycle()
        velocityTracker = null
    }

    /**
     * Records lastScrollY so the first computeScroll delta is measured from the current position.
     * It also posts an animation frame so computeScroll runs.
     */
    open fun updateScrollAnimation(isFlinging: Boolean) {
        if (isFlinging) {
            startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_NON_TOUCH)
        } else {
            stopNestedScroll(ViewCompat.TYPE_NON_TOUCH)
        }
        // Update the last known Y scroll position.
        lastScrollY = scrollY
        ViewCompat.postInvalidateOnAnimation(this)
    }

    /**
     * Takes the view out of its parent and destroys it, so the instance must not be used
     * afterwards. The blank page goes through this class's loadUrl override. Any exception is
     * logged and not rethrown.
     */
    open fun resetWebView() {
        try {
            (parent as? ViewGroup)?.apply {
                removeView(this@BaseWebView)
            }
            stopLoading()
            loadUrl("about:blank")
            clearHistory()
            removeAllViews()
            destroy()
        } catch (e: Exception) {
            Logger3.logException("tag_web_view", "reset, error", e)
        }
    }

    override fun startNestedScroll(axes: Int, type: Int): Boolean {
        return childHelper.startNestedScroll(axes, type)
    }

    override fun stopNestedScroll(type: Int) {
        childHelper.stopNestedScroll(type)
    }

    /**
     * After the base cache clear, two database files are also deleted. A failure there is only
     * logged.
     */
    override fun clearCache(includeDiskFiles: Boolean) {
        super.clearCache(includeDiskFiles)
        try {
            context.deleteDatabase("webview.db")
            context.deleteDatabase("webviewCache.db")
        } catch (e: Exception) {
            Logger3.logError("tag_web_view", "clearCache, e:$e")
        }
    }

    /**
     * One fling frame. The scroller's Y change goes first to the nested parent, then to this view,
     * and any remainder goes back to the parent. Example: lastScrollY 100, currY 130, so dy is 30.
     * The parent consumes 10, leaving 20. The view scrolls 15 before clamping, so 5 is offered
     * again. If the parent does not take that 5, the fling is aborted.
     */
    override fun computeScroll() {
        if (scroller.isFinished) {
            return
        }
        scroller.computeScrollOffset()
        val y = scroller.currY
        var dy = y - lastScrollY
        lastScrollY = y

        // Dispatch up to the nested parent first
        scrollConsumed[1] = 0
        dispatchNestedPreScroll(0, dy, scrollConsumed, null, ViewCompat.TYPE_NON_TOUCH)
        dy -= scrollConsumed[1]
        if (dy != 0) {
            val oldY = scrollY
            val maxOverScrollRange = 0

            // A zero over-scroll range makes the clamp hard at 0 and at getScrollRange.
            overScrollByInternal(0, dy, scrollX, oldY, 0, getScrollRange(), 0, maxOverScrollRange, false)

            val scrolledDeltaY = scrollY - oldY
            val unconsumedY = dy - scrolledDeltaY
            scrollConsumed[1] = 0
            dispatchNestedScroll(0, 0, 0, unconsumedY, scrollOffset, ViewCompat.TYPE_NON_TOUCH, scrollConsumed)
            dy = unconsumedY - scrollConsumed[1]
        }
        if (dy != 0) {
            // We entered an overscroll state again. Abort the fling
            // animation and stop dispatching nested scrolls.
            abortFling()
        }
        // Keeps the frame loop going while the scroller still runs.
        if (!scroller.isFinished) {
            ViewCompat.postInvalidateOnAnimation(this)
        }
    }

    override fun dispatchNestedFling(velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        return childHelper.dispatchNestedFling(velocityX, velocityY, consumed)
    }

    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float): Boolean {
        return childHelper.dispatchNestedPreFling(velocityX, velocityY)
    }

    /**
     * These older overloads delegate with TYPE_TOUCH.
     */
    override fun dispatchNestedPreScroll(dx: Int, dy: Int, consumed: IntArray?, offsetInWindow: IntArray?): Boolean {
        return this.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, ViewCompat.TYPE_TOUCH)
    }

    override fun dispatchNestedScroll(dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, offsetInWindow: IntArray?): Boolean {
        return this.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, ViewCompat.TYPE_TOUCH)
    }

    open val commonWebChromeClient: WebViewChromeClient?
        get() = webChromeClient

    open val commonWebViewClient: CommonWebViewClient?
        get() = webViewClient

    /**
     * The view reports vertical nested scrolling only.
     */
    override fun getNestedScrollAxes(): Int {
        return ViewCompat.SCROLL_AXIS_VERTICAL
    }

    /**
     * The range used for clamping and spring-back is the full computeVerticalScrollRange value.
     */
    open fun getScrollRange(): Int {
        return computeVerticalScrollRange()
    }

    /**
     * Reads the major version after the first Chrome, CriOS or Edg token in the user agent. When
     * there is no match, it returns Int.MAX_VALUE. A null user agent throws.
     */
    fun getWebCoreVersion(): Int {
        val ua = settings.userAgentString
        val regex = Regex("(Chrome|CriOS|Edg)/(\\d+)")
        return regex.find(ua!!)?.groups?.get(2)?.value?.toIntOrNull() ?: Int.MAX_VALUE
    }

    override val webView: WebView
        get() = this

    override val webViewCallback: WebViewCallback?
        get() = webViewCallback0

    override fun hasNestedScrollingParent(): Boolean {
        return hasNestedScrollingParent(ViewCompat.TYPE_TOUCH)
    }

    override fun isNestedScrollingEnabled(): Boolean {
        return childHelper.isNestedScrollingEnabled
    }

    /**
     * When isWebCoreOutdated is true, the callback is told, and neither the load nor the stored
     * loadUrl changes.
     */
    override fun loadUrl(url: String) {
        if (isWebCoreOutdated()) {
            webViewCallback?.onWebviewCoreCheckInvalid()
            return
        }
        loadUrl = url
        super.loadUrl(url)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Tells the client the page was cancelled, using the WebView's originalUrl.
        webViewClient?.reportPageCancel(this, originalUrl)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val action = ev.action
        // Once a drag is in progress, moves are taken at once without looking further.
        if (action == MotionEvent.ACTION_MOVE && isBeingDragged) {
            return true
        }
        when (action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                lastMotionY = ev.y
                activePointerId = ev.getPointerId(0)
                resetVelocityTracker()
                velocityTracker?.addMovement(ev)
                scroller.computeScrollOffset()
                // A touch that arrives while a fling runs counts as a drag, so the view takes the
                // gesture at once.
                isBeingDragged = !scroller.isFinished
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL)
            }

            MotionEvent.ACTION_MOVE -> {
                val activePointerId = activePointerId
                if (activePointerId == -1) {
                    // If we don't have a valid id, the touch down wasn't on
                    // content.
                    return isBeingDragged
                }

                // Check for invalid pointerId before continue
                val pointerIndex = ev.findPointerIndex(activePointerId)
                if (pointerIndex == -1) {
                    Logger3.logError("tag_web_view", "Invalid pointerId:$activePointerId in onInterceptTouchEvent")
                    return isBeingDragged
                }

                val y = ev.getY(pointerIndex)
                val yDiff = abs(y - lastMotionY)
                // A drag starts only when the move passes touchSlop and the axes test holds. The
                // test is getNestedScrollAxes() AND vertical, compared with zero.
                if (yDiff > touchSlop && getNestedScrollAxes() and ViewCompat.SCROLL_AXIS_VERTICAL == 0) {
                    isBeingDragged = true
                    lastMotionY = y
                    ensureVelocityTracker()
                    velocityTracker?.addMovement(ev)
                    nestedYOffset = 0f
                    parent?.requestDisallowInterceptTouchEvent(true)
                }
            }

            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                isBeingDragged = false
                activePointerId = -1
                recycleVelocityTracker()
                // On release, any over-scrolled position is animated back into [0,
                // getScrollRange].
                if (scroller.springBack(scrollX, scrollY, 0, 0, 0, getScrollRange())) {
                    ViewCompat.postInvalidateOnAnimation(this)
                }
                stopNestedScroll()
            }

            MotionEvent.ACTION_POINTER_UP -> onSecondaryPointerUp(ev)
        }
        return isBeingDragged
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // The event copy is moved by nestedYOffset, so velocity is measured in coordinates that
        // stay still while a nested parent moves this view. The copy is always recycled.
        ensureVelocityTracker()
        val vtev = MotionEvent.obtain(ev)
        val actionMasked = ev.actionMasked
        if (actionMasked == MotionEvent.ACTION_DOWN) {
            nestedYOffset = 0f
        }
        vtev.offsetLocation(0f, nestedYOffset.toFloat())
        when (actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Touching during a fling catches the content: the parent is stopped from
                // intercepting and the fling is aborted.
                if (!scroller.isFinished) {
                    isBeingDragged = true
                } else {
                    isBeingDragged = false
                }
                if (isBeingDragged) {
                    parent?.requestDisallowInterceptTouchEvent(true)
                }
                if (!scroller.isFinished) {
                    abortFling()
                }
                lastMotionY = ev.y
                activePointerId = ev.getPointerId(0)
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_TOUCH)
            }

            MotionEvent.ACTION_MOVE -> {
                // Check for invalid pointerId before continue
                val pointerIndex = ev.findPointerIndex(activePointerId)
                // If the active pointer is gone, the event goes straight to the WebView and no
                // scroll is done.
                if (pointerIndex == -1) {
                    Logger3.logError("tag_web_view", "Invalid pointerId:$activePointerId in onTouchEvent")
                    velocityTracker?.addMovement(vtev)
                    vtev.recycle()
                    return super.onTouchEvent(ev)
                }

                var y = ev.getY(pointerIndex)
                // Example: lastMotionY 500, y 480, so deltaY is 20. If the parent pre-consumes 5,
                // 15 remains. With touchSlop 8 and no drag yet, the drag starts and deltaY becomes
                // 7, so the content does not jump by the slop.
                var deltaY = lastMotionY - y

                if (dispatchNestedPreScroll(0, deltaY.toInt(), scrollConsumed, scrollOffset, ViewCompat.TYPE_TOUCH)) {
                    deltaY -= scrollConsumed[1]
                    nestedYOffset += scrollOffset[1]
                }

                if (!isBeingDragged && abs(deltaY) > touchSlop) {
                    parent?.requestDisallowInterceptTouchEvent(true)
                    isBeingDragged = true
                    if (deltaY > 0) {
                        deltaY -= touchSlop
                    } else {
                        deltaY += touchSlop
                    }
                }
                if (isBeingDragged) {
                    // The parent's window shift is taken out so the next delta matches the view's
                    // own movement.
                    lastMotionY = y - scrollOffset[1]

                    val oldY = scrollY
                    val maxOverScrollRange = 0

                    // Calling overScrollByInternal will call onOverScrolled.
                    if (overScrollByInternal(0, deltaY.toInt(), 0, oldY, 0, getScrollRange(), 0, maxOverScrollRange, true) && !hasNestedScrollingParent(ViewCompat.TYPE_TOUCH)) {
                        // Break our velocity if we hit a scroll barrier.
                        velocityTracker?.clear()
                    }

                    // Whatever the view could not scroll is passed up as unconsumed, so the parent
                    // can scroll it.
                    val scrolledDeltaY = scrollY - oldY
                    val unconsumedY = deltaY - scrolledDeltaY
                    scrollConsumed[1] = 0
                    dispatchNestedScroll(0, scrolledDeltaY, 0, unconsumedY.toInt(), scrollOffset, ViewCompat.TYPE_TOUCH, scrollConsumed)
                    lastMotionY -= scrollOffset[1]
                    nestedYOffset += scrollOffset[1]
                }
            }

            MotionEvent.ACTION_CANCEL -> {
                if (isBeingDragged) {
                    if (scroller.springBack(scrollX, scrollY, 0, 0, 0, getScrollRange())) {
                        ViewCompat.postInvalidateOnAnimation(this)
                    }
                }
                activePointerId = -1
                endDrag()
            }

            MotionEvent.ACTION_UP -> {
                val velocityTracker = velocityTracker
                // Velocity is in pixels per second, capped at the scaled maximum.
                velocityTracker?.computeCurrentVelocity(1000, maximumFlingVelocity)
                val initialVelocity = velocityTracker?.getYVelocity(activePointerId) ?: 0f
                if (abs(initialVelocity) > minimumFlingVelocity) {
                    // It is negated because a finger moving up gives negative velocity but must
                    // increase scrollY. The view flings only when the parent does not consume the
                    // pre-fling.
                    val finalVelocityY = -initialVelocity
                    if (!dispatchNestedPreFling(0f, finalVelocityY)) {
                        dispatchNestedFling(0f, finalVelocityY, true)
                        startFling(-initialVelocity.toInt())
                    }
                } else {
                    if (scroller.springBack(scrollX, scrollY, 0, 0, 0, getScrollRange())) {
                        ViewCompat.postInvalidateOnAnimation(this)
                    }
                }
                activePointerId = -1
                endDrag()
            }

            MotionEvent.ACTION_POINTER_DOWN -> {
                val index = ev.actionIndex
                // A new finger becomes the active pointer, and its Y becomes the reference for the
                // next delta.
                lastMotionY = ev.getY(index)
                activePointerId = ev.getPointerId(index)
            }

            MotionEvent.ACTION_POINTER_UP -> {
                onSecondaryPointerUp(ev)
                lastMotionY = ev.getY(ev.findPointerIndex(activePointerId))
            }
        }
        velocityTracker?.addMovement(vtev)
        vtev.recycle()
        // The WebView always gets the original event too, so its own handling still runs alongside
        // the scrolling here.
        return super.onTouchEvent(ev)
    }

    /**
     * While dragging, scroll requests from the WebView are dropped, because onTouchEvent scrolls
     * the view. Otherwise the request is clamped by overScrollByInternal. Either way it reports
     * true.
     */
    override fun overScrollBy(deltaX: Int, deltaY: Int, scrollX: Int, scrollY: Int, scrollRangeX: Int, scrollRangeY: Int, maxOverScrollX: Int, maxOverScrollY: Int, isTouchEvent: Boolean): Boolean {
        if (!isBeingDragged) { // While dragging, scrolling is driven by onTouchEvent
            overScrollByInternal(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent)
        }
        return true
    }

    /**
     * A disallow request releases the velocity tracker before the base handling runs.
     */
    override fun requestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        if (disallowIntercept) {
            recycleVelocityTracker()
        }
        super.requestDisallowInterceptTouchEvent(disallowIntercept)
    }

    override fun setNestedScrollingEnabled(enabled: Boolean) {
        childHelper.setNestedScrollingEnabled(enabled)
    }

    /**
     * Stored for webViewCallback. loadUrl uses it to report a refused load, and null is allowed.
     */
    fun setWebViewCallback(callback: WebViewCallback?) {
        webViewCallback0 = callback
    }

    override fun startNestedScroll(axes: Int): Boolean {
        return startNestedScroll(axes, ViewCompat.TYPE_TOUCH)
    }

    override fun stopNestedScroll() {
        stopNestedScroll(ViewCompat.TYPE_TOUCH)
    }

    companion object

}

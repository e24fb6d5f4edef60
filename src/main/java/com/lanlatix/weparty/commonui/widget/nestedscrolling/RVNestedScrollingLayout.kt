package com.lanlatix.weparty.commonui.widget.nestedscrolling

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.NestedScrollingParent3
import androidx.core.view.NestedScrollingParentHelper
import androidx.core.view.ViewCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.nestedscroll.NestedScrollViewModel
import app.viewmodel2.FloatViewModelFactory
import androidx.recyclerview.widget.RecyclerView

/**
 * Hosts an outer list whose last row (the divide view) holds paged inner lists. An inner list
 * scrolling up first moves the outer list until the divide view reaches this layout's top; an
 * inner list at its start hands the rest of a downward scroll back to the outer list.
 */
open class RVNestedScrollingLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), NestedScrollingParent3 {

    /** Told the divide view by the row that holds the pager. */
    interface DivideViewListener {
        fun setDivideView(view: View)
    }

    private val parentHelper = NestedScrollingParentHelper(this)

    private var recyclerView: RecyclerView? = null

    private var divideView: View? = null

    private val location = IntArray(2)

    fun setRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    fun setDivideView(view: View) {
        divideView = view
    }

    /** The outer list, as the family page names it. */
    fun setParentRecyclerView(recyclerView: RecyclerView) = setRecyclerView(recyclerView)

    /**
     * How far below this layout's top the divide view stops (a sticky bar over the list): inner
     * lists move the outer list until the divide view is that far down.
     */
    var topPadding: Int = 0

    /**
     * The owner whose NestedScrollViewModel announces the divide view (the pager row's
     * dispatchChildView); followed while the owner, if it has a lifecycle, lives.
     */
    var target: ViewModelStoreOwner? = null
        set(value) {
            field = value
            val owner = value as? LifecycleOwner ?: return
            ViewModelProvider(value, FloatViewModelFactory())[NestedScrollViewModel::class.java]
                .childViewLiveData.observe(owner) { setDivideView(it) }
        }

    /** How far the divide view still is below this layout's top (0 once it reached it). */
    private fun divideViewOffset(outer: RecyclerView): Int {
        val view = divideView
        if (view == null || !view.isAttachedToWindow) {
            return if (outer.canScrollVertically(1)) Int.MAX_VALUE else 0
        }
        view.getLocationInWindow(location)
        val viewTop = location[1]
        getLocationInWindow(location)
        return (viewTop - location[1] - topPadding).coerceAtLeast(0)
    }

    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int): Boolean {
        return axes and ViewCompat.SCROLL_AXIS_VERTICAL != 0 && target !== recyclerView
    }

    override fun onNestedScrollAccepted(child: View, target: View, axes: Int, type: Int) {
        parentHelper.onNestedScrollAccepted(child, target, axes, type)
    }

    override fun onStopNestedScroll(target: View, type: Int) {
        parentHelper.onStopNestedScroll(target, type)
    }

    override fun getNestedScrollAxes(): Int = parentHelper.nestedScrollAxes

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        val outer = recyclerView ?: return
        if (dy <= 0) return
        val move = minOf(dy, divideViewOffset(outer))
        if (move > 0) {
            outer.scrollBy(0, move)
            consumed[1] = move
        }
    }

    override fun onNestedScroll(
        target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int,
        type: Int, consumed: IntArray
    ) {
        val outer = recyclerView ?: return
        if (dyUnconsumed < 0 && outer.canScrollVertically(-1)) {
            outer.scrollBy(0, dyUnconsumed)
            consumed[1] += dyUnconsumed
        }
    }

    override fun onNestedScroll(
        target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int
    ) {
        onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, IntArray(2))
    }
}

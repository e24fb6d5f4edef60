package com.lanlatix.weparty.commonui.widget.nestedscrolling

import android.content.Context
import android.util.AttributeSet
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.nestedscroll.NestedScrollViewModel
import app.viewmodel2.FloatViewModelFactory
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * The popular room list's host: the outer list sits in a pull-to-refresh layout, and its country
 * tabs row pages the inner country lists. The row is the divide view; the target fragment's
 * NestedScrollViewModel announces it (CountryRoomListItemViewBinder.dispatchChildView).
 */
class NestedScrollingLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RVNestedScrollingLayout(context, attrs, defStyleAttr) {

    /** Follows the divide view that the [fragment]'s rows announce, while its view lives. */
    fun setTarget(fragment: Fragment) {
        val viewModel = ViewModelProvider(fragment, FloatViewModelFactory())[NestedScrollViewModel::class.java]
        viewModel.childViewLiveData.observe(fragment.viewLifecycleOwner) { setDivideView(it) }
    }

    /**
     * The refresh layout keeps its own pull on the outer list but leaves the inner lists' nested
     * scrolls to this layout, so they move the outer list first.
     */
    fun setParentRecyclerView(recyclerView: RecyclerView, refreshLayout: SmartRefreshLayout) {
        setRecyclerView(recyclerView)
        refreshLayout.setEnableNestedScroll(false)
    }
}

/*
 * Adds an optional header view at adapter position 0 in front of ItemBindingAdapter's items. With
 * a header set, counts, view types and bind calls are shifted by one, so the parent keeps its own
 * zero-based positions. View type 0 is reserved for the header, and a GridLayoutManager gets a
 * span lookup that gives the header the full row. Without a header, every call passes straight to
 * the parent.
 */
package adapter2

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.base.ViewProvider
import com.lanlatix.weparty.commonui.recycleview.adapter.BaseViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.ItemBindingAdapter

class HeaderAdapter(context: Context, fragment: Fragment? = null) :
    ItemBindingAdapter(context, fragment) {

    /**
     * Wraps the ready-made header view; onBind does nothing because the header carries no bound
     * data.
     */
    class HeaderViewHolder(headerView: View):
        BaseViewHolder<HeaderItem, ViewProvider>(ViewProvider { headerView }) {
        override fun onBind(data: HeaderItem, position: Int) = Unit
    }

    private var headerView: View? = null

    fun setHeaderView(headerView: View) {
        this.headerView = headerView
        // Reported as an insertion at 0, so existing rows move down one place instead of the whole
        // list reloading.
        notifyItemInserted(0)
    }

    override fun getItemCount(): Int {
        var count = super.getItemCount()
        if (headerView != null) {
            count++
        }
        return count
    }

    /**
     * With a header, position 3 asks the parent for the type of its item 2. A parent item of type
     * 0 would be taken for the header.
     */
    override fun getItemViewType(position: Int): Int {
        return if (headerView != null) {
            if (position == 0) {
                0
            } else {
                super.getItemViewType(position - 1)
            }
        } else {
            super.getItemViewType(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<out HeaderItem, out ViewProvider> {
        return if (viewType == 0) {
            // If type 0 is requested while no header is set, creation falls back to the parent.
            headerView?.let { HeaderViewHolder(it) }
                ?: super.onCreateViewHolder(parent, viewType)
        } else {
            super.onCreateViewHolder(parent, viewType)
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder<*, *>, position: Int) {
        if (headerView != null) {
            // The header holder is never bound, and other rows bind the parent item one lower:
            // adapter position 1 binds parent item 0.
            if (getItemViewType(position) == 0) return
            super.onBindViewHolder(holder, position - 1)
        } else {
            super.onBindViewHolder(holder, position)
        }
    }

    /**
     * The payload form applies the same header skip and one-place shift for partial updates.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<*, *>, position: Int, payloads: MutableList<Any>) {
        if (headerView != null) {
            if (getItemViewType(position) == 0) return
            super.onBindViewHolder(holder, position - 1, payloads)
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val manager = recyclerView.layoutManager
        if (manager is GridLayoutManager) {
            // The previous lookup is kept for non-header rows and is still called with adapter
            // positions, which include the header offset. The lookup is only replaced if a
            // GridLayoutManager is set when the adapter attaches.
            val spanSizeLookup = manager.spanSizeLookup
            // The header spans the full row; other items keep their original span size.
            manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (getItemViewType(position) == 0) manager.spanCount else spanSizeLookup.getSpanSize(position)
                }
            }
        }
    }
}

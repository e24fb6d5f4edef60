/*
 * Shows a region search result as one row that holds two nested vertical lists, one of users and
 * one of other regions, plus a title and the current region name. Each view holder builds its own
 * pair of list adapters once, and every bind only swaps their items. An empty user or region list
 * is replaced by a single SearchEmptyItemData so the list shows a placeholder instead of nothing.
 * The one Listener passed in is handed to both nested binders, so user clicks and region choices
 * reach the same object.
 */
package app.ralderex.ui

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.search.databinding.SearchRegionResultBinding
import app.search2.SearchChangeRegionItemData as SearchChangeRegionItem
import app.search2.SearchEmptyItemData
import app.search2.SearchItemData
import app.search2.SearchRegionItemData
import app.search2.SearchRegionResultItemData
import app.ui.decoration.SpaceItemDecoration
import app.util.resource.ResourceUtil
import activity.dp
import com.lanlatix.frame.ext.setBuilderSpanSafe
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.search.R
import com.lanlatix.weparty.search.adapter.region.ChangeRegionItemViewBinder
import com.lanlatix.weparty.search.adapter.region.SearchResultItemViewBinder

class RegionResultAdapter(
    val listener: Listener
) : MultiTypeItemBinder<SearchRegionItemData, RegionResultAdapter.RegionResultViewHolder>() {
    /**
     * Both adapters live as long as the holder. Rebinding a recycled row reuses them, and setItems
     * replaces the previous result's rows.
     */
    inner class RegionResultViewHolder(
        binding: SearchRegionResultBinding
    ) : BindingViewHolder<SearchRegionResultBinding>(binding) {
        private val userAdapter = MultiTypeListAdapter<SearchItemData>()
        private val regionAdapter = MultiTypeListAdapter<SearchItemData>()

        init {
            // Item types are registered before the adapter is attached, so the first setItems can
            // already resolve every type it is given.
            binding.rvResult.apply {
                userAdapter.register(SearchEmptyItemData::class.java, EmptyStateAdapter())
                userAdapter.register(SearchRegionResultItemData::class.java, SearchResultItemViewBinder(listener))

                layoutManager = LinearLayoutManager(binding.root.context, LinearLayoutManager.VERTICAL, false)
                adapter = userAdapter
                addItemDecoration(SpaceItemDecoration(8.dp))
            }
            binding.rvRegions.apply {
                regionAdapter.register(SearchEmptyItemData::class.java, EmptyStateAdapter())
                regionAdapter.register(SearchChangeRegionItem::class.java, ChangeRegionItemViewBinder(listener))

                layoutManager = LinearLayoutManager(binding.root.context, LinearLayoutManager.VERTICAL, false)
                adapter = regionAdapter
                addItemDecoration(SpaceItemDecoration(8.dp))
            }
        }

        /**
         * Rebuilds all content from itemData on every call. Nothing from an earlier bind is kept
         * except the adapters themselves.
         */
        fun bindRegionResult(itemData: SearchRegionItemData) {
            val res = itemData.data
            if (res.roomUserInfos.isEmpty()) {
                userAdapter.setItems(listOf(SearchEmptyItemData))
            } else {
                userAdapter.setItems(res.roomUserInfos.map { SearchRegionResultItemData(it) })
            }
            val changedNumStr = res.changedNum.toString()
            val title = ResourceUtil.getString(R.string.search_change_region_title, changedNumStr, res.totalNum.toString())
            binding.tvChangeRegionTitle.text = SpannableStringBuilder(title).apply {
                // Highlight the changed count inside the title
                val startIndex = title.indexOf(changedNumStr)
                // indexOf finds the first place the digits occur anywhere in the formatted title,
                // and -1 means no span is set. With changedNum 3, changedNumStr is "3" and the
                // span covers [startIndex, startIndex + 1).
                if (startIndex >= 0) {
                    setBuilderSpanSafe(ForegroundColorSpan(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FF00E0D7)), startIndex, startIndex + changedNumStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            binding.tvCurRegion.text = res.region
            if (res.regionInfos.isEmpty()) {
                regionAdapter.setItems(listOf(SearchEmptyItemData))
            } else {
                // Each region row gets the parent's changedNum, totalNum and closeTs alongside its
                // own region entry.
                regionAdapter.setItems(res.regionInfos.map { SearchChangeRegionItem(it, res.changedNum, res.totalNum, res.closeTs) })
            }
        }
    }

    /**
     * Joins the user-result and region-select callback types so that one implementation can serve
     * both nested binders.
     */
    interface Listener : SearchResultItemViewBinder.SearchResultListener, ChangeRegionItemViewBinder.RegionSelectListener

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RegionResultViewHolder {
        val binding = SearchRegionResultBinding.inflate(inflater, parent, false)
        return RegionResultViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RegionResultViewHolder, item: SearchRegionItemData) {
        holder.bindRegionResult(item)
    }
}

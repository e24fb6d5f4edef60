/*
 * Binds one region search result row, which shows either a user or a room. A user gets a circular
 * avatar, a name and a short id. A room gets a picture with rounded corners of cornerRadius, its
 * name and its room id. When the item carries a region, a line from the search_in_region string is
 * shown; otherwise that text is cleared. The listener passed in is kept on the binder.
 */
package com.lanlatix.weparty.search.adapter.region

import activity.intToFloat
import android.view.LayoutInflater
import android.view.ViewGroup
import app.search.databinding.SearchSearchRegionResultBinding
import app.search2.SearchRegionResultItemData
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.facebook.drawee.generic.RoundingParams

class SearchResultItemViewBinder(
    private val listener: SearchResultListener?
) : MultiTypeItemBinder<SearchRegionResultItemData, SearchResultItemViewBinder.SearchResultViewHolder>() {

    companion object {
        /**
         * Computed once and shared by all rows.
         */
        private val cornerRadius = 4.intToFloat()
    }

    inner class SearchResultViewHolder(
        binding: SearchSearchRegionResultBinding,
    ) : BindingViewHolder<SearchSearchRegionResultBinding>(binding) {
        fun bind(itemData: SearchRegionResultItemData) {
            val resultItem = itemData.data
            val userInfo = resultItem.userInfo
            val roomInfo = resultItem.roomInfo

            // User data wins when both are set. If both are null, the icon, name and id keep
            // whatever a recycled holder showed last.
            if (userInfo != null) {
                // 用户
                binding.ivIcon.setIsAsCircle(true)
                binding.ivIcon.setImageUrl(userInfo.url)
                binding.tvName.text = userInfo.name
                binding.tvId.text = ResourceUtil.getString(R.string.common_short_id, userInfo.shortId.toString())
            } else if (roomInfo != null) {
                // 房间
                binding.ivIcon.setIsAsCircle(false)
                // A new RoundingParams is set for each room row, so corner rounding is reapplied
                // every time a room is bound.
                binding.ivIcon.hierarchy.setRoundingParams(RoundingParams().apply {
                    setCornersRadius(SearchResultItemViewBinder.cornerRadius)
                })
                binding.ivIcon.setImageUrl(roomInfo.picUrl)
                binding.tvName.text = roomInfo.name
                binding.tvId.text = ResourceUtil.getString(R.string.common_short_id, roomInfo.roomId.toString())
            }

            val region = resultItem.region
            // The text is cleared explicitly so a recycled row does not keep an older region.
            if (region.isNullOrEmpty()) {
                binding.tvRegion.text = null
            } else {
                // This string comes from the search module's R, which differs from the imported R
                // used elsewhere in this file.
                binding.tvRegion.text = ResourceUtil.getString(com.lanlatix.weparty.search.R.string.search_in_region, region)
            }

        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): SearchResultViewHolder {
        val binding = SearchSearchRegionResultBinding.inflate(inflater, parent, false)
        return SearchResultViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SearchResultViewHolder, item: SearchRegionResultItemData) {
        holder.bind(item)
    }

    interface SearchResultListener
}

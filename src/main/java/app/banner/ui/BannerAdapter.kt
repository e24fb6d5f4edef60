/*
 * Adapts a list of BannerInfo to banner item views that show only the icon, inflating one binding
 * per holder and loading each item's icon URL on bind.
 */
package app.banner.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.module.operation.banner.data.BannerInfo
import app.binding2.BannerItemBinding
import commonui.recycler.base.BaseBannerAdapter

// 只展示 banner 图标的适配器
class BannerAdapter(banners: List<BannerInfo>) : BaseBannerAdapter<BannerInfo, BindingViewHolder<BannerItemBinding>>(banners) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<BannerItemBinding> {
        // attachToRoot is false, so the parent only supplies layout params.
        val binding = BannerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<BannerItemBinding>, data: BannerInfo, position: Int, size: Int) {
        // Only the icon is bound; position and size go unused here.
        holder.binding.icon.setImageUrl(data.icon)
    }
}

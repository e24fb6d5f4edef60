/*
 * Banner adapter that treats each string in the list as an image path. It shows each path in its
 * own FusionPreviewImageView.
 */
package commonui.recycler.base

import android.view.ViewGroup
import com.lanlatix.weparty.commonui.imageview.FusionPreviewImageView

class PreviewAdapter(dataList: MutableList<String>) : BaseBannerAdapter<String, PreviewHolder>(dataList) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PreviewHolder {
        val imageView = FusionPreviewImageView(parent.context)
        // MATCH_PARENT on both axes makes each page's image fill the banner.
        imageView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return PreviewHolder(imageView)
    }

    override fun onBindViewHolder(holder: PreviewHolder, data: String, position: Int, pageSize: Int) {
        holder.imageView.setImagePath(data)
    }
}

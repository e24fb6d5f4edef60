/*
 * Holder keeping the image view typed, so binding needs no cast.
 */
package commonui.recycler.base

import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.weparty.commonui.imageview.FusionPreviewImageView

class PreviewHolder(val imageView: FusionPreviewImageView) : RecyclerView.ViewHolder(imageView)

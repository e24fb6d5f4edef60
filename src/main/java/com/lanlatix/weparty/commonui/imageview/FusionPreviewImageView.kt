/*
 * Shows one image at a time in a frame, choosing between two lazily created child views.
 * setImagePath clears the frame, then gives a zoomable view a fresh controller and hierarchy for a
 * non-GIF path or when forced, and otherwise feeds the GIF path to a cached network image view.
 * Both branches pass the path through resolveUrl, which keeps network, content and file URLs as
 * they are and converts anything else.
 */
package com.lanlatix.weparty.commonui.imageview

import activity.isGif
import android.content.Context
import android.util.AttributeSet
import android.webkit.URLUtil
import android.widget.FrameLayout
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.frame.image.view.zoomable.ZoomableDraweeView
import com.lanlatix.frame.util.UriUtils
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.drawable.ProgressBarDrawable
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder

/**
 * 支持GIF和缩放的视图
 */
class FusionPreviewImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Each is created on first use and reused afterwards; at most one of the two is attached at a
     * time.
     */
    private var zoomableView: ZoomableDraweeView? = null
    private var networkView: NetworkImageView? = null

    private fun getNetworkImageView(): NetworkImageView? {
        return networkView ?: run {
            val view = NetworkImageView(context)
            view.layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            )
            networkView = view
            // The hierarchy is built once here, with CENTER_INSIDE scaling, and kept for later
            // images.
            view.hierarchy = GenericDraweeHierarchyBuilder(resources)
                .setActualImageScaleType(ScalingUtils.ScaleType.CENTER_INSIDE)
                .build()
            networkView
        }
    }

    private fun getZoomableDraweeView(): ZoomableDraweeView? {
        return zoomableView ?: run {
            val view = ZoomableDraweeView(context)
            zoomableView = view
            zoomableView
        }
    }

    private fun resolveUrl(url: String): String? {
        return if (URLUtil.isNetworkUrl(url) || URLUtil.isContentUrl(url) || URLUtil.isFileUrl(url)) {
            url
        } else {
            // Other strings, such as a plain local path, go through UriUtils.toUri; a null result
            // passes a null URI on to the controller or the view.
            UriUtils.toUri(url)?.toString()
        }
    }

    /**
     * 设置需要显示的图片路径或链接地址
     *
     * @param urlPath 图片本地路径或者图片链接地址
     * @param notUseNetworkImageView 不使用NetworkImageView显示
     */
    fun setImagePath(urlPath: String, notUseNetworkImageView: Boolean = false) {
        // Removing the previous child first keeps re-adding the same cached view from failing
        // because it already has a parent.
        removeAllViews()
        // A GIF path goes to the network view unless notUseNetworkImageView is true; for example,
        // a GIF path with the flag set goes to the zoomable view.
        if (notUseNetworkImageView || !urlPath.isGif()) {
            getZoomableDraweeView()?.let {
                val draweeController = Fresco.newDraweeControllerBuilder().setUri(resolveUrl(urlPath))
                    .setTapToRetryEnabled(true)
                    .setAutoPlayAnimations(true)
                    .build()
                it.layoutParams = LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT
                )
                val hierarchy = GenericDraweeHierarchyBuilder(resources)
                    .setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)
                    .setProgressBarImage(ProgressBarDrawable())
                    .build()
                it.controller = draweeController
                it.hierarchy = hierarchy
                addView(it)
            }
        } else {
            getNetworkImageView()?.let {
                it.setImageUrl(resolveUrl(urlPath))
                addView(it)
            }
        }
    }
}

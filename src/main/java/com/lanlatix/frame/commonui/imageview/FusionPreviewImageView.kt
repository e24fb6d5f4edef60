/*
 * A container that shows one image preview at a time, chosen by path: paths that
 * FamilyRankGroup.isNetworkPath accepts go to a NetworkImageView, all others to a
 * ZoomableDraweeView with auto-playing animations. Each child view is created lazily on first use
 * and then reused. setImagePath clears the container before adding the chosen view, so only the
 * latest path is shown.
 */
package com.lanlatix.frame.commonui.imageview

import android.content.Context
import android.util.AttributeSet
import android.webkit.URLUtil
import android.widget.FrameLayout
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.frame.image.view.zoomable.ZoomableDraweeView
import com.lanlatix.frame.util.BitmapUtils
import imagecontroller.DraweeControllers
import imagehierarchy.ViewUtils
import imagepath.FamilyRankGroup
import imageutil.MusicHttpService
import imageutil.UserInfoItem

class FusionPreviewImageView : FrameLayout {

    private var zoomableDraweeView: ZoomableDraweeView? = null
    private var networkImageView: NetworkImageView? = null

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context, attrs, defStyle
    )

    /**
     * Built once with a full-size layout and the NETWORK_PREVIEW scale type; later calls return
     * the same instance.
     */
    private fun ensureNetworkImageView(): NetworkImageView? {
        if (networkImageView == null) {
            val civ = NetworkImageView(context)
            civ.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            civ.hierarchy = ViewUtils(resources)
                .setActualImageScaleType(MusicHttpService.ScaleType.NETWORK_PREVIEW).build()
            networkImageView = civ
        }
        return networkImageView
    }

    /**
     * Layout params, controller and hierarchy are all set in setImagePath, not here.
     */
    private fun ensureZoomableDraweeView(): ZoomableDraweeView? {
        if (zoomableDraweeView == null) {
            val civ = ZoomableDraweeView(context)
            zoomableDraweeView = civ
        }
        return zoomableDraweeView
    }

    fun setImagePath(urlPath: String) {
        removeAllViews()
        if (FamilyRankGroup.isNetworkPath(urlPath)) {
            val view = ensureNetworkImageView() ?: return
            // Strings that are not network URLs go through BitmapUtils.toUri first; a null result
            // is passed on as a null URL.
            val imagePath = if (!URLUtil.isNetworkUrl(urlPath)) {
                BitmapUtils.toUri(urlPath)?.toString()
            } else {
                urlPath
            }
            view.setImageUrl(imagePath)
            addView(view)
        } else {
            val zoomableView = ensureZoomableDraweeView() ?: return
            // A new controller and hierarchy are built on every call, so the reused zoomable view
            // keeps nothing from the previous image.
            val controller = DraweeControllers.newDraweeControllerBuilder()
                .setUri(if (!URLUtil.isNetworkUrl(urlPath)) {
                    BitmapUtils.toUri(urlPath)?.toString()
                } else {
                    urlPath
                })
                .setAutoPlayAnimations(true)
                .build()
            val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            zoomableView.layoutParams = params
            val hierarchy = ViewUtils(resources)
                .setActualImageScaleType(MusicHttpService.ScaleType.ZOOM_PREVIEW)
                .setProgressBarImage(UserInfoItem())
                .build()
            zoomableView.controller = controller
            zoomableView.hierarchy = hierarchy
            addView(zoomableView)
        }
    }
}

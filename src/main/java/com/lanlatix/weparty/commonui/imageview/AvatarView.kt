/*
 * Shows a network avatar image clipped to a circle and cropped from the center to fill the view,
 * with a bundled default avatar drawable as its default image.
 */
package com.lanlatix.weparty.commonui.imageview

import android.content.Context
import android.util.AttributeSet
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.weparty.R
import com.facebook.drawee.drawable.ScalingUtils

/**
 * 展示用户头像的视图
 */
class AvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NetworkImageView(context, attrs, defStyleAttr) {

    init {
        setIsAsCircle(true)
        setDefaultImageResId(R.drawable.common_default_avatar_ic)
        hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
    }
}

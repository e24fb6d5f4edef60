/*
 * Presets a GIFImageView for avatars at construction: it turns on setIsAsCircle, sets the default
 * avatar drawable as defaultImageResId and gives the hierarchy the AVATAR actual-image scale type.
 */
package com.lanlatix.frame.commonui.imageview

import android.content.Context
import android.util.AttributeSet
import com.lanlatix.frame.commonui.R
import imageutil.MusicHttpService

/**
 * 头像View
 */
class AvatarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : GIFImageView(context, attrs, defStyle) {
    init {
        setIsAsCircle(true)
        defaultImageResId = R.drawable.common_default_avatar_ic
        hierarchy.setActualImageScaleType(MusicHttpService.ScaleType.AVATAR)
    }
}

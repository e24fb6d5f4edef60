package com.lanlatix.weparty.commonui.imageview

import android.content.Context
import android.util.AttributeSet
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.weparty.R
import oO00O0o0.o00O0O_2

/**
 * 展示用户头像的视图
 */
class AvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NetworkImageView(context, attrs, defStyleAttr) {

    /**
     * Every avatar is clipped to a circle and shows the common default avatar drawable as its
     * fallback image.
     */
    init {
        setIsAsCircle(true)
        setDefaultImageResId(R.drawable.common_default_avatar_ic)
        hierarchy.OooOo0O(o00O0O_2.OooO0O0_2.OooO)
    }
}

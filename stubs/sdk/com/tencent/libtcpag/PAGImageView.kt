package com.tencent.libtcpag

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.View

/**
 * Stand-in for TCMediaX's PAG image view (com.tencent.libtcpag, not served): a view that draws
 * nothing, so it has no current frame.
 */
open class PAGImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /** The frame the view shows, or null when it shows none (always, here). */
    open fun currentImage(): Bitmap? = null
}

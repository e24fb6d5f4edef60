/*
 * Owner seat in the heart layout; it adds a name decor marked isOwner = true after the shared
 * decor views.
 */
package com.lanlatix.weparty.room.jaldevik.heartshape

import android.content.Context
import android.util.AttributeSet

/**
 * 心型麦位拥有者麦位界面。
 */
class HeartShapeOwnerSeatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseHeartSeatView(context, attrs, defStyleAttr) {

    override fun initViews() {
        super.initViews()
        addDecorView(HeartShapeNameDecorView(dynamicLayers, isOwner = true))
    }
}

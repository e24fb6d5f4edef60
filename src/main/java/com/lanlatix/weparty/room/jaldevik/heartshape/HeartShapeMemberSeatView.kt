/*
 * Member seat in the heart layout; it adds a non-owner name decor after the shared decor views.
 */
package com.lanlatix.weparty.room.jaldevik.heartshape

import android.content.Context
import android.util.AttributeSet

/**
 * 心型麦位成员麦位界面。
 */
class HeartShapeMemberSeatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseHeartSeatView(context, attrs, defStyleAttr) {

    override fun initViews() {
        super.initViews()
        addDecorView(HeartShapeNameDecorView(dynamicLayers))
    }
}

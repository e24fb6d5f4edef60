/*
 * Member seat in the star layout: the base star decors plus a non-compact name label with the
 * default 6 dp top margin.
 */
package com.lanlatix.weparty.room.jaldevik.starshape

import android.content.Context
import android.util.AttributeSet

class StarShapeMemberSeatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseStarSeatView(context, attrs, defStyleAttr) {

    override fun initViews() {
        super.initViews()
        addDecorView(StarShapeNameDecorView(dynamicLayers))
    }
}

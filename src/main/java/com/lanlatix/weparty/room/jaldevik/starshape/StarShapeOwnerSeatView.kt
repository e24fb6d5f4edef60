/*
 * Owner seat in the star layout: the base star decors plus a compact name label (compact = true)
 * with the default 6 dp top margin.
 */
package com.lanlatix.weparty.room.jaldevik.starshape

import android.content.Context
import android.util.AttributeSet

class StarShapeOwnerSeatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseStarSeatView(context, attrs, defStyleAttr) {

    override fun initViews() {
        super.initViews()
        addDecorView(StarShapeNameDecorView(dynamicLayers, true))
    }
}

/*
 * Inflates its bound layout into itself, exposes the inner TabLayout, and builds two small oval
 * drawables once at construction. The dots differ only in fill color and share a 6dp size. This
 * class never applies them itself; other code reads them.
 */
package com.lanlatix.weparty.commonui.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import binding.DotTabLayoutBinding
import app.util.resource.ResourceUtil
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.drawabletoolbox.DrawableBuilder
import com.google.android.material.tabs.TabLayout

class DotTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * attachToRoot is true, so the layout's views become children of this ConstraintLayout. It is
     * declared above init, so it is ready when init reads binding.dotTabLayout.
     */
    var binding: DotTabLayoutBinding =
        DotTabLayoutBinding.inflate(LayoutInflater.from(getContext()), this, true)

    var tabLayout: TabLayout

    val dotSelectedBg: Drawable
    val dotUnSelectedBg: Drawable

    init {
        tabLayout = binding.dotTabLayout

        // The 6dp is converted to pixels for the current screen density before it reaches the
        // builder.
        dotSelectedBg = DrawableBuilder()
            .oval()
            .solid()
            .solidColor(ResourceUtil.getColorByRes(R.color.dot_tab_select_color))
            .size(DensityUtil.dp2px(6F))
            .build()

        dotUnSelectedBg = DrawableBuilder()
            .oval()
            .solid()
            .solidColor(ResourceUtil.getColorByRes(R.color.dot_tab_unselect_color))
            .size(DensityUtil.dp2px(6F))
            .build()
    }

}

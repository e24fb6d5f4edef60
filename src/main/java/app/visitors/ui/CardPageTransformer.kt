package app.visitors.ui

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

class CardPageTransformer : ViewPager2.PageTransformer{
    override fun transformPage(page: View, position: Float) {
        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left
            page.visibility = View.GONE
        } else if (position <= 1) { // [-1,1]
            page.visibility = View.VISIBLE
            if (abs(position) == 0f) { // 中间位置，不做变换
                page.scaleX = 1f
                page.scaleY = 1f
                page.translationZ = 1f
            } else {
                // Modify the default slide transition to shrink the page as well
                val height = page.width
                // Scale falls linearly with distance: position ±0.5 gives 0.85, ±1 gives 0.7.
                val scaleFactor = 1 - .3f * abs(position)
                page.scaleX = scaleFactor
                page.scaleY = scaleFactor

                // 设定页面间的空隙
                page.translationX = -height / 2f * position

                // Z falls from 1 at the centre toward 0 at ±1, so the nearer page draws on top.
                page.translationZ = 1 - abs(position)
            }
        } else {
            // This page is way off-screen to the right
            page.visibility = View.GONE
        }
    }
}

package pager

import androidx.viewpager.widget.ViewPager

/**
 * Keeps [target] on the page that [source] selects, so two pagers turn together. Added to each of
 * the two pagers (with the roles swapped) it syncs them both ways: a pager already on the page is
 * left alone, which ends the echo.
 */
class PageSyncListener(
    private val source: ViewPager,
    private val target: ViewPager,
) : ViewPager.OnPageChangeListener {

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        if (source.currentItem == position && target.currentItem != position) {
            target.setCurrentItem(position, false)
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
    }
}

/*
 * Pager callbacks for scroll-state changes, scroll progress as a fraction and a pixel offset, and
 * page selection.
 */
package app.pager.listener;

import androidx.annotation.Px;

public interface PageChangeListener {
    void onPageScrollStateChanged(int state);
    void onPageScrolled(int position, float positionOffset, @Px int positionOffsetPixels);
    void onPageSelected(int position);
}

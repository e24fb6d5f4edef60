/*
 * Abstract ViewPager2 page transformer that adds nothing; subclasses must supply transformPage.
 */
package app.pager.transform;

import androidx.viewpager2.widget.ViewPager2;

public abstract class BasePageTransformer implements ViewPager2.PageTransformer {}

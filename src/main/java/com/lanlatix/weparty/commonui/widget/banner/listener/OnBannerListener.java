package com.lanlatix.weparty.commonui.widget.banner.listener;

/**
 * Told when a page of the banner is tapped: the page's data and its position in the real list.
 */
public interface OnBannerListener<T> {
    void onBannerClick(T data, int position);
}

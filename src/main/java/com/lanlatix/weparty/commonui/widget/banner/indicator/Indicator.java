package com.lanlatix.weparty.commonui.widget.banner.indicator;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * What the banner needs of an indicator: its view, its config, and to be told of the page count and
 * the selected page.
 */
public interface Indicator {
    @NonNull
    View getIndicatorView();

    IndicatorConfig getIndicatorConfig();

    void onPageChanged(int count, int currentPosition);

    void onPageSelected(int position);
}

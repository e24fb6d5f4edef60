/*
 * Extends the pager page-change callbacks with indicator hooks: an update carrying position and
 * count, a BackgroundStyle config getter, and a non-null indicator View.
 */
package app.indicator;

import android.view.View;

import androidx.annotation.NonNull;

import app.pager.listener.PageChangeListener;

import app.style.BackgroundStyle;

public interface PageIndicatorListener extends PageChangeListener {
    void onIndicatorPositionChanged(int position, int count);
    BackgroundStyle getIndicatorConfig();
    @NonNull
    View getIndicatorView();
}

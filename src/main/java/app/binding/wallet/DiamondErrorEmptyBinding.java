/*
 * Binds a small layout whose constraint-layout root wraps a single common empty/error view.
 * inflate builds it from the layout resource and hands the root to bind, which finds that one
 * child by id and builds the holder; getView returns the root.
 */
package app.binding.wallet;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.widget.CommonEmptyErrorView;
import com.lanlatix.weparty.wallet.R;

import app.binding.base.ViewProvider;
import app.binding.base.ViewFinder;

public final class DiamondErrorEmptyBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CommonEmptyErrorView emptyErrorView;

    public DiamondErrorEmptyBinding(@NonNull ConstraintLayout rootView, @NonNull CommonEmptyErrorView emptyErrorView) {
        this.rootView = rootView;
        this.emptyErrorView = emptyErrorView;
    }

    @NonNull
    @Override
    public ConstraintLayout getView() { return rootView; }

    @NonNull
    public static DiamondErrorEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach) {
        // Because false is passed, the parent only supplies layout params during inflation; when
        // attach is true the root is added by hand, so bind still receives the layout's own root.
        View root = inflater.inflate(R.layout.layout_diamond_error_empty, parent, false);
        if (attach) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static DiamondErrorEmptyBinding bind(@NonNull View rootView) {
        int id = R.id.empty_error_view;
        CommonEmptyErrorView emptyErrorView = (CommonEmptyErrorView) ViewFinder.findView(rootView, id);
        // With only one child, the id never changes, so the message always names empty_error_view.
        if (emptyErrorView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return new DiamondErrorEmptyBinding((ConstraintLayout) rootView, emptyErrorView);
    }
}

/*
 * Wraps a layout_common_tab_item view. inflate creates it and calls bind, which requires tv_text
 * and then v_indicator and throws for the first one absent. The result is three final fields and
 * two getters that return the same root.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * Typed handles to the views of layout_common_tab_item (a CommonTabLayout tab: its title and indicator).
 */
public final class CommonTabItemBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView tvText;

    @NonNull
    public final View vIndicator;

    private CommonTabItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvText, @NonNull View vIndicator) {
        this.rootView = rootView;
        this.tvText = tvText;
        this.vIndicator = vIndicator;
    }

    @NonNull
    @Override
    public ConstraintLayout getView() {
        return rootView;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommonTabItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Layout params come from parent, but attaching is left to the line below, where parent
        // must be non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.layout_common_tab_item, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /** Binds a tab's custom view (TabLayout wraps it, so the views are looked up below it). */
    @NonNull
    public static CommonTabItemBinding bind(@NonNull View view) {
        // id tracks the lookup in progress, so the message names tv_text when both views are
        // missing.
        int id = R.id.tv_text;
        TextView tvText = ViewFinder.findView(view, id);
        if (tvText != null) {
            id = R.id.v_indicator;
            View vIndicator = ViewFinder.findView(view, id);
            // Casts the given view, so it must itself be the ConstraintLayout root.
            if (vIndicator != null) return new CommonTabItemBinding((ConstraintLayout) view, tvText, vIndicator);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}

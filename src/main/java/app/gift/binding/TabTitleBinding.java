/*
 * Binds a ConstraintLayout root to a text view and a divider view, both required and found by
 * resource ID. bind looks up tab_title, then v_right_divider, and returns the binding only if both
 * exist. Otherwise it throws an exception naming the missing one. getView returns the root.
 */
package app.gift.binding;

import app.binding.base.ViewProvider;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.gift.R;

import app.binding.base.ViewFinder;

public final class TabTitleBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView tabTitle;

    /**
     * Typed as plain View, so any kind of view with this ID satisfies the lookup.
     */
    @NonNull
    public final View vRightDivider;

    public TabTitleBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView tabTitle,
            @NonNull View vRightDivider) {
        this.rootView = rootView;
        this.tabTitle = tabTitle;
        this.vRightDivider = vRightDivider;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return rootView;
    }

    @NonNull
    public static TabTitleBinding bind(@NonNull View view) {
        int id;
        // The divider is looked up only after tab_title is found, and id records whichever lookup
        // is in progress.
        missingId: {
            id = R.id.tab_title;
            AppCompatTextView tabTitle = ViewFinder.findView(view, id);
            if (tabTitle != null) {
                id = R.id.v_right_divider;
                View vRightDivider = ViewFinder.findView(view, id);
                if (vRightDivider != null) {
                    // The root must be a ConstraintLayout or this cast throws.
                    return new TabTitleBinding((ConstraintLayout) view, tabTitle, vRightDivider);
                }
            }
            break missingId;
        }
        // Names tab_title if the first lookup failed, otherwise v_right_divider.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}

package app.game.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.game.R;

import app.binding.base.ViewProvider;
import app.binding.base.ViewFinder;

public final class RocketRewardTabBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView tabTitle;

    public RocketRewardTabBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView tabTitle) {
        this.rootView = rootView;
        this.tabTitle = tabTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return rootView;
    }

    @NonNull
    public static RocketRewardTabBinding bind(@NonNull View rootView) {
        // The last looked-up id is reported when a required view is missing.
        int id;
        // There is only one lookup, so a missing-view failure can only ever name tab_title.
        missingId: {
            id = R.id.tab_title;
            AppCompatTextView tabTitle = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (tabTitle == null) {
                break missingId;
            }

            // Casting the root here throws ClassCastException if the tab layout's root is not a
            // ConstraintLayout.
            return new RocketRewardTabBinding((ConstraintLayout) rootView, tabTitle);
        }
        // Maps the numeric id to its resource name so the message names tab_title instead of a
        // number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Holds the upgrade headline layout's root and its animation view. inflate builds the tree and
 * calls bind, which requires the animation view. If the view cannot be found, bind throws a
 * NullPointerException with its resource name. getView returns the ConstraintLayout root.
 */
package app.level.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.weparty.level.R;

public final class UpgradeHeadlineBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final WeAnimView animView;

    public UpgradeHeadlineBinding(@NonNull ConstraintLayout rootView,
            @NonNull WeAnimView animView) {
        this.rootView = rootView;
        this.animView = animView;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return rootView;
    }

    @NonNull
    public static UpgradeHeadlineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false prevents automatic attachment while keeping the parent's layout params. If
        // attachToParent is true, the view is attached below, so parent must then be non-null.
        View root = inflater.inflate(R.layout.item_level_upgrade_headline, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UpgradeHeadlineBinding bind(@NonNull View rootView) {
        int id;
        // A null from the lookup is treated as a missing view and leaves this block through the
        // break.
        missingId: {
            id = R.id.anim_view;
            WeAnimView animView = ViewFinder.findView(rootView, id);
            if (animView == null) {
                break missingId;
            }

            // Casting the root assumes the layout's top element is a ConstraintLayout.
            return new UpgradeHeadlineBinding((ConstraintLayout) rootView, animView);
        }
        // Builds the error text from the resource name of the id that failed, not the raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

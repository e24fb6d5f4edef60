/*
 * Wraps a level item row: a ConstraintLayout holding an arrow ImageView and a UserLevelView.
 * inflate creates the row from its layout, optionally adds it to a parent, and passes the new view
 * to bind. bind finds both children and returns a binding whose getView returns the row root.
 */
package profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;
import com.lanlatix.weparty.module.level.view.UserLevelView;
import com.lanlatix.weparty.profile.R;

public final class LevelItemBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final UserLevelView viewUserLevel;

    public LevelItemBinding(@NonNull ConstraintLayout root, @NonNull ImageView ivArrow,
                            @NonNull UserLevelView viewUserLevel) {
        this.root = root;
        this.ivArrow = ivArrow;
        this.viewUserLevel = viewUserLevel;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return root;
    }

    @NonNull
    public static LevelItemBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied by hand after inflating with false, because inflating with
        // true would return the parent instead of the row and bind would then search the wrong
        // view.
        View root = inflater.inflate(R.layout.layout_level_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LevelItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first child view that is missing.
        int id;
        missingId: {
            id = R.id.iv_arrow;
            ImageView ivArrow = ViewFinder.findView(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }

            // Only reached once iv_arrow is found, so a message naming view_user_level means the
            // arrow exists and the level view does not.
            id = R.id.view_user_level;
            UserLevelView viewUserLevel = ViewFinder.findView(rootView, id);
            if (viewUserLevel == null) {
                break missingId;
            }

            return new LevelItemBinding((ConstraintLayout) rootView, ivArrow, viewUserLevel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

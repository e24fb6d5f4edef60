/*
 * Gives typed access to the single time text of layout_user_help_time. inflate builds the tree,
 * and bind stores the root and tv_time in final fields, throwing if tv_time is not found.
 */
package app.zalrirel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.zalrirel.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class UserHelpTimeBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final AppCompatTextView time;

    public UserHelpTimeBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView time) {
        this.rootView = rootView;
        this.time = time;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return this.rootView;
    }

    @NonNull
    public static UserHelpTimeBinding bind(@NonNull View view) {
        // With a single lookup, id is always tv_time when the exception is thrown.
        int id = R.id.tv_time;
        AppCompatTextView time = (AppCompatTextView) ViewFinder.findView(view, R.id.tv_time);
        if (time != null) {
            return new UserHelpTimeBinding((ConstraintLayout) view, time);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static UserHelpTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is added to parent by hand only when attachToParent is true, so that case needs
        // a non-null parent.
        View view = inflater.inflate(R.layout.layout_user_help_time, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}

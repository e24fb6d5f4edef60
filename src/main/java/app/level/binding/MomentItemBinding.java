/*
 * Holds the moment item layout's root and its animation view. inflate creates the tree from the
 * item layout and delegates to bind. bind requires the animation view and fails with its resource
 * name if the view is not there.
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

public final class MomentItemBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final WeAnimView ivMoment;

    public MomentItemBinding(@NonNull ConstraintLayout rootView, @NonNull WeAnimView ivMoment) {
        this.rootView = rootView;
        this.ivMoment = ivMoment;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return rootView;
    }

    @NonNull
    public static MomentItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching the view while the parent still supplies layout
        // params. The view is attached only through addView below, when attachToParent is true.
        View root = inflater.inflate(R.layout.item_level_moment_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MomentItemBinding bind(@NonNull View rootView) {
        int id;
        // A missing view breaks out of this block; reaching the return inside it means the lookup
        // succeeded.
        missingId: {
            id = R.id.iv_moment;
            WeAnimView ivMoment = ViewFinder.findView(rootView, id);
            if (ivMoment == null) {
                break missingId;
            }

            // The layout's root must be a ConstraintLayout for this cast to pass.
            return new MomentItemBinding((ConstraintLayout) rootView, ivMoment);
        }
        // id still holds the animation view's id here, so the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

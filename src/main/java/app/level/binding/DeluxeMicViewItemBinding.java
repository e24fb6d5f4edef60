/*
 * Gives typed access to the mic-view item layout and its background image. inflate creates the
 * tree and hands it to bind, which checks that the background view exists before wrapping it. If
 * the view is absent, bind throws a NullPointerException naming the missing resource.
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

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.level.R;

public final class DeluxeMicViewItemBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final NetworkImageView bgView;

    public DeluxeMicViewItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull NetworkImageView bgView) {
        this.rootView = rootView;
        this.bgView = bgView;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return rootView;
    }

    @NonNull
    public static DeluxeMicViewItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With false, the parent only supplies layout params, and the flag check below does the
        // attaching, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_level_deluxe_mic_view_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DeluxeMicViewItemBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block gives failed lookups a single exit: each break lands after the block
        // with id still holding the view that was not found.
        missingId: {
            id = R.id.bg_view;
            NetworkImageView bgView = ViewFinder.findView(rootView, id);
            if (bgView == null) {
                break missingId;
            }

            // The root is cast, not looked up, so a layout whose root is not a ConstraintLayout
            // throws ClassCastException here.
            return new DeluxeMicViewItemBinding((ConstraintLayout) rootView, bgView);
        }
        // getResourceName turns the numeric id into its readable package:type/name form for the
        // error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Gives typed access to an already inflated view tree whose ConstraintLayout root holds a
 * WeAnimView and a NetworkImageView. There is no inflate method, so a caller inflates the layout
 * elsewhere and passes its root to bind. bind returns the binding or throws naming the missing id,
 * and getView returns the root.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class AnimImageBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final WeAnimView animView;

    @NonNull
    public final NetworkImageView imageView;

    public AnimImageBinding(
        @NonNull ConstraintLayout root,
        @NonNull WeAnimView animView,
        @NonNull NetworkImageView imageView
    ) {
        this.root = root;
        this.animView = animView;
        this.imageView = imageView;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return root;
    }

    @NonNull
    public static AnimImageBinding bind(@NonNull View view) {
        int id;
        // id is set before each lookup, so if image_view is missing after anim_view was found, the
        // exception reports image_view.
        missingId: {
            id = R.id.anim_view;
            WeAnimView animView = (WeAnimView) ViewFinder.findView(view, id);
            if (animView != null) {
                id = R.id.image_view;
                NetworkImageView imageView = (NetworkImageView) ViewFinder.findView(view, id);
                if (imageView != null) {
                    // Both children were found. The root cast throws ClassCastException if the
                    // passed view is not a ConstraintLayout.
                    return new AnimImageBinding((ConstraintLayout) view, animView, imageView);
                }
            }
            break missingId;
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}

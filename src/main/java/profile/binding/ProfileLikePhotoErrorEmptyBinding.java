/*
 * Holds the two views of the layout_profile_like_photo_error_empty layout: a ConstraintLayout root
 * and the CommonEmptyErrorView inside it. inflate builds the view tree from that layout and passes
 * its root to bind. bind looks the child up by ID and either wraps both views in a new binding or
 * throws if the child is absent.
 */
package profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;
import com.lanlatix.weparty.commonui.widget.CommonEmptyErrorView;
import com.lanlatix.weparty.profile.R;

public final class ProfileLikePhotoErrorEmptyBinding implements ViewProvider {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CommonEmptyErrorView emptyErrorView;

    public ProfileLikePhotoErrorEmptyBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull CommonEmptyErrorView emptyErrorView) {
        this.rootView = rootView;
        this.emptyErrorView = emptyErrorView;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return rootView;
    }

    @NonNull
    public static ProfileLikePhotoErrorEmptyBinding bind(@NonNull View rootView) {
        int id;
        // id is set before the lookup so the exception below can name the view that was searched
        // for.
        id = R.id.empty_error_view;
        CommonEmptyErrorView emptyErrorView = ViewFinder.findView(rootView, id);
        if (emptyErrorView != null) {
            return new ProfileLikePhotoErrorEmptyBinding((ConstraintLayout) rootView, emptyErrorView);
        }
        // Reached only when the lookup returned null; getResourceName turns the numeric ID into a
        // name ending in id/empty_error_view.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static ProfileLikePhotoErrorEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned View as the layout root that bind expects, while parent
        // still supplies layout params; when attachToParent is true, parent must be non-null for
        // the addView below.
        View root = inflater.inflate(R.layout.layout_profile_like_photo_error_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}

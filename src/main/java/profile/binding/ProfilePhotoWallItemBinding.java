/*
 * Binds the layout_profile_photo_wall_item layout, whose root is itself a NetworkImageView with no
 * children to look up, so bind only checks for null and casts the root.
 */
package profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.base.ViewProvider;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.profile.R;

public final class ProfilePhotoWallItemBinding implements ViewProvider {

    @NonNull
    public final NetworkImageView rootView;

    public ProfilePhotoWallItemBinding(
            @NonNull NetworkImageView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public NetworkImageView getView() {
        return rootView;
    }

    @NonNull
    public static ProfilePhotoWallItemBinding bind(@NonNull View rootView) {
        // With no child lookups there is no resource ID to report, so a null root is rejected with
        // the parameter name instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The inflated root must be a NetworkImageView; any other view type throws
        // ClassCastException here.
        return new ProfilePhotoWallItemBinding((NetworkImageView) rootView);
    }

    @NonNull
    public static ProfilePhotoWallItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only; the item is attached below when attachToParent is
        // true, which requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_profile_photo_wall_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}

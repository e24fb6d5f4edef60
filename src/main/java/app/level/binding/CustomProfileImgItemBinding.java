/*
 * Gives typed access to the profile image item, a layout whose root is the image itself. inflate
 * builds the view tree and passes it to bind, which looks nothing up and wraps the root twice.
 */
package app.level.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import app.binding.base.ViewProvider;

import com.lanlatix.weparty.level.R;

public final class CustomProfileImgItemBinding implements ViewProvider {
    @NonNull
    public final AppCompatImageView rootView;

    @NonNull
    public final AppCompatImageView ivProfile;

    public CustomProfileImgItemBinding(@NonNull AppCompatImageView rootView,
            @NonNull AppCompatImageView ivProfile) {
        this.rootView = rootView;
        this.ivProfile = ivProfile;
    }

    @Override
    @NonNull
    public AppCompatImageView getView() {
        return rootView;
    }

    @NonNull
    public static CustomProfileImgItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can give the root matching layout params, with
        // attachToRoot false. Attaching happens below through addView, so parent must be non-null
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_level_custom_profile_img_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomProfileImgItemBinding bind(@NonNull View rootView) {
        // Explicit check, since the annotation alone does not stop a null argument at runtime.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root view itself is the only image view of this layout.
        AppCompatImageView ivProfile = (AppCompatImageView) rootView;

        // Both fields end up as the same object; a root that is not an AppCompatImageView fails
        // here with ClassCastException.
        return new CustomProfileImgItemBinding((AppCompatImageView) rootView, ivProfile);
    }
}

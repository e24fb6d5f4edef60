/*
 * Wraps a layout whose sole element is a NetworkImageView, so no child lookups occur and rootView
 * and image are the same object. inflate loads item_moment_photo_image and passes it to bind,
 * which only checks for null and casts.
 */
package app.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.base.ViewProvider;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.moment.R;

public final class MomentPhotoImageBinding implements ViewProvider {
    @NonNull
    public final NetworkImageView image;
    @NonNull
    public final NetworkImageView rootView;

    public MomentPhotoImageBinding(@NonNull NetworkImageView networkImageView, @NonNull NetworkImageView networkImageView2) {
        this.rootView = networkImageView;
        this.image = networkImageView2;
    }

    @Override
    @NonNull
    public NetworkImageView getRoot() {
        return this.rootView;
    }

    @Override
    @NonNull
    public NetworkImageView getView() {
        return this.rootView;
    }

    @NonNull
    public static MomentPhotoImageBinding bind(@NonNull View view) {
        // The null check stays despite the NonNull annotation. A null view throws
        // NullPointerException with the message rootView, and a view of another class throws
        // ClassCastException on the cast.
        if (view != null) {
            NetworkImageView networkImageView = (NetworkImageView) view;
            return new MomentPhotoImageBinding(networkImageView, networkImageView);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static MomentPhotoImageBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false so inflate returns the image view itself, which the cast in bind
        // needs.
        View viewInflate = layoutInflater.inflate(R.layout.item_moment_photo_image, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }
}

/*
 * Binds the layout_profile_photo_wall layout, a FixDragLayout root with a RecyclerView of photos
 * and a title text view. inflate builds the views and passes the root to bind. bind finds both
 * children by ID and returns a binding, or throws naming the first ID it could not find.
 */
package profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;
import com.lanlatix.weparty.commonui.widget.FixDragLayout;
import com.lanlatix.weparty.profile.R;

public final class ProfilePhotoWallBinding implements ViewProvider{

    @NonNull
    public final FixDragLayout rootView;

    @NonNull
    public final RecyclerView rvPhoto;

    @NonNull
    public final AppCompatTextView tvTitle;

    public ProfilePhotoWallBinding(
            @NonNull FixDragLayout rootView,
            @NonNull RecyclerView rvPhoto,
            @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.rvPhoto = rvPhoto;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public FixDragLayout getView() {
        return rootView;
    }

    @NonNull
    public static ProfilePhotoWallBinding bind(@NonNull View rootView) {
        int id;
        // rv_photo is searched first, so it is the one reported when both children are missing.
        id = R.id.rv_photo;
        RecyclerView rvPhoto = ViewFinder.findView(rootView, id);
        if (rvPhoto != null) {
            id = R.id.tv_title;
            AppCompatTextView tvTitle = ViewFinder.findView(rootView, id);
            if (tvTitle != null) {
                // The root must be a FixDragLayout, matching the type of the rootView field and of
                // getView.
                return new ProfilePhotoWallBinding((FixDragLayout) rootView, rvPhoto, tvTitle);
            }
        }
        // Example: with rv_photo found and tv_title missing, the message ends with id/tv_title.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static ProfilePhotoWallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so bind receives the layout root itself; attachToParent true requires
        // a non-null parent for addView.
        View root = inflater.inflate(R.layout.layout_profile_photo_wall, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}

/*
 * Binds an avatar frame section: a ConstraintLayout with a go image, a RecyclerView of frames and
 * a title text. inflate builds the section from its layout and hands it to bind, which resolves
 * the three children and creates the binding. getView returns the root through the ViewProvider
 * contract.
 */
package profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;
import com.lanlatix.weparty.profile.R;

public final class ProfileAvatarFrameBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatImageView ivGo;

    @NonNull
    public final RecyclerView rvFrame;

    @NonNull
    public final AppCompatTextView tvTitle;

    public ProfileAvatarFrameBinding(@NonNull ConstraintLayout root,
                                     @NonNull AppCompatImageView ivGo, @NonNull RecyclerView rvFrame,
                                     @NonNull AppCompatTextView tvTitle) {
        this.root = root;
        this.ivGo = ivGo;
        this.rvFrame = rvFrame;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return root;
    }

    @NonNull
    public static ProfileAvatarFrameBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated without attaching so the call returns the section itself rather
        // than parent, while parent still supplies its layout params; addView afterwards puts that
        // same view under parent.
        View root = inflater.inflate(R.layout.layout_profile_avatar_frame, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProfileAvatarFrameBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first child view that is missing.
        int id;
        missingId: {
            // The lookup order iv_go, rv_frame, tv_title decides which name the error reports: if
            // rv_frame and tv_title are both absent, id is left at rv_frame.
            id = R.id.iv_go;
            AppCompatImageView ivGo = ViewFinder.findView(rootView, id);
            if (ivGo == null) {
                break missingId;
            }

            id = R.id.rv_frame;
            RecyclerView rvFrame = ViewFinder.findView(rootView, id);
            if (rvFrame == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView tvTitle = ViewFinder.findView(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's top view is not a
            // ConstraintLayout.
            return new ProfileAvatarFrameBinding((ConstraintLayout) rootView, ivGo, rvFrame,
                    tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Wraps the views of the layout_profile_like_photo_record layout, a ConstraintLayout holding an
 * avatar, a cover image, a like icon and three text views. inflate creates the tree from the
 * layout and passes its root to bind. bind fetches six children by ID in a fixed order and builds
 * the binding only when every one is found. The first absent child ends the chain and is reported
 * through a NullPointerException; otherwise each view is exposed as a public final field and the
 * root through getView.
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

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.profile.R;

public final class ProfileLikePhotoRecordBinding implements ViewProvider {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AvatarView ivAvatar;

    @NonNull
    public final NetworkImageView ivCover;

    @NonNull
    public final AppCompatImageView ivLike;

    @NonNull
    public final AppCompatTextView tvDesc;

    @NonNull
    public final AppCompatTextView tvName;

    @NonNull
    public final AppCompatTextView tvTime;

    public ProfileLikePhotoRecordBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AvatarView ivAvatar,
            @NonNull NetworkImageView ivCover,
            @NonNull AppCompatImageView ivLike,
            @NonNull AppCompatTextView tvDesc,
            @NonNull AppCompatTextView tvName,
            @NonNull AppCompatTextView tvTime) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivCover = ivCover;
        this.ivLike = ivLike;
        this.tvDesc = tvDesc;
        this.tvName = tvName;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return rootView;
    }

    @NonNull
    public static ProfileLikePhotoRecordBinding bind(@NonNull View rootView) {
        // id is overwritten before each lookup, so when a lookup fails it still holds the ID of
        // the view that failed.
        int id;
        id = R.id.iv_avatar;
        AvatarView ivAvatar = ViewFinder.findView(rootView, id);
        if (ivAvatar != null) {
            id = R.id.iv_cover;
            NetworkImageView ivCover = ViewFinder.findView(rootView, id);
            if (ivCover != null) {
                id = R.id.iv_like;
                AppCompatImageView ivLike = ViewFinder.findView(rootView, id);
                if (ivLike != null) {
                    id = R.id.tv_desc;
                    AppCompatTextView tvDesc = ViewFinder.findView(rootView, id);
                    if (tvDesc != null) {
                        id = R.id.tv_name;
                        AppCompatTextView tvName = ViewFinder.findView(rootView, id);
                        if (tvName != null) {
                            id = R.id.tv_time;
                            AppCompatTextView tvTime = ViewFinder.findView(rootView, id);
                            if (tvTime != null) {
                                // The root is cast to ConstraintLayout, so a root of any other
                                // type throws ClassCastException even when all six children exist.
                                return new ProfileLikePhotoRecordBinding((ConstraintLayout) rootView, ivAvatar, ivCover, ivLike, tvDesc, tvName, tvTime);
                            }
                        }
                    }
                }
            }
        }
        // Example: if iv_avatar, iv_cover and iv_like are found but tv_desc is not, id was last
        // set to R.id.tv_desc, the message ends with id/tv_desc, and tv_name and tv_time are never
        // searched.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static ProfileLikePhotoRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating detached returns the layout's own root rather than parent; attaching is done
        // separately so the same bind path serves both cases, and a null parent with
        // attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.layout_profile_like_photo_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}

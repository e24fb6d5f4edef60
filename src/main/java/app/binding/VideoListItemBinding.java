/*
 * Binds one row of the video list: two network image views and two text views under a
 * ConstraintLayout root. inflate creates the row from layout_video_list_item and hands it to bind.
 * bind looks up the four children in order and throws a NullPointerException naming the first
 * missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.youtube.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class VideoListItemBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final NetworkImageView ivSelected;
    @NonNull
    public final NetworkImageView ivVideo;
    @NonNull
    public final AppCompatTextView tvDesc;
    @NonNull
    public final AppCompatTextView tvDuration;

    public VideoListItemBinding(@NonNull ConstraintLayout root,
        @NonNull NetworkImageView ivSelected, @NonNull NetworkImageView ivVideo,
        @NonNull AppCompatTextView tvDesc, @NonNull AppCompatTextView tvDuration) {
        this.root = root;
        this.ivSelected = ivSelected;
        this.ivVideo = ivVideo;
        this.tvDesc = tvDesc;
        this.tvDuration = tvDuration;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return root;
    }

    /**
     * inflate is the only method here that creates views; bind only wraps an existing view tree.
     */
    @NonNull
    public static VideoListItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build layout params that suit it, while false keeps the
        // inflater from attaching the row; attaching happens below only on request.
        View root = inflater.inflate(R.layout.layout_video_list_item, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binds the freshly inflated row root, not the parent, so the lookups run against the row
        // itself.
        return bind(root);
    }

    @NonNull
    public static VideoListItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_selected;
            NetworkImageView ivSelected = ViewFinder.findView(rootView, id);
            if (ivSelected == null) {
                break missingId;
            }

            id = R.id.iv_video;
            NetworkImageView ivVideo = ViewFinder.findView(rootView, id);
            if (ivVideo == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            AppCompatTextView tvDesc = ViewFinder.findView(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_duration;
            AppCompatTextView tvDuration = ViewFinder.findView(rootView, id);
            if (tvDuration == null) {
                break missingId;
            }

            // The cast needs the row root to be a ConstraintLayout; each child is stored exactly
            // as found.
            return new VideoListItemBinding((ConstraintLayout) rootView, ivSelected, ivVideo,
                tvDesc, tvDuration);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

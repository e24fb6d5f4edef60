/*
 * Binds the item_message_video_in layout, whose ConstraintLayout root must contain an AvatarView,
 * a NetworkImageView, an AppCompatImageView and an AppCompatTextView under fixed ids. inflate
 * inflates and optionally attaches the tree before handing its root to bind. bind resolves the
 * four children in order and constructs the binding only when all exist, and getView returns the
 * root.
 */
package message.binding;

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
import com.lanlatix.weparty.message.R;

public final class VideoInMessageBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AvatarView ivAvatar;

    @NonNull
    public final NetworkImageView ivContent;

    @NonNull
    public final AppCompatImageView ivPlay;

    @NonNull
    public final AppCompatTextView tvTimeLine;

    /**
     * Argument order matches the lookup order in bind; the call there must be kept in step with
     * this signature.
     */
    public VideoInMessageBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarView ivAvatar,
            @NonNull NetworkImageView ivContent, @NonNull AppCompatImageView ivPlay,
            @NonNull AppCompatTextView tvTimeLine) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivContent = ivContent;
        this.ivPlay = ivPlay;
        this.tvTimeLine = tvTimeLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return rootView;
    }

    @NonNull
    public static VideoInMessageBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order iv_avatar, iv_content, iv_play, tv_time_line. The first null
        // exits to the throw with id still set to that view, so a layout lacking iv_play reports
        // iv_play and never looks for tv_time_line.
        missingId: {
            id = R.id.iv_avatar;
            AvatarView ivAvatar = ViewFinder.findView(rootView, id);
            if (ivAvatar != null) {
                id = R.id.iv_content;
                NetworkImageView ivContent = ViewFinder.findView(rootView, id);
                if (ivContent != null) {
                    id = R.id.iv_play;
                    AppCompatImageView ivPlay = ViewFinder.findView(rootView, id);
                    if (ivPlay != null) {
                        id = R.id.tv_time_line;
                        AppCompatTextView tvTimeLine = ViewFinder.findView(rootView, id);
                        if (tvTimeLine != null) {
                            // The cast throws ClassCastException when the root handed to bind is
                            // not a ConstraintLayout.
                            return new VideoInMessageBinding((ConstraintLayout) rootView, ivAvatar,
                                    ivContent, ivPlay, tvTimeLine);
                        }
                    }
                }
            }
            break missingId;
        }
        // The stored id is turned into its resource name for the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
                .concat(missingId));
    }

    @NonNull
    public static VideoInMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view as the item root for bind; when
        // attachToParent is true, the parent must be non-null or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.item_message_video_in, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}

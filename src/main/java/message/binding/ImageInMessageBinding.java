/*
 * Wraps the item_message_image_in layout. inflate builds it and passes the root to bind, which
 * must find three children by id (an AvatarView, a NetworkImageView and an AppCompatTextView)
 * before the binding is constructed. getView gives back the ConstraintLayout root.
 */
package message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.message.R;

public final class ImageInMessageBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AvatarView ivAvatar;

    @NonNull
    public final NetworkImageView ivContent;

    @NonNull
    public final AppCompatTextView tvTimeLine;

    public ImageInMessageBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarView ivAvatar,
            @NonNull NetworkImageView ivContent, @NonNull AppCompatTextView tvTimeLine) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivContent = ivContent;
        this.tvTimeLine = tvTimeLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return rootView;
    }

    @NonNull
    public static ImageInMessageBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup leaves id at the view just tried and exits to the throw; if iv_avatar is
        // found but iv_content is absent, the message names iv_content and tv_time_line is never
        // searched.
        missingId: {
            id = R.id.iv_avatar;
            AvatarView ivAvatar = ViewFinder.findView(rootView, id);
            if (ivAvatar != null) {
                id = R.id.iv_content;
                NetworkImageView ivContent = ViewFinder.findView(rootView, id);
                if (ivContent != null) {
                    id = R.id.tv_time_line;
                    AppCompatTextView tvTimeLine = ViewFinder.findView(rootView, id);
                    if (tvTimeLine != null) {
                        // The root itself must be a ConstraintLayout, or this cast throws
                        // ClassCastException.
                        return new ImageInMessageBinding((ConstraintLayout) rootView, ivAvatar,
                                ivContent, tvTimeLine);
                    }
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
                .concat(missingId));
    }

    @NonNull
    public static ImageInMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind receives the item's root. parent, when present, only
        // provides layout params, and attaching is left to the check below, which needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.item_message_image_in, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}

/*
 * Provides typed access to the item_message_unknow layout: an AvatarView, an AppCompatTextView and
 * a TextView under a ConstraintLayout root. inflate creates and optionally attaches the tree. bind
 * then resolves the three children by id, throwing if any is absent, and getView returns the root.
 */
package message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.message.R;

public final class UnknownMessageBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AvatarView ivAvatar;

    @NonNull
    public final AppCompatTextView tvMsgContent;

    @NonNull
    public final TextView tvTimeLine;

    public UnknownMessageBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarView ivAvatar,
            @NonNull AppCompatTextView tvMsgContent, @NonNull TextView tvTimeLine) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.tvMsgContent = tvMsgContent;
        this.tvTimeLine = tvTimeLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return rootView;
    }

    @NonNull
    public static UnknownMessageBinding bind(@NonNull View rootView) {
        int id;
        // id is overwritten before every search, so when a search comes back null, control leaves
        // the nested ifs with id identifying that view; a missing tv_msg_content, for instance, is
        // reported as tv_msg_content.
        missingId: {
            id = R.id.iv_avatar;
            AvatarView ivAvatar = ViewFinder.findView(rootView, id);
            if (ivAvatar != null) {
                id = R.id.tv_msg_content;
                AppCompatTextView tvMsgContent = ViewFinder.findView(rootView, id);
                if (tvMsgContent != null) {
                    id = R.id.tv_time_line;
                    TextView tvTimeLine = ViewFinder.findView(rootView, id);
                    if (tvTimeLine != null) {
                        // Casting the root fails with ClassCastException unless it is a
                        // ConstraintLayout.
                        return new UnknownMessageBinding((ConstraintLayout) rootView, ivAvatar,
                                tvMsgContent, tvTimeLine);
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
    public static UnknownMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the result is the item root that bind expects;
        // attachment, if requested, is done by addView on a parent that must then be non-null.
        View root = inflater.inflate(R.layout.item_message_unknow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}

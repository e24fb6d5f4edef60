/*
 * Holds typed references to the views of the item_message_family_invite_out layout. inflate builds
 * the tree from that layout and passes its root to bind. bind looks up six child views by id and
 * constructs the binding only when every one is found, and getView then returns that root. bind
 * can also be used on its own with a tree inflated elsewhere, provided its root is a
 * ConstraintLayout that holds all six ids.
 */
package message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.message.R;

public final class FamilyInviteOutMessageBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AvatarView ivAvatar;

    @NonNull
    public final AppCompatImageView messageFamilyInviteBg;

    @NonNull
    public final ProgressBar pbMsgState;

    @NonNull
    public final ConstraintLayout layoutMsgContent;

    @NonNull
    public final AppCompatTextView tvInviteText;

    @NonNull
    public final TextView tvTimeLine;

    /**
     * layoutMsgContent is the third parameter although its field is declared later, so bind must
     * pass its arguments in this signature's order, not in field order.
     */
    public FamilyInviteOutMessageBinding(@NonNull ConstraintLayout rootView,
            @NonNull AvatarView ivAvatar, @NonNull ConstraintLayout layoutMsgContent,
            @NonNull AppCompatImageView messageFamilyInviteBg, @NonNull ProgressBar pbMsgState,
            @NonNull AppCompatTextView tvInviteText, @NonNull TextView tvTimeLine) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.messageFamilyInviteBg = messageFamilyInviteBg;
        this.pbMsgState = pbMsgState;
        this.layoutMsgContent = layoutMsgContent;
        this.tvInviteText = tvInviteText;
        this.tvTimeLine = tvTimeLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return rootView;
    }

    @NonNull
    public static FamilyInviteOutMessageBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so a null result leaves the nesting with id naming that
        // very view; for example, if iv_avatar is found but layout_msg_content is not, the
        // exception names layout_msg_content.
        missingId: {
            id = R.id.iv_avatar;
            AvatarView ivAvatar = ViewFinder.findView(rootView, id);
            if (ivAvatar != null) {
                id = R.id.layout_msg_content;
                ConstraintLayout layoutMsgContent = ViewFinder.findView(rootView, id);
                if (layoutMsgContent != null) {
                    id = R.id.message_family_invite_bg;
                    AppCompatImageView messageFamilyInviteBg = ViewFinder.findView(rootView, id);
                    if (messageFamilyInviteBg != null) {
                        id = R.id.pb_msg_state;
                        ProgressBar pbMsgState = ViewFinder.findView(rootView, id);
                        if (pbMsgState != null) {
                            id = R.id.tv_invite_text;
                            AppCompatTextView tvInviteText = ViewFinder.findView(rootView, id);
                            if (tvInviteText != null) {
                                id = R.id.tv_time_line;
                                TextView tvTimeLine = ViewFinder.findView(rootView, id);
                                if (tvTimeLine != null) {
                                    // The cast throws ClassCastException if the root is not a
                                    // ConstraintLayout, even when all six children were found.
                                    return new FamilyInviteOutMessageBinding(
                                            (ConstraintLayout) rootView, ivAvatar,
                                            layoutMsgContent, messageFamilyInviteBg, pbMsgState,
                                            tvInviteText, tvTimeLine);
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // Labels live in their own namespace, so this local may share the block's name;
        // getResourceName turns the numeric id into a readable resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
                .concat(missingId));
    }

    @NonNull
    public static FamilyInviteOutMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout's root rather than parent,
        // which is what bind needs; parent still supplies the layout params.
        View root = inflater.inflate(R.layout.item_message_family_invite_out, parent, false);
        // Passing true with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}

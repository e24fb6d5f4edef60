/*
 * Binds the item_message_room_game_invitation_in layout to six typed child-view fields plus its
 * ConstraintLayout root. inflate creates the tree without attaching it, optionally adds it to the
 * parent, then calls bind. bind finds each child by id and constructs the binding only if all are
 * present; otherwise it throws, naming the first missing id. getView returns the root.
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

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.message.R;

public final class RoomGameInviteInBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AvatarView ivAvatar;

    @NonNull
    public final NetworkImageView ivGame;

    @NonNull
    public final TextView tvInviteDesc;

    @NonNull
    public final TextView tvInviteTitle;

    @NonNull
    public final AppCompatTextView tvTimeLine;

    /**
     * Declared last but passed third to the constructor, matching the lookup order in bind rather
     * than the field order.
     */
    @NonNull
    public final ConstraintLayout layoutMsgContent;

    /**
     * Parameters follow bind's alphabetical lookup order (iv_avatar, iv_game, layout_msg_content,
     * tv_invite_desc, tv_invite_title, tv_time_line), so edits must keep this signature and the
     * call in bind aligned.
     */
    public RoomGameInviteInBinding(@NonNull ConstraintLayout rootView,
            @NonNull AvatarView ivAvatar, @NonNull NetworkImageView ivGame,
            @NonNull ConstraintLayout layoutMsgContent, @NonNull TextView tvInviteDesc,
            @NonNull TextView tvInviteTitle, @NonNull AppCompatTextView tvTimeLine) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivGame = ivGame;
        this.tvInviteDesc = tvInviteDesc;
        this.tvInviteTitle = tvInviteTitle;
        this.tvTimeLine = tvTimeLine;
        this.layoutMsgContent = layoutMsgContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return rootView;
    }

    @NonNull
    public static RoomGameInviteInBinding bind(@NonNull View rootView) {
        int id;
        // Each level tests one lookup. A null at any level skips the remaining lookups and reaches
        // the throw with id set to the view that was not found; for example, a missing
        // tv_invite_desc is reported by its resource name even if tv_invite_title is also missing.
        missingId: {
            id = R.id.iv_avatar;
            AvatarView ivAvatar = ViewFinder.findView(rootView, id);
            if (ivAvatar != null) {
                id = R.id.iv_game;
                NetworkImageView ivGame = ViewFinder.findView(rootView, id);
                if (ivGame != null) {
                    id = R.id.layout_msg_content;
                    ConstraintLayout layoutMsgContent = ViewFinder.findView(rootView, id);
                    if (layoutMsgContent != null) {
                        id = R.id.tv_invite_desc;
                        TextView tvInviteDesc = ViewFinder.findView(rootView, id);
                        if (tvInviteDesc != null) {
                            id = R.id.tv_invite_title;
                            TextView tvInviteTitle = ViewFinder.findView(rootView, id);
                            if (tvInviteTitle != null) {
                                id = R.id.tv_time_line;
                                AppCompatTextView tvTimeLine = ViewFinder.findView(rootView, id);
                                if (tvTimeLine != null) {
                                    return new RoomGameInviteInBinding((ConstraintLayout) rootView, ivAvatar, ivGame, layoutMsgContent, tvInviteDesc, tvInviteTitle, tvTimeLine);
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // getResourceName maps the int id back to its name so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
                .concat(missingId));
    }

    @NonNull
    public static RoomGameInviteInBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here so the inflater returns this layout's root; with
        // attachToParent true and a null parent, addView below throws NullPointerException.
        View root = inflater.inflate(R.layout.item_message_room_game_invitation_in, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}

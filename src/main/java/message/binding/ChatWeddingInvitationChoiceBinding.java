/*
 * Connects the views of the item_chat_wedding_invitation_choice layout to typed final fields for
 * direct access without repeated lookups. inflate creates the layout detached, optionally adds it
 * to a parent, and hands the root to bind. bind resolves eight child ids one after another and
 * constructs the binding only when all of them resolve. The first missing id stops the lookup and
 * is reported through a NullPointerException carrying its resource name.
 */
package message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.message.R;

public final class ChatWeddingInvitationChoiceBinding implements ViewProvider {
    /**
     * The layout root, also returned by getView. It comes from a cast in bind, so the layout's top
     * element must be a ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AvatarView ivAvatar;

    @NonNull
    public final ImageView ivChoice;

    @NonNull
    public final ConstraintLayout layoutMsgContent;

    /**
     * Typed as plain View, so its lookup needs no cast and any view class declared with this id is
     * accepted.
     */
    @NonNull
    public final View messageBg;

    @NonNull
    public final AvatarView messageLeftAvatar;

    @NonNull
    public final AvatarView messageRightAvatar;

    @NonNull
    public final AppCompatTextView messageTitle;

    @NonNull
    public final AppCompatTextView tvWedding;

    /**
     * Plain field assignment with no validation. The arguments must follow this exact order, since
     * several share a type and a swap would still compile.
     */
    public ChatWeddingInvitationChoiceBinding(@NonNull ConstraintLayout rootView,
            @NonNull AvatarView ivAvatar,
            @NonNull ImageView ivChoice,
            @NonNull ConstraintLayout layoutMsgContent,
            @NonNull View messageBg,
            @NonNull AvatarView messageLeftAvatar,
            @NonNull AvatarView messageRightAvatar,
            @NonNull AppCompatTextView messageTitle,
            @NonNull AppCompatTextView tvWedding) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivChoice = ivChoice;
        this.layoutMsgContent = layoutMsgContent;
        this.messageBg = messageBg;
        this.messageLeftAvatar = messageLeftAvatar;
        this.messageRightAvatar = messageRightAvatar;
        this.messageTitle = messageTitle;
        this.tvWedding = tvWedding;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return rootView;
    }

    @NonNull
    public static ChatWeddingInvitationChoiceBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id before searching, so a break leaves id pointing at the failed
        // lookup. For example, if message_bg is absent, the error names message_bg and the three
        // later lookups never run.
        missingId: {
            id = R.id.iv_avatar;
            AvatarView ivAvatar = (AvatarView) ViewFinder.findView(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.iv_choice;
            ImageView ivChoice = (ImageView) ViewFinder.findView(rootView, id);
            if (ivChoice == null) {
                break missingId;
            }

            id = R.id.layout_msg_content;
            ConstraintLayout layoutMsgContent = (ConstraintLayout) ViewFinder.findView(rootView, id);
            if (layoutMsgContent == null) {
                break missingId;
            }

            id = R.id.message_bg;
            // The only lookup without a cast, matching the View type of messageBg.
            View messageBg = ViewFinder.findView(rootView, id);
            if (messageBg == null) {
                break missingId;
            }

            id = R.id.message_left_avatar;
            AvatarView messageLeftAvatar = (AvatarView) ViewFinder.findView(rootView, id);
            if (messageLeftAvatar == null) {
                break missingId;
            }

            id = R.id.message_right_avatar;
            AvatarView messageRightAvatar = (AvatarView) ViewFinder.findView(rootView, id);
            if (messageRightAvatar == null) {
                break missingId;
            }

            id = R.id.message_title;
            AppCompatTextView messageTitle = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (messageTitle == null) {
                break missingId;
            }

            id = R.id.tv_wedding;
            AppCompatTextView tvWedding = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (tvWedding == null) {
                break missingId;
            }

            // Reached only after all eight lookups returned non-null values. The root is cast
            // here, after the children are found.
            return new ChatWeddingInvitationChoiceBinding((ConstraintLayout) rootView, ivAvatar,
                    ivChoice, layoutMsgContent, messageBg, messageLeftAvatar, messageRightAvatar,
                    messageTitle, tvWedding);
        }
        // Builds a readable message from the id held when the block was left, so the exception
        // names the view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ChatWeddingInvitationChoiceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the inflated root, which bind requires, while
        // the parent still provides layout parameters.
        View root = inflater.inflate(R.layout.item_chat_wedding_invitation_choice, parent, false);
        // parent must be non-null whenever attachToParent is true, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}

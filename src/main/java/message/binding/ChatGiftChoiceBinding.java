/*
 * Connects the views of the item_chat_message_gift_choice layout to typed final fields. inflate
 * creates the layout without attaching it, optionally adds it to a parent, and passes its root to
 * bind. bind looks up six child views by id in a fixed order and builds the binding only if every
 * one is found. Otherwise it throws, naming the first id that came back null.
 */
package message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.commonui.text.WenextTextView;
import com.lanlatix.weparty.message.R;

public final class ChatGiftChoiceBinding implements ViewProvider {
    /**
     * Root of the layout, cast from the View given to bind. bind fails with a ClassCastException
     * if that root is not a ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final AvatarView ivAvatar;

    @NonNull
    public final ImageView ivChoice;

    @NonNull
    public final NetworkImageView ivGift;

    @NonNull
    public final ConstraintLayout layoutMsgContent;

    @NonNull
    public final WenextTextView tvGiftSendNum;

    /**
     * Only stores the references, with no lookup or null check. Code calling this directly must
     * pass views it has already found.
     */
    public ChatGiftChoiceBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivArrow,
            @NonNull AvatarView ivAvatar, @NonNull ImageView ivChoice,
            @NonNull NetworkImageView ivGift, @NonNull ConstraintLayout layoutMsgContent,
            @NonNull WenextTextView tvGiftSendNum) {
        this.rootView = rootView;
        this.ivArrow = ivArrow;
        this.ivAvatar = ivAvatar;
        this.ivChoice = ivChoice;
        this.ivGift = ivGift;
        this.layoutMsgContent = layoutMsgContent;
        this.tvGiftSendNum = tvGiftSendNum;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return rootView;
    }

    @NonNull
    public static ChatGiftChoiceBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that after a break it still holds the id whose
        // lookup returned null, which the code after the block reports.
        int id;
        missingId: {
            // The lookups run in this order. If iv_arrow is found but iv_avatar is not, id equals
            // R.id.iv_avatar at the break, and the exception names that view even if later ones
            // are also missing.
            id = R.id.iv_arrow;
            ImageView ivArrow = (ImageView) ViewFinder.findView(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }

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

            id = R.id.iv_gift;
            NetworkImageView ivGift = (NetworkImageView) ViewFinder.findView(rootView, id);
            if (ivGift == null) {
                break missingId;
            }

            id = R.id.layout_msg_content;
            ConstraintLayout layoutMsgContent = (ConstraintLayout) ViewFinder.findView(rootView, id);
            if (layoutMsgContent == null) {
                break missingId;
            }

            id = R.id.tv_gift_send_num;
            WenextTextView tvGiftSendNum = (WenextTextView) ViewFinder.findView(rootView, id);
            if (tvGiftSendNum == null) {
                break missingId;
            }

            return new ChatGiftChoiceBinding((ConstraintLayout) rootView, ivArrow, ivAvatar,
                    ivChoice, ivGift, layoutMsgContent, tvGiftSendNum);
        }
        // Turns the numeric id into its resource name so the failure message identifies the view
        // by name rather than by number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ChatGiftChoiceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach set to false lets the parent supply layout parameters,
        // but returns the inflated root instead of the parent, and bind needs that root.
        View root = inflater.inflate(R.layout.item_chat_message_gift_choice, parent, false);
        // Attaching happens here instead. parent must be non-null when attachToParent is true,
        // because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}

/*
 * Binds an invite card whose ConstraintLayout root contains a close button, an avatar, a
 * background image and two text views, and exposes each as a final field. bind looks up the five
 * children by id in order and returns a new binding once all of them are found. Otherwise it
 * throws NullPointerException naming the first id that came back null. getView returns the same
 * root that bind cast from its argument.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class InviteCardBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatImageView closeButton;

    @NonNull
    public final AvatarView avatar;

    @NonNull
    public final AppCompatImageView background;

    @NonNull
    public final AppCompatTextView contentText;

    @NonNull
    public final AppCompatTextView nicknameText;

    public InviteCardBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView closeButton,
            @NonNull AvatarView avatar, @NonNull AppCompatImageView background,
            @NonNull AppCompatTextView contentText, @NonNull AppCompatTextView nicknameText) {
        this.root = root;
        this.closeButton = closeButton;
        this.avatar = avatar;
        this.background = background;
        this.contentText = contentText;
        this.nicknameText = nicknameText;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return root;
    }

    @NonNull
    public static InviteCardBinding bind(@NonNull View rootView) {
        // Reassigned before each lookup, so a break leaves it holding exactly the id that failed;
        // ids after that one are never looked up.
        int id;
        missingId: {
            id = R.id.close_btn;
            AppCompatImageView closeButton = (AppCompatImageView) ViewFinder.findView(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            // The result is cast to AvatarView, so a view with this id of another type fails with
            // ClassCastException, which is not caught and never reaches the missing-id message.
            AvatarView avatar = (AvatarView) ViewFinder.findView(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.iv_bg;
            AppCompatImageView background = (AppCompatImageView) ViewFinder.findView(rootView, id);
            if (background == null) {
                break missingId;
            }

            id = R.id.tv_content;
            AppCompatTextView contentText = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (contentText == null) {
                break missingId;
            }

            id = R.id.tv_nickname;
            AppCompatTextView nicknameText = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (nicknameText == null) {
                break missingId;
            }

            // contentText and nicknameText share a type, so swapping them in this call would still
            // compile; the argument order must match the constructor's parameter order.
            return new InviteCardBinding((ConstraintLayout) rootView, closeButton, avatar, background,
                    contentText, nicknameText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));

    }

}

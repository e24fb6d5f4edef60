/*
 * Binds R.layout.item_profile_mine_supporters_child, whose ConstraintLayout root holds an
 * AppCompatImageView, an AvatarView and a GameTextView. bind looks up avatar_frame_iv, avatar_iv
 * and name_tv in that order and stops at the first that is absent. inflate creates the layout
 * before passing it to bind. The root also serves as the container field, so the instance holds
 * one ConstraintLayout under two names.
 */
package couple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.game.GameTextView;
import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.couple.R;

public final class MineSupportersChildBinding implements app.binding.base.ViewProvider {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatImageView avatarFrameIv;

    @NonNull
    public final AvatarView avatarIv;

    /**
     * Same object as root: bind passes the cast rootView for both parameters, so changes made
     * through either field affect the one layout.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final GameTextView nameTv;

    public MineSupportersChildBinding(@NonNull ConstraintLayout root,
            @NonNull AppCompatImageView avatarFrameIv, @NonNull AvatarView avatarIv,
            @NonNull ConstraintLayout container, @NonNull GameTextView nameTv) {
        this.root = root;
        this.avatarFrameIv = avatarFrameIv;
        this.avatarIv = avatarIv;
        this.container = container;
        this.nameTv = nameTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return root;
    }

    @NonNull
    public static MineSupportersChildBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.avatar_frame_iv;
            AppCompatImageView avatarFrameIv = app.binding.base.ViewFinder.findView(rootView, id);
            if (avatarFrameIv == null) {
                break missingId;
            }

            id = R.id.avatar_iv;
            AvatarView avatarIv = app.binding.base.ViewFinder.findView(rootView, id);
            if (avatarIv == null) {
                break missingId;
            }

            // No lookup is done for the container; the root is cast in place, which throws
            // ClassCastException if the root is not a ConstraintLayout, before name_tv is checked.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.name_tv;
            GameTextView nameTv = app.binding.base.ViewFinder.findView(rootView, id);
            if (nameTv == null) {
                break missingId;
            }

            return new MineSupportersChildBinding(container, avatarFrameIv,
                    avatarIv, container, nameTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static MineSupportersChildBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the layout root itself comes back; addView below attaches
        // it when requested.
        View root = inflater.inflate(R.layout.item_profile_mine_supporters_child, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}

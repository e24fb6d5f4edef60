/*
 * Binds a layout to typed fields: two text controls, an avatar, a background image, a tip text,
 * and an image inside a small container. inflate creates the view, attaching it only when asked,
 * and then calls bind. bind resolves the seven children by id in a fixed order and throws with the
 * resource name of the first absent one. All fields are final, so a binding stays tied to the tree
 * it was created from.
 */
package app.call.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.call.R;
import com.lanlatix.weparty.commonui.imageview.AvatarView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class MatchOrderBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatTextView answerBtn;

    /**
     * Looked up under avatar_iv, an id that does not match the field name.
     */
    @NonNull
    public final AvatarView avatarView;

    @NonNull
    public final NetworkImageView bg;

    @NonNull
    public final AppCompatTextView matchTipTv;

    @NonNull
    public final AppCompatTextView neglectBtn;

    @NonNull
    public final AppCompatImageView sexIv;

    @NonNull
    public final ConstraintLayout sexLayout;

    public MatchOrderBinding(@NonNull ConstraintLayout root, @NonNull AppCompatTextView answerBtn,
            @NonNull AvatarView avatarView, @NonNull NetworkImageView bg,
            @NonNull AppCompatTextView matchTipTv, @NonNull AppCompatTextView neglectBtn,
            @NonNull AppCompatImageView sexIv, @NonNull ConstraintLayout sexLayout) {
        this.root = root;
        this.answerBtn = answerBtn;
        this.avatarView = avatarView;
        this.bg = bg;
        this.matchTipTv = matchTipTv;
        this.neglectBtn = neglectBtn;
        this.sexIv = sexIv;
        this.sexLayout = sexLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return root;
    }

    @NonNull
    public static MatchOrderBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root gets no parent-derived layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MatchOrderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here; any attachment is done by the addView below, so the
        // return value stays the layout root.
        View root = inflater.inflate(R.layout.layout_call_match_order, parent, false);
        // A true flag with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MatchOrderBinding bind(@NonNull View rootView) {
        // Set before each lookup so that, after a break, it identifies the view that was not
        // found.
        int id;
        missingId: {
            id = R.id.answer_btn;
            AppCompatTextView answerBtn = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (answerBtn == null) {
                break missingId;
            }

            id = R.id.avatar_iv;
            // Cast to AvatarView; a view of another class under avatar_iv throws
            // ClassCastException rather than reaching the missing-id path.
            AvatarView avatarView = (AvatarView) ViewFinder.findView(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = R.id.bg;
            NetworkImageView bg = (NetworkImageView) ViewFinder.findView(rootView, id);
            if (bg == null) {
                break missingId;
            }

            id = R.id.match_tip_tv;
            AppCompatTextView matchTipTv = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (matchTipTv == null) {
                break missingId;
            }

            id = R.id.neglect_btn;
            AppCompatTextView neglectBtn = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (neglectBtn == null) {
                break missingId;
            }

            id = R.id.sex_iv;
            AppCompatImageView sexIv = (AppCompatImageView) ViewFinder.findView(rootView, id);
            if (sexIv == null) {
                break missingId;
            }

            id = R.id.sex_layout;
            ConstraintLayout sexLayout = (ConstraintLayout) ViewFinder.findView(rootView, id);
            if (sexLayout == null) {
                break missingId;
            }

            // Reached only when all seven lookups returned non-null; the root cast can still fail
            // if the layout root is not a ConstraintLayout.
            return new MatchOrderBinding((ConstraintLayout) rootView, answerBtn, avatarView, bg,
                    matchTipTv, neglectBtn, sexIv, sexLayout);
        }
        // Example: with sex_iv absent, the first five checks pass, the sixth breaks, and the
        // message names sex_iv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Wraps a layout whose ConstraintLayout root holds an avatar view, an image view and a text view.
 * inflate inflates that layout and then calls bind, while callers holding an existing root can
 * call bind directly. bind checks the three ids in order and throws a NullPointerException naming
 * the first missing one.
 */
package app.pk.binding;

import app.binding.base.ViewProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.pk.R;

import app.binding.base.ViewFinder;

public final class WinnerTeamMemberBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AvatarView avatarView;

    @NonNull
    public final AppCompatImageView mvpImageView;

    @NonNull
    public final AppCompatTextView nameView;

    public WinnerTeamMemberBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarView avatarView,
            @NonNull AppCompatImageView mvpImageView, @NonNull AppCompatTextView nameView) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.mvpImageView = mvpImageView;
        this.nameView = nameView;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return rootView;
    }

    @NonNull
    public static WinnerTeamMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent is given to the inflater only so it can supply layout params for the root;
        // attachment is left to the next step.
        View root = inflater.inflate(R.layout.layout_winner_team_member, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent fails here, despite the @Nullable mark on
            // parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WinnerTeamMemberBinding bind(@NonNull View rootView) {
        // A missing required view breaks out to the error below.
        int id;
        // id is assigned before every break, which lets the code after this block read it to name
        // the missing view.
        missingId: {
            id = R.id.iv_avatar;
            AvatarView avatarView = ViewFinder.findView(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = R.id.iv_mvp;
            AppCompatImageView mvpImageView = ViewFinder.findView(rootView, id);
            if (mvpImageView == null) {
                break missingId;
            }

            id = R.id.tv_name;
            AppCompatTextView nameView = ViewFinder.findView(rootView, id);
            if (nameView == null) {
                break missingId;
            }

            // Reached only after all three lookups succeed; a root that is not a ConstraintLayout
            // makes the cast throw ClassCastException.
            return new WinnerTeamMemberBinding((ConstraintLayout) rootView, avatarView, mvpImageView, nameView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

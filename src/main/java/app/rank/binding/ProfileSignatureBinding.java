/*
 * Gathers six child views of a profile signature layout into one holder whose references never
 * change after construction. bind walks the ids in a fixed order against the given root and stops
 * at the first lookup that yields null, reporting that id. Otherwise it casts the root and builds
 * the holder. getView returns the same root that bind received.
 */
package app.rank.binding;

import android.view.View;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.commonui.text.WenextTextView;
import com.lanlatix.weparty.module.profile.view.UserNameTextView;
import com.lanlatix.weparty.module.profile.view.UserSignaturePadView;
import com.lanlatix.weparty.rank.R;

import app.binding.base.ViewProvider;
import app.binding.base.ViewFinder;

public final class ProfileSignatureBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final UserSignaturePadView ivSign;

    @NonNull
    public final Space leftContentBaseline;

    @NonNull
    public final UserNameTextView tvName;

    @NonNull
    public final AppCompatTextView tvRemark;

    @NonNull
    public final WenextTextView tvTitle;

    @NonNull
    public final AvatarView vAvatar;

    /**
     * Assigns the arguments as given with no checks; only bind verifies that each view was found,
     * so callers using this constructor directly own that guarantee.
     */
    public ProfileSignatureBinding(@NonNull ConstraintLayout rootView, @NonNull UserSignaturePadView ivSign,
            @NonNull Space leftContentBaseline, @NonNull UserNameTextView tvName,
            @NonNull AppCompatTextView tvRemark, @NonNull WenextTextView tvTitle,
            @NonNull AvatarView vAvatar) {
        this.rootView = rootView;
        this.ivSign = ivSign;
        this.leftContentBaseline = leftContentBaseline;
        this.tvName = tvName;
        this.tvRemark = tvRemark;
        this.tvTitle = tvTitle;
        this.vAvatar = vAvatar;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return rootView;
    }

    @NonNull
    public static ProfileSignatureBinding bind(@NonNull View rootView) {
        int id;
// Order matters for reporting: if both tv_name and v_avatar are missing, the message names
// tv_name, because its lookup runs first and breaks out before v_avatar is tried.
missingId: {
            id = R.id.iv_sign;
            UserSignaturePadView ivSign = ViewFinder.findView(rootView, id);
            if (ivSign == null) {
                break missingId;
            }

            id = R.id.left_content_baseline;
            Space leftContentBaseline = ViewFinder.findView(rootView, id);
            if (leftContentBaseline == null) {
                break missingId;
            }

            id = R.id.tv_name;
            UserNameTextView tvName = ViewFinder.findView(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_remark;
            AppCompatTextView tvRemark = ViewFinder.findView(rootView, id);
            if (tvRemark == null) {
                break missingId;
            }

            id = R.id.tv_title;
            WenextTextView tvTitle = ViewFinder.findView(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.v_avatar;
            AvatarView vAvatar = ViewFinder.findView(rootView, id);
            if (vAvatar == null) {
                break missingId;
            }

            // If the root is not a ConstraintLayout this cast throws ClassCastException rather
            // than the missing-view error.
            return new ProfileSignatureBinding((ConstraintLayout) rootView, ivSign, leftContentBaseline, tvName,
                    tvRemark, tvTitle, vAvatar);
        }
        // getResourceName returns the full package:type/entry form, so a missing tv_remark yields
        // a message ending in id/tv_remark.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

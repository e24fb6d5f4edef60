/*
 * Holds the eight child views of a user row under a ConstraintLayout root: a horizontal scroll
 * view, avatar, SVIP level view, gender and age text, name, timer text, level view and medal
 * profile. There is no inflate method; VisitorListItemBinding.bind calls bind with its
 * layout_content view as the root. bind checks each id in turn and throws on the first one
 * missing. Otherwise it returns the filled binding, whose getView gives the root.
 */
package app.binding.visitors;

import app.binding.base.ViewProvider;
import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.module.level.svip.UserSvipLevelView;
import com.lanlatix.weparty.module.level.view.UserLevelView;
import com.lanlatix.weparty.module.medal.view.MedalProfileView;
import com.lanlatix.weparty.module.profile.view.UserNameTextView;
import com.lanlatix.weparty.visitors.R;

import app.binding.base.ViewFinder;

public final class VisitorUserBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final HorizontalScrollView hsvMedal;

    @NonNull
    public final AvatarView ivAvatar;

    @NonNull
    public final UserSvipLevelView svipIv;

    @NonNull
    public final AppCompatTextView tvGenderAge;

    @NonNull
    public final UserNameTextView tvName;

    @NonNull
    public final AppCompatTextView tvTimer;

    @NonNull
    public final UserLevelView userLevelView;

    @NonNull
    public final MedalProfileView vMedalProfile;

    public VisitorUserBinding(@NonNull ConstraintLayout rootView,
            @NonNull HorizontalScrollView hsvMedal, @NonNull AvatarView ivAvatar,
            @NonNull UserSvipLevelView svipIv, @NonNull AppCompatTextView tvGenderAge,
            @NonNull UserNameTextView tvName, @NonNull AppCompatTextView tvTimer,
            @NonNull UserLevelView userLevelView, @NonNull MedalProfileView vMedalProfile) {
        this.rootView = rootView;
        this.hsvMedal = hsvMedal;
        this.ivAvatar = ivAvatar;
        this.svipIv = svipIv;
        this.tvGenderAge = tvGenderAge;
        this.tvName = tvName;
        this.tvTimer = tvTimer;
        this.userLevelView = userLevelView;
        this.vMedalProfile = vMedalProfile;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return rootView;
    }

    @NonNull
    public static VisitorUserBinding bind(@NonNull View rootView) {
        // The eight lookups run in field order, from hsv_medal through v_medal_profile, and id is
        // set before each. For example, a null svip_iv breaks out with id equal to R.id.svip_iv,
        // the message names svip_iv, and the later views are never looked up.
        int id;
        missingId: {
            id = R.id.hsv_medal;
            HorizontalScrollView hsvMedal = ViewFinder.findView(rootView, id);
            if (hsvMedal == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            AvatarView ivAvatar = ViewFinder.findView(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.svip_iv;
            UserSvipLevelView svipIv = ViewFinder.findView(rootView, id);
            if (svipIv == null) {
                break missingId;
            }

            id = R.id.tv_gender_age;
            AppCompatTextView tvGenderAge = ViewFinder.findView(rootView, id);
            if (tvGenderAge == null) {
                break missingId;
            }

            id = R.id.tv_name;
            UserNameTextView tvName = ViewFinder.findView(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_timer;
            AppCompatTextView tvTimer = ViewFinder.findView(rootView, id);
            if (tvTimer == null) {
                break missingId;
            }

            id = R.id.user_level_view;
            UserLevelView userLevelView = ViewFinder.findView(rootView, id);
            if (userLevelView == null) {
                break missingId;
            }

            id = R.id.v_medal_profile;
            MedalProfileView vMedalProfile = ViewFinder.findView(rootView, id);
            if (vMedalProfile == null) {
                break missingId;
            }

            // Reached only after all eight lookups return non-null, so every field of the result
            // is non-null as annotated. The root must be a ConstraintLayout for the cast.
            return new VisitorUserBinding((ConstraintLayout) rootView, hsvMedal, ivAvatar, svipIv,
                    tvGenderAge, tvName, tvTimer, userLevelView, vMedalProfile);
        }
        // getResourceName gives the full package:type/entry name of the missing id for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

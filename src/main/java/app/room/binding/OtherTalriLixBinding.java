/*
 * Gives typed access to the item_other_room_rank layout. It is a row with a rank number, avatar,
 * name area, level and SVIP level badges, family logo, official mark, medal view, and a coin icon
 * with its count. inflate builds the row, attaches it only on request and passes the root to bind.
 * bind resolves eleven child ids in alphabetical order of their resource names. It either returns
 * a binding holding all of them plus the root, or throws a NullPointerException naming the first
 * id it could not find.
 */
package app.room.binding;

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
import com.lanlatix.weparty.family.view.FamilyLogoView;
import com.lanlatix.weparty.module.level.svip.UserSvipLevelView;
import com.lanlatix.weparty.module.level.view.UserLevelView;
import com.lanlatix.weparty.module.medal.view.MedalProfileView;
import com.lanlatix.weparty.module.profile.view.UserNameTextView;
import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;

public final class OtherTalriLixBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AvatarView avatarIv;

    /**
     * clName is a ConstraintLayout nested inside root and looked up on its own. The lookup for
     * nameTv is given rootView, not clName.
     */
    @NonNull
    public final ConstraintLayout clName;

    @NonNull
    public final AppCompatImageView coinsIv;

    @NonNull
    public final AppCompatTextView coinsTv;

    @NonNull
    public final FamilyLogoView familyLogoView;

    @NonNull
    public final AppCompatImageView ivOfficial;

    @NonNull
    public final UserLevelView levelView;

    @NonNull
    public final UserNameTextView nameTv;

    @NonNull
    public final AppCompatTextView rankNumTv;

    @NonNull
    public final MedalProfileView vMedalProfile;

    @NonNull
    public final UserSvipLevelView vSvipLevel;

    /**
     * All twelve arguments are stored unchanged. In this file only bind creates a binding, and it
     * does so after every lookup has returned non-null.
     */
    public OtherTalriLixBinding(@NonNull ConstraintLayout root, @NonNull AvatarView avatarIv,
            @NonNull ConstraintLayout clName, @NonNull AppCompatImageView coinsIv,
            @NonNull AppCompatTextView coinsTv, @NonNull FamilyLogoView familyLogoView,
            @NonNull AppCompatImageView ivOfficial, @NonNull UserLevelView levelView,
            @NonNull UserNameTextView nameTv, @NonNull AppCompatTextView rankNumTv,
            @NonNull MedalProfileView vMedalProfile, @NonNull UserSvipLevelView vSvipLevel) {
        this.root = root;
        this.avatarIv = avatarIv;
        this.clName = clName;
        this.coinsIv = coinsIv;
        this.coinsTv = coinsTv;
        this.familyLogoView = familyLogoView;
        this.ivOfficial = ivOfficial;
        this.levelView = levelView;
        this.nameTv = nameTv;
        this.rankNumTv = rankNumTv;
        this.vMedalProfile = vMedalProfile;
        this.vSvipLevel = vSvipLevel;
    }

    @NonNull
    @Override
    public ConstraintLayout getView() {
        return root;
    }

    @NonNull
    public static OtherTalriLixBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching the row, while parent still supplies
        // layout params for its root.
        View root = inflater.inflate(R.layout.item_other_room_rank, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OtherTalriLixBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block gives all failures a single exit: each null check breaks here and
        // carries the current id out. Example: with family_logo_view absent, the first four
        // lookups succeed, id becomes family_logo_view's id, the break skips the remaining six
        // lookups, and the message names that id.
        missingId: {
            id = R.id.avatar_iv;
            AvatarView avatarIv = ViewFinder.findView(rootView, id);
            if (avatarIv == null) {
                break missingId;
            }

            id = R.id.cl_name;
            ConstraintLayout clName = ViewFinder.findView(rootView, id);
            if (clName == null) {
                break missingId;
            }

            id = R.id.coins_iv;
            AppCompatImageView coinsIv = ViewFinder.findView(rootView, id);
            if (coinsIv == null) {
                break missingId;
            }

            id = R.id.coins_tv;
            AppCompatTextView coinsTv = ViewFinder.findView(rootView, id);
            if (coinsTv == null) {
                break missingId;
            }

            id = R.id.family_logo_view;
            FamilyLogoView familyLogoView = ViewFinder.findView(rootView, id);
            if (familyLogoView == null) {
                break missingId;
            }

            id = R.id.iv_official;
            AppCompatImageView ivOfficial = ViewFinder.findView(rootView, id);
            if (ivOfficial == null) {
                break missingId;
            }

            id = R.id.level_view;
            UserLevelView levelView = ViewFinder.findView(rootView, id);
            if (levelView == null) {
                break missingId;
            }

            id = R.id.name_tv;
            UserNameTextView nameTv = ViewFinder.findView(rootView, id);
            if (nameTv == null) {
                break missingId;
            }

            id = R.id.rank_num_tv;
            AppCompatTextView rankNumTv = ViewFinder.findView(rootView, id);
            if (rankNumTv == null) {
                break missingId;
            }

            id = R.id.v_medal_profile;
            MedalProfileView vMedalProfile = ViewFinder.findView(rootView, id);
            if (vMedalProfile == null) {
                break missingId;
            }

            id = R.id.v_s_vip_level;
            UserSvipLevelView vSvipLevel = ViewFinder.findView(rootView, id);
            if (vSvipLevel == null) {
                break missingId;
            }

            // rootView is cast rather than looked up, so the root must be a ConstraintLayout or
            // the cast throws ClassCastException.
            return new OtherTalriLixBinding((ConstraintLayout) rootView, avatarIv, clName, coinsIv,
                    coinsTv, familyLogoView, ivOfficial, levelView, nameTv, rankNumTv,
                    vMedalProfile, vSvipLevel);
        }
        // The numeric id is turned into its resource name so the failure says which view the
        // layout lacked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

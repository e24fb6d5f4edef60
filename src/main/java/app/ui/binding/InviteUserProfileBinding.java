/*
 * Binds eighteen child views of a profile layout to typed fields. Unlike a binding that creates
 * its own root, inflate here attaches the layout's content into the given parent and binds the
 * parent itself, so root is the caller's ViewGroup. bind checks each child in a fixed order and
 * throws on the first missing ID. It never casts the root, so any View type is accepted there.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.effect.AvatarFrameView;
import com.lanlatix.weparty.family.view.FamilyLogoView;
import com.lanlatix.weparty.module.level.svip.UserSvipLevelView;
import com.lanlatix.weparty.module.level.view.UserLevelView;
import com.lanlatix.weparty.module.medal.view.MedalProfileView;
import com.lanlatix.weparty.profile.view.MerchantLabelView;
import com.lanlatix.weparty.module.profile.view.OfficialLabelView;
import com.lanlatix.weparty.module.profile.view.UserNameTextView;
import com.lanlatix.weparty.operation.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class InviteUserProfileBinding implements ViewProvider {
    /**
     * This is declared as a plain View because inflate passes the caller's parent here, and the
     * parent's concrete type is not fixed.
     */
    @NonNull public final View root;
    @NonNull public final AvatarFrameView avatarFrame;
    @NonNull public final ConstraintLayout clContent;
    @NonNull public final ConstraintLayout clHonorInfo;
    @NonNull public final ConstraintLayout clName;
    @NonNull public final FamilyLogoView familyLogoView;
    @NonNull public final AvatarView ivAvatar;
    @NonNull public final NetworkImageView ivBg;
    @NonNull public final AppCompatImageView ivGoodId;
    @NonNull public final UserLevelView levelView;
    @NonNull public final MedalProfileView medalProfileView;
    @NonNull public final MerchantLabelView merchantLabel;
    @NonNull public final AppCompatTextView tvAgeSex;
    @NonNull public final AppCompatTextView tvFans;
    @NonNull public final AppCompatTextView tvId;
    @NonNull public final UserNameTextView tvName;
    @NonNull public final View vBgMask;
    @NonNull public final OfficialLabelView vOfficial;
    @NonNull public final UserSvipLevelView vSVipLevel;

    /**
     * Keeps the given references as they are. Null checks happen only in bind, so a direct caller
     * must ensure every view is non-null.
     */
    public InviteUserProfileBinding(@NonNull View root, @NonNull AvatarFrameView avatarFrame,
        @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clHonorInfo,
        @NonNull ConstraintLayout clName, @NonNull FamilyLogoView familyLogoView,
        @NonNull AvatarView ivAvatar, @NonNull NetworkImageView ivBg,
        @NonNull AppCompatImageView ivGoodId, @NonNull UserLevelView levelView,
        @NonNull MedalProfileView medalProfileView, @NonNull MerchantLabelView merchantLabel,
        @NonNull AppCompatTextView tvAgeSex, @NonNull AppCompatTextView tvFans,
        @NonNull AppCompatTextView tvId, @NonNull UserNameTextView tvName, @NonNull View vBgMask,
        @NonNull OfficialLabelView vOfficial, @NonNull UserSvipLevelView vSVipLevel) {
        this.root = root;
        this.avatarFrame = avatarFrame;
        this.clContent = clContent;
        this.clHonorInfo = clHonorInfo;
        this.clName = clName;
        this.familyLogoView = familyLogoView;
        this.ivAvatar = ivAvatar;
        this.ivBg = ivBg;
        this.ivGoodId = ivGoodId;
        this.levelView = levelView;
        this.medalProfileView = medalProfileView;
        this.merchantLabel = merchantLabel;
        this.tvAgeSex = tvAgeSex;
        this.tvFans = tvFans;
        this.tvId = tvId;
        this.tvName = tvName;
        this.vBgMask = vBgMask;
        this.vOfficial = vOfficial;
        this.vSVipLevel = vSVipLevel;
    }

    @Override
    @NonNull
    public View getView() {
        return root;
    }

    @NonNull
    public static InviteUserProfileBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores the ID in id before searching, so after a break the error path reports
        // exactly which view was absent. For example, a layout missing both tv_name and v_official
        // reports only tv_name, because tv_name is tried first.
        missingId: {
            id = R.id.avatar_frame;
            AvatarFrameView avatarFrame = (AvatarFrameView) ViewFinder.findView(rootView, id);
            if (avatarFrame == null) {
                break missingId;
            }

            id = R.id.cl_content;
            ConstraintLayout clContent = (ConstraintLayout) ViewFinder.findView(rootView, id);
            if (clContent == null) {
                break missingId;
            }

            id = R.id.cl_honor_info;
            ConstraintLayout clHonorInfo = (ConstraintLayout) ViewFinder.findView(rootView, id);
            if (clHonorInfo == null) {
                break missingId;
            }

            id = R.id.cl_name;
            ConstraintLayout clName = (ConstraintLayout) ViewFinder.findView(rootView, id);
            if (clName == null) {
                break missingId;
            }

            id = R.id.family_logo_view;
            FamilyLogoView familyLogoView = (FamilyLogoView) ViewFinder.findView(rootView, id);
            if (familyLogoView == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            AvatarView ivAvatar = (AvatarView) ViewFinder.findView(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.iv_bg;
            NetworkImageView ivBg = (NetworkImageView) ViewFinder.findView(rootView, id);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.iv_good_id;
            AppCompatImageView ivGoodId = (AppCompatImageView) ViewFinder.findView(rootView, id);
            if (ivGoodId == null) {
                break missingId;
            }

            id = R.id.level_view;
            UserLevelView levelView = (UserLevelView) ViewFinder.findView(rootView, id);
            if (levelView == null) {
                break missingId;
            }

            id = R.id.medal_profile_view;
            MedalProfileView medalProfileView = (MedalProfileView) ViewFinder.findView(rootView, id);
            if (medalProfileView == null) {
                break missingId;
            }

            id = R.id.merchant_label;
            MerchantLabelView merchantLabel = (MerchantLabelView) ViewFinder.findView(rootView, id);
            if (merchantLabel == null) {
                break missingId;
            }

            id = R.id.tv_age_sex;
            AppCompatTextView tvAgeSex = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (tvAgeSex == null) {
                break missingId;
            }

            // These two lookups use camelCase entries, tvFans and tvId, so the error message shows
            // them in that form rather than the snake_case used elsewhere.
            id = R.id.tvFans;
            AppCompatTextView tvFans = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (tvFans == null) {
                break missingId;
            }

            id = R.id.tvId;
            AppCompatTextView tvId = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (tvId == null) {
                break missingId;
            }

            id = R.id.tv_name;
            UserNameTextView tvName = (UserNameTextView) ViewFinder.findView(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.v_bg_mask;
            // There is no cast here, so the view at v_bg_mask may be of any View type. Every other
            // lookup throws ClassCastException if its view has a different class.
            View vBgMask = ViewFinder.findView(rootView, id);
            if (vBgMask == null) {
                break missingId;
            }

            id = R.id.v_official;
            OfficialLabelView vOfficial = (OfficialLabelView) ViewFinder.findView(rootView, id);
            if (vOfficial == null) {
                break missingId;
            }

            id = R.id.v_s_vip_level;
            UserSvipLevelView vSVipLevel = (UserSvipLevelView) ViewFinder.findView(rootView, id);
            if (vSVipLevel == null) {
                break missingId;
            }

            // rootView is passed without a cast, which matches the View-typed root field.
            return new InviteUserProfileBinding(rootView, avatarFrame, clContent, clHonorInfo,
                clName, familyLogoView, ivAvatar, ivBg, ivGoodId, levelView, medalProfileView,
                merchantLabel, tvAgeSex, tvFans, tvId, tvName, vBgMask, vOfficial, vSVipLevel);
        }
        // This is reached only through a break, so id is always set to the ID that failed. The
        // message appends the resource's full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Requires a parent. The two-argument inflate attaches the content to parent, and bind then
     * searches parent, so getView returns parent itself.
     */
    @NonNull
    public static InviteUserProfileBinding inflate(@NonNull LayoutInflater inflater,
        @NonNull ViewGroup parent) {
        // The @NonNull annotation is not enforced at run time. This explicit check throws a
        // NullPointerException labeled parent before inflate runs.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The return value is ignored because, with a non-null root and attachment on, inflate
        // returns parent, which is what bind receives anyway.
        inflater.inflate(R.layout.layout_invite_user_profile, parent);
        // Each call adds another copy of the layout's content to parent, so calling inflate twice
        // on the same parent duplicates those children.
        return bind(parent);
    }

}

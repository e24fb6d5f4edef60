/*
 * Gives typed access to the many views of the item_member_detail_info layout, including the
 * avatar, name, level and label views, the action icons and the background image. inflate builds
 * the tree, optionally attaches it and delegates to bind. bind resolves seventeen child views by
 * id through ViewFinder, one after another, and the first lookup that yields null ends the search
 * with a NullPointerException naming that id. Only a complete set of views reaches the
 * constructor, which stores them in final fields next to the root that getView returns.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.module.family.view.FamilyTagView;
import com.lanlatix.weparty.module.level.roomlevel.view.RoomMemberLevelLabelView;
import com.lanlatix.weparty.module.level.svip.UserSvipLevelView;
import com.lanlatix.weparty.module.level.view.UserLevelView;
import com.lanlatix.weparty.module.medal.view.MedalProfileView;
import com.lanlatix.weparty.profile.view.MerchantLabelView;
import com.lanlatix.weparty.module.profile.view.UserNameTextView;
import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class ItemMemberDetailInfoBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final AvatarView avatar;
    @NonNull
    public final AppCompatImageView btDelMember;
    @NonNull
    public final ConstraintLayout clContent;
    @NonNull
    public final ConstraintLayout clLabel;
    @NonNull
    public final FamilyTagView familyLogoView;
    @NonNull
    public final NetworkImageView ivBg;
    @NonNull
    public final AppCompatImageView ivHighPotential;
    @NonNull
    public final AppCompatImageView ivMemberRule;
    @NonNull
    public final AppCompatImageView kickOut;
    @NonNull
    public final UserLevelView levelView;
    @NonNull
    public final MerchantLabelView merchantLabel;
    @NonNull
    public final UserNameTextView name;
    @NonNull
    public final AppCompatImageView report;
    @NonNull
    public final RoomMemberLevelLabelView roomMemberLevelLabelView;
    @NonNull
    public final AppCompatImageView sex;
    @NonNull
    public final MedalProfileView vMedalProfile;
    @NonNull
    public final UserSvipLevelView vSVipLevel;

    /**
     * Arguments are positional, and many share a type: btDelMember, ivHighPotential, ivMemberRule,
     * kickOut, report and sex are all AppCompatImageView, and rootView, clContent and clLabel are
     * all ConstraintLayout. Putting two of them in the wrong order compiles without error but
     * binds the wrong view to a field, so bind and this signature must keep the same order.
     */
    public ItemMemberDetailInfoBinding(@NonNull ConstraintLayout rootView,
            @NonNull AvatarView avatar, @NonNull AppCompatImageView btDelMember,
            @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clLabel,
            @NonNull FamilyTagView familyLogoView, @NonNull NetworkImageView ivBg,
            @NonNull AppCompatImageView ivHighPotential, @NonNull AppCompatImageView ivMemberRule,
            @NonNull AppCompatImageView kickOut, @NonNull UserLevelView levelView,
            @NonNull MerchantLabelView merchantLabel, @NonNull UserNameTextView name,
            @NonNull AppCompatImageView report,
            @NonNull RoomMemberLevelLabelView roomMemberLevelLabelView,
            @NonNull AppCompatImageView sex, @NonNull MedalProfileView vMedalProfile,
            @NonNull UserSvipLevelView vSVipLevel) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.btDelMember = btDelMember;
        this.clContent = clContent;
        this.clLabel = clLabel;
        this.familyLogoView = familyLogoView;
        this.ivBg = ivBg;
        this.ivHighPotential = ivHighPotential;
        this.ivMemberRule = ivMemberRule;
        this.kickOut = kickOut;
        this.levelView = levelView;
        this.merchantLabel = merchantLabel;
        this.name = name;
        this.report = report;
        this.roomMemberLevelLabelView = roomMemberLevelLabelView;
        this.sex = sex;
        this.vMedalProfile = vMedalProfile;
        this.vSVipLevel = vSVipLevel;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return rootView;
    }

    @NonNull
    public static ItemMemberDetailInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation always uses attach false with parent supplying only layout params. The view is
        // attached afterwards by addView when attachToParent is true, which requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.item_member_detail_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMemberDetailInfoBinding bind(@NonNull View rootView) {
        // id always holds the id of the lookup being tried. For example, if avatar through
        // kick_out are found but level_view is not, id equals R.id.level_view at the break. The
        // error then names level_view, and the seven later lookups are skipped.
        int id;
        // Each of the seventeen lookups breaks out of this block on null. Control reaches the
        // return inside the block only when all of them succeed, so the code after the block runs
        // only when a view is absent.
        missingId: {
            id = R.id.avatar;
            AvatarView avatar = ViewFinder.findView(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.bt_del_member;
            AppCompatImageView btDelMember = ViewFinder.findView(rootView, id);
            if (btDelMember == null) {
                break missingId;
            }

            id = R.id.cl_content;
            ConstraintLayout clContent = ViewFinder.findView(rootView, id);
            if (clContent == null) {
                break missingId;
            }

            id = R.id.cl_label;
            ConstraintLayout clLabel = ViewFinder.findView(rootView, id);
            if (clLabel == null) {
                break missingId;
            }

            id = R.id.family_logo_view;
            FamilyTagView familyLogoView = ViewFinder.findView(rootView, id);
            if (familyLogoView == null) {
                break missingId;
            }

            id = R.id.iv_bg;
            NetworkImageView ivBg = ViewFinder.findView(rootView, id);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.iv_high_potential;
            AppCompatImageView ivHighPotential = ViewFinder.findView(rootView, id);
            if (ivHighPotential == null) {
                break missingId;
            }

            id = R.id.iv_member_rule;
            AppCompatImageView ivMemberRule = ViewFinder.findView(rootView, id);
            if (ivMemberRule == null) {
                break missingId;
            }

            id = R.id.kick_out;
            AppCompatImageView kickOut = ViewFinder.findView(rootView, id);
            if (kickOut == null) {
                break missingId;
            }

            id = R.id.level_view;
            UserLevelView levelView = ViewFinder.findView(rootView, id);
            if (levelView == null) {
                break missingId;
            }

            id = R.id.merchant_label;
            MerchantLabelView merchantLabel = ViewFinder.findView(rootView, id);
            if (merchantLabel == null) {
                break missingId;
            }

            id = R.id.name;
            UserNameTextView name = ViewFinder.findView(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.report;
            AppCompatImageView report = ViewFinder.findView(rootView, id);
            if (report == null) {
                break missingId;
            }

            id = R.id.room_member_level_label_view;
            RoomMemberLevelLabelView roomMemberLevelLabelView = ViewFinder.findView(rootView, id);
            if (roomMemberLevelLabelView == null) {
                break missingId;
            }

            id = R.id.sex;
            AppCompatImageView sex = ViewFinder.findView(rootView, id);
            if (sex == null) {
                break missingId;
            }

            id = R.id.v_medal_profile;
            MedalProfileView vMedalProfile = ViewFinder.findView(rootView, id);
            if (vMedalProfile == null) {
                break missingId;
            }

            // The id v_s_vip_level is paired with the field vSVipLevel by hand here, so renaming
            // the id in the layout needs a matching change to this constant.
            id = R.id.v_s_vip_level;
            UserSvipLevelView vSVipLevel = ViewFinder.findView(rootView, id);
            if (vSVipLevel == null) {
                break missingId;
            }

            // The root is cast rather than looked up, so a root that is not a ConstraintLayout
            // throws ClassCastException here instead of the missing-view error.
            return new ItemMemberDetailInfoBinding((ConstraintLayout) rootView, avatar, btDelMember,
                    clContent, clLabel, familyLogoView, ivBg, ivHighPotential, ivMemberRule, kickOut,
                    levelView, merchantLabel, name, report, roomMemberLevelLabelView, sex,
                    vMedalProfile, vSVipLevel);
        }
        // getResourceName turns the failed id into its full package:type/entry name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Collects the member info card's child views and four included sub-layouts into one object, so
 * callers use typed fields instead of repeated ID lookups. bind walks the IDs in field order.
 * Plain children are looked up and null-checked. Each sub-layout is first found as an untyped View
 * and then handed to its own binding class's bind, whose result is stored. The first absent ID
 * ends bind with a NullPointerException and leaves the later IDs unchecked. After every lookup
 * succeeds, the root is cast to ConstraintLayout and the private constructor stores it all;
 * getView returns that root.
 */
package com.lanlatix.weparty.room.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * The views of res/layout/fragment_room_member_info.xml that its callers read, looked up once by bind.
 */
public final class FragmentRoomMemberInfoBinding implements ViewProvider {
    /**
     * The same object bind received, narrowed to ConstraintLayout. It is not looked up by ID, so
     * it needs no null check.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView atIv;

    @NonNull
    public final com.lanlatix.weparty.commonui.imageview.AvatarView avatar;

    @NonNull
    public final com.lanlatix.weparty.effect.AvatarFrameView avatarFrame;

    /**
     * A ConstraintLayout found under its own ID rather than taken from bind's argument; it is a
     * separate field from rootView.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout contentCl;

    @NonNull
    public final com.lanlatix.weparty.commonui.imageview.AvatarView coupleAvatar;

    @NonNull
    public final com.lanlatix.frame.image.view.NetworkImageView coupleAvatarFrame;

    @NonNull
    public final com.opensource.svgaplayer.WenextSvgaView coupleAvatarFrameSvga;

    @NonNull
    public final com.lanlatix.weparty.module.family.view.FamilyTagView familyLogoView;

    /**
     * Not a view but the binding of an included sub-layout. Its views are reached through that
     * object's own fields, which RoomMemberFollowBanGiftBinding.bind builds from the view found
     * under follow_ban_gift_cl.
     */
    @NonNull
    public final RoomMemberFollowBanGiftBinding followBanGiftCl;

    @NonNull
    public final android.widget.ImageView gender;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView giftBtn;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivCurrencySeller;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivRoomAdmin;

    /**
     * Binding of the sub-layout found under layout_background. As with layoutBorder, operateLayout
     * and followBanGiftCl, this bind does not null-check the value the nested bind returns, so
     * what this field holds rests on that other class.
     */
    @NonNull
    public final app.room.binding.AnimViewBinding layoutBackground;

    @NonNull
    public final app.room.binding.AnimImageBinding layoutBorder;

    @NonNull
    public final com.lanlatix.weparty.module.level.view.UserLevelView levelView;

    @NonNull
    public final com.lanlatix.weparty.commonui.widget.CommonButton micOffBtn;

    @NonNull
    public final com.lanlatix.weparty.module.rank.view.MarkProfileView mpvMark;

    @NonNull
    public final com.lanlatix.weparty.module.profile.view.UserNameTextView name;

    @NonNull
    public final app.room.binding.GameOpMenuBinding operateLayout;

    @NonNull
    public final com.lanlatix.weparty.commonui.widget.CommonButton quitGameBtn;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView reportIv;

    @NonNull
    public final com.lanlatix.weparty.module.level.roomlevel.view.RoomMemberLevelMedalView roomMemberLevelMedal;

    /**
     * Declared as a plain View, so any view type placed under this ID satisfies the lookup.
     */
    @NonNull
    public final android.view.View topTransparentClickArea;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvCountry;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvFans;

    @NonNull
    public final com.lanlatix.weparty.module.profile.view.UserIdView userIdView;

    /**
     * android.widget.Space draws nothing, so what this view offers callers is its position and
     * size.
     */
    @NonNull
    public final android.widget.Space vBgBaseline;

    @NonNull
    public final com.lanlatix.weparty.module.medal.view.MedalProfileView vMedalProfile;

    @NonNull
    public final com.lanlatix.weparty.module.profile.view.OfficialLabelView vOfficial;

    @NonNull
    public final com.lanlatix.weparty.module.level.svip.UserSvipLevelView vSVipLevel;

    /**
     * Private, so instances come only from bind. The argument order must match the call at the end
     * of bind exactly: many parameters share a type, and swapping two AvatarView, CommonButton or
     * AppCompatImageView arguments would still compile.
     */
    private FragmentRoomMemberInfoBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull androidx.appcompat.widget.AppCompatImageView atIv, @NonNull com.lanlatix.weparty.commonui.imageview.AvatarView avatar, @NonNull com.lanlatix.weparty.effect.AvatarFrameView avatarFrame, @NonNull androidx.constraintlayout.widget.ConstraintLayout contentCl, @NonNull com.lanlatix.weparty.commonui.imageview.AvatarView coupleAvatar, @NonNull com.lanlatix.frame.image.view.NetworkImageView coupleAvatarFrame, @NonNull com.opensource.svgaplayer.WenextSvgaView coupleAvatarFrameSvga, @NonNull com.lanlatix.weparty.module.family.view.FamilyTagView familyLogoView, @NonNull RoomMemberFollowBanGiftBinding followBanGiftCl, @NonNull android.widget.ImageView gender, @NonNull androidx.appcompat.widget.AppCompatImageView giftBtn, @NonNull androidx.appcompat.widget.AppCompatImageView ivCurrencySeller, @NonNull androidx.appcompat.widget.AppCompatImageView ivRoomAdmin, @NonNull app.room.binding.AnimViewBinding layoutBackground, @NonNull app.room.binding.AnimImageBinding layoutBorder, @NonNull com.lanlatix.weparty.module.level.view.UserLevelView levelView, @NonNull com.lanlatix.weparty.commonui.widget.CommonButton micOffBtn, @NonNull com.lanlatix.weparty.module.rank.view.MarkProfileView mpvMark, @NonNull com.lanlatix.weparty.module.profile.view.UserNameTextView name, @NonNull app.room.binding.GameOpMenuBinding operateLayout, @NonNull com.lanlatix.weparty.commonui.widget.CommonButton quitGameBtn, @NonNull androidx.appcompat.widget.AppCompatImageView reportIv, @NonNull com.lanlatix.weparty.module.level.roomlevel.view.RoomMemberLevelMedalView roomMemberLevelMedal, @NonNull android.view.View topTransparentClickArea, @NonNull androidx.appcompat.widget.AppCompatTextView tvCountry, @NonNull androidx.appcompat.widget.AppCompatTextView tvFans, @NonNull com.lanlatix.weparty.module.profile.view.UserIdView userIdView, @NonNull android.widget.Space vBgBaseline, @NonNull com.lanlatix.weparty.module.medal.view.MedalProfileView vMedalProfile, @NonNull com.lanlatix.weparty.module.profile.view.OfficialLabelView vOfficial, @NonNull com.lanlatix.weparty.module.level.svip.UserSvipLevelView vSVipLevel) {
        this.rootView = rootView;
        this.atIv = atIv;
        this.avatar = avatar;
        this.avatarFrame = avatarFrame;
        this.contentCl = contentCl;
        this.coupleAvatar = coupleAvatar;
        this.coupleAvatarFrame = coupleAvatarFrame;
        this.coupleAvatarFrameSvga = coupleAvatarFrameSvga;
        this.familyLogoView = familyLogoView;
        this.followBanGiftCl = followBanGiftCl;
        this.gender = gender;
        this.giftBtn = giftBtn;
        this.ivCurrencySeller = ivCurrencySeller;
        this.ivRoomAdmin = ivRoomAdmin;
        this.layoutBackground = layoutBackground;
        this.layoutBorder = layoutBorder;
        this.levelView = levelView;
        this.micOffBtn = micOffBtn;
        this.mpvMark = mpvMark;
        this.name = name;
        this.operateLayout = operateLayout;
        this.quitGameBtn = quitGameBtn;
        this.reportIv = reportIv;
        this.roomMemberLevelMedal = roomMemberLevelMedal;
        this.topTransparentClickArea = topTransparentClickArea;
        this.tvCountry = tvCountry;
        this.tvFans = tvFans;
        this.userIdView = userIdView;
        this.vBgBaseline = vBgBaseline;
        this.vMedalProfile = vMedalProfile;
        this.vOfficial = vOfficial;
        this.vSVipLevel = vSVipLevel;
    }

    /**
     * Covariant override of the ViewProvider method, so callers get the root as a ConstraintLayout
     * without a cast.
     */
    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getView() {
        return this.rootView;
    }

    /**
     * Throws NullPointerException naming the first view the layout lacks.
     */
    @NonNull
    public static FragmentRoomMemberInfoBinding bind(@NonNull View rootView) {
        // Each pair of lines finds one view and throws at once if the result is null. The order of
        // these pairs decides which ID a broken layout reports.
        androidx.appcompat.widget.AppCompatImageView atIv = ViewFinder.findView(rootView, R.id.at_iv);
        if (atIv == null) throw missing(rootView, R.id.at_iv);
        com.lanlatix.weparty.commonui.imageview.AvatarView avatar = ViewFinder.findView(rootView, R.id.avatar);
        if (avatar == null) throw missing(rootView, R.id.avatar);
        com.lanlatix.weparty.effect.AvatarFrameView avatarFrame = ViewFinder.findView(rootView, R.id.avatar_frame);
        if (avatarFrame == null) throw missing(rootView, R.id.avatar_frame);
        androidx.constraintlayout.widget.ConstraintLayout contentCl = ViewFinder.findView(rootView, R.id.content_cl);
        if (contentCl == null) throw missing(rootView, R.id.content_cl);
        com.lanlatix.weparty.commonui.imageview.AvatarView coupleAvatar = ViewFinder.findView(rootView, R.id.couple_avatar);
        if (coupleAvatar == null) throw missing(rootView, R.id.couple_avatar);
        com.lanlatix.frame.image.view.NetworkImageView coupleAvatarFrame = ViewFinder.findView(rootView, R.id.couple_avatar_frame);
        if (coupleAvatarFrame == null) throw missing(rootView, R.id.couple_avatar_frame);
        com.opensource.svgaplayer.WenextSvgaView coupleAvatarFrameSvga = ViewFinder.findView(rootView, R.id.couple_avatar_frame_svga);
        if (coupleAvatarFrameSvga == null) throw missing(rootView, R.id.couple_avatar_frame_svga);
        com.lanlatix.weparty.module.family.view.FamilyTagView familyLogoView = ViewFinder.findView(rootView, R.id.family_logo_view);
        if (familyLogoView == null) throw missing(rootView, R.id.family_logo_view);
        // An included sub-layout takes two steps. Its container is found and null-checked as a
        // plain View, and only then passed to the nested bind. Checking first keeps the
        // missing-view message in this class's form and makes it name this layout's ID.
        View followBanGiftClView = ViewFinder.findView(rootView, R.id.follow_ban_gift_cl);
        if (followBanGiftClView == null) throw missing(rootView, R.id.follow_ban_gift_cl);
        // Any exception thrown by the nested bind leaves this method before gender and the later
        // views are looked up.
        RoomMemberFollowBanGiftBinding followBanGiftCl = RoomMemberFollowBanGiftBinding.bind(followBanGiftClView);
        android.widget.ImageView gender = ViewFinder.findView(rootView, R.id.gender);
        if (gender == null) throw missing(rootView, R.id.gender);
        androidx.appcompat.widget.AppCompatImageView giftBtn = ViewFinder.findView(rootView, R.id.gift_btn);
        if (giftBtn == null) throw missing(rootView, R.id.gift_btn);
        androidx.appcompat.widget.AppCompatImageView ivCurrencySeller = ViewFinder.findView(rootView, R.id.iv_currency_seller);
        if (ivCurrencySeller == null) throw missing(rootView, R.id.iv_currency_seller);
        androidx.appcompat.widget.AppCompatImageView ivRoomAdmin = ViewFinder.findView(rootView, R.id.iv_room_admin);
        if (ivRoomAdmin == null) throw missing(rootView, R.id.iv_room_admin);
        View layoutBackgroundView = ViewFinder.findView(rootView, R.id.layout_background);
        if (layoutBackgroundView == null) throw missing(rootView, R.id.layout_background);
        // The same two-step pattern as followBanGiftCl; layoutBorder and operateLayout below
        // follow it too.
        app.room.binding.AnimViewBinding layoutBackground = app.room.binding.AnimViewBinding.bind(layoutBackgroundView);
        View layoutBorderView = ViewFinder.findView(rootView, R.id.layout_border);
        if (layoutBorderView == null) throw missing(rootView, R.id.layout_border);
        app.room.binding.AnimImageBinding layoutBorder = app.room.binding.AnimImageBinding.bind(layoutBorderView);
        com.lanlatix.weparty.module.level.view.UserLevelView levelView = ViewFinder.findView(rootView, R.id.level_view);
        if (levelView == null) throw missing(rootView, R.id.level_view);
        com.lanlatix.weparty.commonui.widget.CommonButton micOffBtn = ViewFinder.findView(rootView, R.id.mic_off_btn);
        if (micOffBtn == null) throw missing(rootView, R.id.mic_off_btn);
        com.lanlatix.weparty.module.rank.view.MarkProfileView mpvMark = ViewFinder.findView(rootView, R.id.mpv_mark);
        if (mpvMark == null) throw missing(rootView, R.id.mpv_mark);
        com.lanlatix.weparty.module.profile.view.UserNameTextView name = ViewFinder.findView(rootView, R.id.name);
        if (name == null) throw missing(rootView, R.id.name);
        View operateLayoutView = ViewFinder.findView(rootView, R.id.operate_layout);
        if (operateLayoutView == null) throw missing(rootView, R.id.operate_layout);
        app.room.binding.GameOpMenuBinding operateLayout = app.room.binding.GameOpMenuBinding.bind(operateLayoutView);
        com.lanlatix.weparty.commonui.widget.CommonButton quitGameBtn = ViewFinder.findView(rootView, R.id.quit_game_btn);
        if (quitGameBtn == null) throw missing(rootView, R.id.quit_game_btn);
        androidx.appcompat.widget.AppCompatImageView reportIv = ViewFinder.findView(rootView, R.id.report_iv);
        if (reportIv == null) throw missing(rootView, R.id.report_iv);
        com.lanlatix.weparty.module.level.roomlevel.view.RoomMemberLevelMedalView roomMemberLevelMedal = ViewFinder.findView(rootView, R.id.room_member_level_medal);
        if (roomMemberLevelMedal == null) throw missing(rootView, R.id.room_member_level_medal);
        android.view.View topTransparentClickArea = ViewFinder.findView(rootView, R.id.top_transparent_click_area);
        if (topTransparentClickArea == null) throw missing(rootView, R.id.top_transparent_click_area);
        androidx.appcompat.widget.AppCompatTextView tvCountry = ViewFinder.findView(rootView, R.id.tv_country);
        if (tvCountry == null) throw missing(rootView, R.id.tv_country);
        androidx.appcompat.widget.AppCompatTextView tvFans = ViewFinder.findView(rootView, R.id.tv_fans);
        if (tvFans == null) throw missing(rootView, R.id.tv_fans);
        com.lanlatix.weparty.module.profile.view.UserIdView userIdView = ViewFinder.findView(rootView, R.id.user_id_view);
        if (userIdView == null) throw missing(rootView, R.id.user_id_view);
        android.widget.Space vBgBaseline = ViewFinder.findView(rootView, R.id.v_bg_baseline);
        if (vBgBaseline == null) throw missing(rootView, R.id.v_bg_baseline);
        com.lanlatix.weparty.module.medal.view.MedalProfileView vMedalProfile = ViewFinder.findView(rootView, R.id.v_medal_profile);
        if (vMedalProfile == null) throw missing(rootView, R.id.v_medal_profile);
        com.lanlatix.weparty.module.profile.view.OfficialLabelView vOfficial = ViewFinder.findView(rootView, R.id.v_official);
        if (vOfficial == null) throw missing(rootView, R.id.v_official);
        com.lanlatix.weparty.module.level.svip.UserSvipLevelView vSVipLevel = ViewFinder.findView(rootView, R.id.v_s_vip_level);
        if (vSVipLevel == null) throw missing(rootView, R.id.v_s_vip_level);
        // The root is cast only now, after all 31 children and sub-bindings exist. A root that is
        // not a ConstraintLayout therefore throws ClassCastException here rather than a
        // missing-view error.
        return new FragmentRoomMemberInfoBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, atIv, avatar, avatarFrame, contentCl, coupleAvatar, coupleAvatarFrame, coupleAvatarFrameSvga, familyLogoView, followBanGiftCl, gender, giftBtn, ivCurrencySeller, ivRoomAdmin, layoutBackground, layoutBorder, levelView, micOffBtn, mpvMark, name, operateLayout, quitGameBtn, reportIv, roomMemberLevelMedal, topTransparentClickArea, tvCountry, tvFans, userIdView, vBgBaseline, vMedalProfile, vOfficial, vSVipLevel);
    }

    /**
     * Returns the exception instead of throwing it, so bind's checks fit on one line as throw
     * missing(...). getResourceName maps the integer ID back to its package:type/entry name for
     * the message.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}

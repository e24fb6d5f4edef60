/*
 * Binds an already inflated user profile layout: bind looks up 39 child views by ID in a fixed
 * order, wraps four of them in their own binding classes, and passes everything to the
 * constructor, which only stores the references. This class has no inflate method, so the caller
 * inflates the layout elsewhere and passes its root in. The first lookup that returns null ends
 * the chain, and bind throws with that one ID's resource name, so no UserProfileBinding is built
 * from an incomplete layout.
 */
package app.room.binding;

import app.binding.base.ViewProvider;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.commonui.widget.CommonButton;
import com.lanlatix.weparty.effect.AvatarFrameView;
import com.lanlatix.weparty.module.family.view.FamilyTagView;
import com.lanlatix.weparty.module.level.roomlevel.view.RoomMemberLevelMedalView;
import com.lanlatix.weparty.module.level.svip.UserSvipLevelView;
import com.lanlatix.weparty.module.level.view.UserLevelView;
import com.lanlatix.weparty.module.medal.view.MedalProfileView;
import com.lanlatix.weparty.profile.view.MerchantLabelView;
import com.lanlatix.weparty.module.profile.view.OfficialLabelView;
import com.lanlatix.weparty.module.profile.view.UserIdView;
import com.lanlatix.weparty.module.profile.view.UserNameTextView;
import com.lanlatix.weparty.module.rank.view.MarkProfileView;
import com.lanlatix.weparty.room.R;
import com.opensource.svgaplayer.WenextSvgaView;

import app.binding.base.ViewFinder;

public final class UserProfileBinding implements ViewProvider {
  /**
   * The same view passed to bind, cast to ConstraintLayout; getView returns it, so callers handle
   * the whole tree through this reference.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView atIv;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final AvatarFrameView avatarFrame;

  /**
   * android.widget.Space draws nothing, so only its size and layout parameters matter through this
   * reference.
   */
  @NonNull
  public final Space avatarStartSpace;

  @NonNull
  public final ConstraintLayout bottomCl;

  @NonNull
  public final ConstraintLayout bottomLeftCl;

  @NonNull
  public final ConstraintLayout clUserLabel;

  @NonNull
  public final ConstraintLayout contentCl;

  @NonNull
  public final AvatarView coupleAvatar;

  @NonNull
  public final NetworkImageView coupleAvatarFrame;

  @NonNull
  public final WenextSvgaView coupleAvatarFrameSvga;

  @NonNull
  public final FamilyTagView familyLogoView;

  /**
   * Typed as a binding rather than a view: bind finds the included layout's root by ID, hands it
   * to RalsatraBanBinding.bind, and stores the resulting object.
   */
  @NonNull
  public final RalsatraBanBinding followBanGiftCl;

  @NonNull
  public final ImageView gender;

  @NonNull
  public final AppCompatImageView giftBtn;

  /**
   * A HorizontalScrollView accepts at most one direct child, so views added from code belong
   * inside that child, not directly here.
   */
  @NonNull
  public final HorizontalScrollView hsvMarkviews;

  @NonNull
  public final AppCompatImageView ivHighPotential;

  @NonNull
  public final AppCompatImageView ivRoomAdmin;

  /**
   * Same pattern as followBanGiftCl, built by AnimViewBinding.bind from the view found at
   * layout_background.
   */
  @NonNull
  public final AnimViewBinding layoutBackground;

  /**
   * Built by AnimImageBinding.bind from the view found at layout_border, not by AnimViewBinding
   * like layoutBackground.
   */
  @NonNull
  public final AnimImageBinding layoutBorder;

  @NonNull
  public final UserLevelView levelView;

  @NonNull
  public final MerchantLabelView merchantLabel;

  @NonNull
  public final CommonButton micOffBtn;

  @NonNull
  public final MarkProfileView mpvMark;

  @NonNull
  public final UserNameTextView name;

  /**
   * Built by GameOpMenuBinding.bind from the view found at operate_layout; the views inside it are
   * reached through this object.
   */
  @NonNull
  public final GameOpMenuBinding operateLayout;

  @NonNull
  public final CommonButton quitGameBtn;

  @NonNull
  public final AppCompatImageView reportIv;

  @NonNull
  public final RoomMemberLevelMedalView roomMemberLevelMedal;

  /**
   * Declared as a plain View, so only View-level APIs apply without a cast.
   */
  @NonNull
  public final View topTransparentClickArea;

  @NonNull
  public final AppCompatTextView tvCountry;

  @NonNull
  public final AppCompatTextView tvFans;

  @NonNull
  public final UserIdView userIdView;

  @NonNull
  public final Space vBgBaseline;

  @NonNull
  public final View vLine1;

  @NonNull
  public final View vLine2;

  @NonNull
  public final MedalProfileView vMedalProfile;

  @NonNull
  public final OfficialLabelView vOfficial;

  @NonNull
  public final UserSvipLevelView vSvipLevel;

  /**
   * Stores each argument as given, with no lookups or checks. bind passes only views that its null
   * checks let through, while a direct caller must ensure non-null views from the same layout
   * itself.
   */
  public UserProfileBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView atIv,
      @NonNull AvatarView avatar, @NonNull AvatarFrameView avatarFrame,
      @NonNull Space avatarStartSpace, @NonNull ConstraintLayout bottomCl,
      @NonNull ConstraintLayout bottomLeftCl, @NonNull ConstraintLayout clUserLabel,
      @NonNull ConstraintLayout contentCl, @NonNull AvatarView coupleAvatar,
      @NonNull NetworkImageView coupleAvatarFrame, @NonNull WenextSvgaView coupleAvatarFrameSvga,
      @NonNull FamilyTagView familyLogoView, @NonNull RalsatraBanBinding followBanGiftCl,
      @NonNull ImageView gender, @NonNull AppCompatImageView giftBtn,
      @NonNull HorizontalScrollView hsvMarkviews, @NonNull AppCompatImageView ivHighPotential,
      @NonNull AppCompatImageView ivRoomAdmin, @NonNull AnimViewBinding layoutBackground,
      @NonNull AnimImageBinding layoutBorder, @NonNull UserLevelView levelView,
      @NonNull MerchantLabelView merchantLabel, @NonNull CommonButton micOffBtn,
      @NonNull MarkProfileView mpvMark, @NonNull UserNameTextView name,
      @NonNull GameOpMenuBinding operateLayout, @NonNull CommonButton quitGameBtn,
      @NonNull AppCompatImageView reportIv, @NonNull RoomMemberLevelMedalView roomMemberLevelMedal,
      @NonNull View topTransparentClickArea, @NonNull AppCompatTextView tvCountry,
      @NonNull AppCompatTextView tvFans, @NonNull UserIdView userIdView, @NonNull Space vBgBaseline,
      @NonNull View vLine1, @NonNull View vLine2, @NonNull MedalProfileView vMedalProfile,
      @NonNull OfficialLabelView vOfficial, @NonNull UserSvipLevelView vSvipLevel) {
    this.rootView = rootView;
    this.atIv = atIv;
    this.avatar = avatar;
    this.avatarFrame = avatarFrame;
    this.avatarStartSpace = avatarStartSpace;
    this.bottomCl = bottomCl;
    this.bottomLeftCl = bottomLeftCl;
    this.clUserLabel = clUserLabel;
    this.contentCl = contentCl;
    this.coupleAvatar = coupleAvatar;
    this.coupleAvatarFrame = coupleAvatarFrame;
    this.coupleAvatarFrameSvga = coupleAvatarFrameSvga;
    this.familyLogoView = familyLogoView;
    this.followBanGiftCl = followBanGiftCl;
    this.gender = gender;
    this.giftBtn = giftBtn;
    this.hsvMarkviews = hsvMarkviews;
    this.ivHighPotential = ivHighPotential;
    this.ivRoomAdmin = ivRoomAdmin;
    this.layoutBackground = layoutBackground;
    this.layoutBorder = layoutBorder;
    this.levelView = levelView;
    this.merchantLabel = merchantLabel;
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
    this.vLine1 = vLine1;
    this.vLine2 = vLine2;
    this.vMedalProfile = vMedalProfile;
    this.vOfficial = vOfficial;
    this.vSvipLevel = vSvipLevel;
  }

  /**
   * Satisfies ViewProvider by returning rootView, the same object passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  /**
   * Precondition: rootView is the root of this profile layout, already inflated, and a
   * ConstraintLayout. The lookups run in a fixed order, and that order decides which ID is
   * reported. Example: if at_iv and avatar are present but avatar_frame is missing, the third
   * check breaks and the exception names avatar_frame, even if later IDs are missing too.
   */
  @NonNull
  public static UserProfileBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its ID left in id for the error below.
    int id;
    missingId: {
      id = R.id.at_iv;
      AppCompatImageView atIv = ViewFinder.findView(rootView, id);
      if (atIv == null) {
        break missingId;
      }

      id = R.id.avatar;
      AvatarView avatar = ViewFinder.findView(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatar_frame;
      AvatarFrameView avatarFrame = ViewFinder.findView(rootView, id);
      if (avatarFrame == null) {
        break missingId;
      }

      id = R.id.avatar_start_space;
      Space avatarStartSpace = ViewFinder.findView(rootView, id);
      if (avatarStartSpace == null) {
        break missingId;
      }

      id = R.id.bottom_cl;
      ConstraintLayout bottomCl = ViewFinder.findView(rootView, id);
      if (bottomCl == null) {
        break missingId;
      }

      id = R.id.bottom_left_cl;
      ConstraintLayout bottomLeftCl = ViewFinder.findView(rootView, id);
      if (bottomLeftCl == null) {
        break missingId;
      }

      id = R.id.cl_user_label;
      ConstraintLayout clUserLabel = ViewFinder.findView(rootView, id);
      if (clUserLabel == null) {
        break missingId;
      }

      id = R.id.content_cl;
      ConstraintLayout contentCl = ViewFinder.findView(rootView, id);
      if (contentCl == null) {
        break missingId;
      }

      id = R.id.couple_avatar;
      AvatarView coupleAvatar = ViewFinder.findView(rootView, id);
      if (coupleAvatar == null) {
        break missingId;
      }

      id = R.id.couple_avatar_frame;
      NetworkImageView coupleAvatarFrame = ViewFinder.findView(rootView, id);
      if (coupleAvatarFrame == null) {
        break missingId;
      }

      id = R.id.couple_avatar_frame_svga;
      WenextSvgaView coupleAvatarFrameSvga = ViewFinder.findView(rootView, id);
      if (coupleAvatarFrameSvga == null) {
        break missingId;
      }

      id = R.id.family_logo_view;
      FamilyTagView familyLogoView = ViewFinder.findView(rootView, id);
      if (familyLogoView == null) {
        break missingId;
      }

      id = R.id.follow_ban_gift_cl;
      // Held as a plain View because RalsatraBanBinding, not this class, owns the typed views inside
      // the included layout.
      View followBanGiftCl = ViewFinder.findView(rootView, id);
      if (followBanGiftCl == null) {
        break missingId;
      }
      // The nested bind runs only after the null check passes, so it never receives null. It runs
      // before the later lookups, so this binding can already exist when a later ID turns out to
      // be missing and bind throws.
      RalsatraBanBinding binding_followBanGiftCl = RalsatraBanBinding.bind(followBanGiftCl);

      id = R.id.gender;
      ImageView gender = ViewFinder.findView(rootView, id);
      if (gender == null) {
        break missingId;
      }

      id = R.id.gift_btn;
      AppCompatImageView giftBtn = ViewFinder.findView(rootView, id);
      if (giftBtn == null) {
        break missingId;
      }

      id = R.id.hsv_markviews;
      HorizontalScrollView hsvMarkviews = ViewFinder.findView(rootView, id);
      if (hsvMarkviews == null) {
        break missingId;
      }

      id = R.id.iv_high_potential;
      AppCompatImageView ivHighPotential = ViewFinder.findView(rootView, id);
      if (ivHighPotential == null) {
        break missingId;
      }

      id = R.id.iv_room_admin;
      AppCompatImageView ivRoomAdmin = ViewFinder.findView(rootView, id);
      if (ivRoomAdmin == null) {
        break missingId;
      }

      id = R.id.layout_background;
      View layoutBackground = ViewFinder.findView(rootView, id);
      if (layoutBackground == null) {
        break missingId;
      }
      // The AnimViewBinding result, not the raw layoutBackground view, is what goes to the
      // constructor.
      AnimViewBinding binding_layoutBackground = AnimViewBinding.bind(layoutBackground);

      id = R.id.layout_border;
      View layoutBorder = ViewFinder.findView(rootView, id);
      if (layoutBorder == null) {
        break missingId;
      }
      // A missing layout_border is still reported under its own ID by the check above; only a
      // found view is wrapped by AnimImageBinding.
      AnimImageBinding binding_layoutBorder = AnimImageBinding.bind(layoutBorder);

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

      id = R.id.mic_off_btn;
      CommonButton micOffBtn = ViewFinder.findView(rootView, id);
      if (micOffBtn == null) {
        break missingId;
      }

      id = R.id.mpv_mark;
      MarkProfileView mpvMark = ViewFinder.findView(rootView, id);
      if (mpvMark == null) {
        break missingId;
      }

      id = R.id.name;
      UserNameTextView name = ViewFinder.findView(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Same two-step pattern as follow_ban_gift_cl: find and null-check the raw view first, then
      // wrap it.
      id = R.id.operate_layout;
      View operateLayout = ViewFinder.findView(rootView, id);
      if (operateLayout == null) {
        break missingId;
      }
      // Last of the four nested bindings; every lookup from here to the end stores the found view
      // directly.
      GameOpMenuBinding binding_operateLayout = GameOpMenuBinding.bind(operateLayout);

      id = R.id.quit_game_btn;
      CommonButton quitGameBtn = ViewFinder.findView(rootView, id);
      if (quitGameBtn == null) {
        break missingId;
      }

      id = R.id.report_iv;
      AppCompatImageView reportIv = ViewFinder.findView(rootView, id);
      if (reportIv == null) {
        break missingId;
      }

      id = R.id.room_member_level_medal;
      RoomMemberLevelMedalView roomMemberLevelMedal = ViewFinder.findView(rootView, id);
      if (roomMemberLevelMedal == null) {
        break missingId;
      }

      id = R.id.top_transparent_click_area;
      View topTransparentClickArea = ViewFinder.findView(rootView, id);
      if (topTransparentClickArea == null) {
        break missingId;
      }

      id = R.id.tv_country;
      AppCompatTextView tvCountry = ViewFinder.findView(rootView, id);
      if (tvCountry == null) {
        break missingId;
      }

      id = R.id.tv_fans;
      AppCompatTextView tvFans = ViewFinder.findView(rootView, id);
      if (tvFans == null) {
        break missingId;
      }

      id = R.id.user_id_view;
      UserIdView userIdView = ViewFinder.findView(rootView, id);
      if (userIdView == null) {
        break missingId;
      }

      id = R.id.v_bg_baseline;
      // Space views are looked up and null-checked like every other child, so the layout must keep
      // them even though they draw nothing.
      Space vBgBaseline = ViewFinder.findView(rootView, id);
      if (vBgBaseline == null) {
        break missingId;
      }

      id = R.id.v_line_1;
      View vLine1 = ViewFinder.findView(rootView, id);
      if (vLine1 == null) {
        break missingId;
      }

      id = R.id.v_line_2;
      View vLine2 = ViewFinder.findView(rootView, id);
      if (vLine2 == null) {
        break missingId;
      }

      id = R.id.v_medal_profile;
      MedalProfileView vMedalProfile = ViewFinder.findView(rootView, id);
      if (vMedalProfile == null) {
        break missingId;
      }

      id = R.id.v_official;
      OfficialLabelView vOfficial = ViewFinder.findView(rootView, id);
      if (vOfficial == null) {
        break missingId;
      }

      // The final check; passing it means all 39 lookups returned non-null and construction can go
      // ahead.
      id = R.id.v_s_vip_level;
      UserSvipLevelView vSvipLevel = ViewFinder.findView(rootView, id);
      if (vSvipLevel == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order exactly, with the binding_
      // objects in the four nested slots. Several neighbours share a type (AppCompatImageView,
      // ConstraintLayout, View, Space, CommonButton, AvatarView, AppCompatTextView), so swapping
      // two of them would compile and bind the wrong view. The root cast fails with
      // ClassCastException only here, after every lookup has run.
      return new UserProfileBinding((ConstraintLayout) rootView, atIv, avatar, avatarFrame,
          avatarStartSpace, bottomCl, bottomLeftCl, clUserLabel, contentCl, coupleAvatar,
          coupleAvatarFrame, coupleAvatarFrameSvga, familyLogoView, binding_followBanGiftCl, gender,
          giftBtn, hsvMarkviews, ivHighPotential, ivRoomAdmin, binding_layoutBackground,
          binding_layoutBorder, levelView, merchantLabel, micOffBtn, mpvMark, name,
          binding_operateLayout, quitGameBtn, reportIv, roomMemberLevelMedal,
          topTransparentClickArea, tvCountry, tvFans, userIdView, vBgBaseline, vLine1, vLine2,
          vMedalProfile, vOfficial, vSvipLevel);
    }
    // Only reached through a break, so id holds the first ID whose lookup returned null;
    // getResourceName turns it into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a binding with an unset
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

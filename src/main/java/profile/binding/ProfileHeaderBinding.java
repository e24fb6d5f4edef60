/*
 * Collects typed references to a profile header view tree whose root is a ConstraintLayout. bind
 * searches an already-inflated rootView for 37 child ids in a fixed order and stops at the first
 * lookup that returns null. Otherwise it passes every found view, with the cast root, to the
 * constructor. Instances come from bind or a direct constructor call on a tree the caller
 * inflated. getView returns that root.
 */
package profile.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.effect.AvatarFrameView;
import com.lanlatix.weparty.family.view.FamilyLogoView;
import com.lanlatix.weparty.module.level.svip.UserSvipLevelView;
import com.lanlatix.weparty.module.level.view.UserLevelView;
import com.lanlatix.weparty.module.medal.view.MedalProfileView;
import com.lanlatix.weparty.profile.view.MerchantLabelView;
import com.lanlatix.weparty.module.profile.view.OfficialLabelView;
import com.lanlatix.weparty.module.profile.view.UserIdView;
import com.lanlatix.weparty.module.profile.view.UserNameTextView;
import com.lanlatix.weparty.module.profile.view.UserSignaturePadView;
import com.lanlatix.weparty.module.rank.view.MarkProfileView;
import com.lanlatix.weparty.module.rank.view.WealthMarkProfileView;
import com.lanlatix.weparty.profile.R;
import com.opensource.svgaplayer.WenextSvgaView;

/**
 * The class is final and its fields are final with no setters, so each field keeps the view the
 * constructor received for the binding's whole lifetime.
 */
public final class ProfileHeaderBinding implements ViewProvider {
  /**
   * Same object as the rootView passed to bind, after the cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AvatarFrameView avatarFrame;

  @NonNull
  public final FrameLayout avatarLayout;

  /**
   * A ConstraintLayout Barrier whose position ConstraintLayout derives from the views it
   * references. It is still a View in the tree, so bind looks it up by id and requires it like any
   * other child.
   */
  @NonNull
  public final Barrier avatarLayoutEnd;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View centerAvatarGuideline;

  @NonNull
  public final ConstraintLayout clHonorInfo;

  @NonNull
  public final ConstraintLayout clLike;

  @NonNull
  public final ConstraintLayout clMedals;

  @NonNull
  public final ConstraintLayout clName;

  @NonNull
  public final NetworkImageView cpLevelView;

  @NonNull
  public final FamilyLogoView familyLogoView;

  /**
   * ConstraintLayout applies a Group's visibility and elevation to every view the Group
   * references, so changing this one field changes several views at once.
   */
  @NonNull
  public final Group groupCouple;

  /**
   * One of three HorizontalScrollView fields, along with hsMedals and hsvMarkviews. They share a
   * type and differ only by the id they were bound from, so swapping them compiles but targets the
   * wrong view.
   */
  @NonNull
  public final HorizontalScrollView horizontalScrollview;

  @NonNull
  public final HorizontalScrollView hsMedals;

  @NonNull
  public final HorizontalScrollView hsvMarkviews;

  /**
   * ivAvatar and ivCoupleAvatar share the AvatarView type and are told apart only by their ids,
   * iv_avatar and iv_couple_avatar.
   */
  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final AvatarView ivCoupleAvatar;

  @NonNull
  public final AppCompatImageView ivGoToMedalPage;

  @NonNull
  public final AppCompatImageView ivHighPotential;

  @NonNull
  public final AppCompatImageView ivLike;

  @NonNull
  public final UserLevelView levelView;

  /**
   * A Space draws nothing and takes part only in layout, yet bind still requires it to be present.
   */
  @NonNull
  public final Space likeBaseline;

  @NonNull
  public final MedalProfileView medalProfileView;

  @NonNull
  public final MerchantLabelView merchantLabel;

  @NonNull
  public final MarkProfileView mpvMark;

  /**
   * ringView and svgaLike share the WenextSvgaView type and are distinguished only by their ids,
   * ring_view and svga_like.
   */
  @NonNull
  public final WenextSvgaView ringView;

  @NonNull
  public final WenextSvgaView svgaLike;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final AppCompatTextView tvAgeSex;

  @NonNull
  public final AppCompatTextView tvFans;

  @NonNull
  public final AppCompatTextView tvLikeNum;

  @NonNull
  public final UserNameTextView tvName;

  @NonNull
  public final AppCompatTextView tvNoInRoom;

  @NonNull
  public final UserIdView userIdView;

  @NonNull
  public final UserSignaturePadView usvSignature;

  @NonNull
  public final OfficialLabelView vOfficial;

  @NonNull
  public final UserSvipLevelView vSVipLevel;

  @NonNull
  public final WealthMarkProfileView wmpvNameplate;

  /**
   * Takes the root first, then the 37 children in the same order bind looks them up. Several
   * parameters share a type, such as the five ConstraintLayout children and the three
   * HorizontalScrollViews. A misordered call still compiles, so the argument order is the only
   * thing keeping each field bound to its id.
   */
  public ProfileHeaderBinding(@NonNull ConstraintLayout root, @NonNull AvatarFrameView avatarFrame,
      @NonNull FrameLayout avatarLayout, @NonNull Barrier avatarLayoutEnd,
      @NonNull View centerAvatarGuideline, @NonNull ConstraintLayout clHonorInfo,
      @NonNull ConstraintLayout clLike, @NonNull ConstraintLayout clMedals,
      @NonNull ConstraintLayout clName, @NonNull NetworkImageView cpLevelView,
      @NonNull FamilyLogoView familyLogoView, @NonNull Group groupCouple,
      @NonNull HorizontalScrollView horizontalScrollview, @NonNull HorizontalScrollView hsMedals,
      @NonNull HorizontalScrollView hsvMarkviews, @NonNull AvatarView ivAvatar,
      @NonNull AvatarView ivCoupleAvatar, @NonNull AppCompatImageView ivGoToMedalPage,
      @NonNull AppCompatImageView ivHighPotential, @NonNull AppCompatImageView ivLike,
      @NonNull UserLevelView levelView, @NonNull Space likeBaseline,
      @NonNull MedalProfileView medalProfileView, @NonNull MerchantLabelView merchantLabel,
      @NonNull MarkProfileView mpvMark, @NonNull WenextSvgaView ringView,
      @NonNull WenextSvgaView svgaLike, @NonNull ConstraintLayout topLayout,
      @NonNull AppCompatTextView tvAgeSex, @NonNull AppCompatTextView tvFans,
      @NonNull AppCompatTextView tvLikeNum, @NonNull UserNameTextView tvName,
      @NonNull AppCompatTextView tvNoInRoom, @NonNull UserIdView userIdView,
      @NonNull UserSignaturePadView usvSignature, @NonNull OfficialLabelView vOfficial,
      @NonNull UserSvipLevelView vSVipLevel, @NonNull WealthMarkProfileView wmpvNameplate) {
    this.root = root;
    this.avatarFrame = avatarFrame;
    this.avatarLayout = avatarLayout;
    this.avatarLayoutEnd = avatarLayoutEnd;
    this.centerAvatarGuideline = centerAvatarGuideline;
    this.clHonorInfo = clHonorInfo;
    this.clLike = clLike;
    this.clMedals = clMedals;
    this.clName = clName;
    this.cpLevelView = cpLevelView;
    this.familyLogoView = familyLogoView;
    this.groupCouple = groupCouple;
    this.horizontalScrollview = horizontalScrollview;
    this.hsMedals = hsMedals;
    this.hsvMarkviews = hsvMarkviews;
    this.ivAvatar = ivAvatar;
    this.ivCoupleAvatar = ivCoupleAvatar;
    this.ivGoToMedalPage = ivGoToMedalPage;
    this.ivHighPotential = ivHighPotential;
    this.ivLike = ivLike;
    this.levelView = levelView;
    this.likeBaseline = likeBaseline;
    this.medalProfileView = medalProfileView;
    this.merchantLabel = merchantLabel;
    this.mpvMark = mpvMark;
    this.ringView = ringView;
    this.svgaLike = svgaLike;
    this.topLayout = topLayout;
    this.tvAgeSex = tvAgeSex;
    this.tvFans = tvFans;
    this.tvLikeNum = tvLikeNum;
    this.tvName = tvName;
    this.tvNoInRoom = tvNoInRoom;
    this.userIdView = userIdView;
    this.usvSignature = usvSignature;
    this.vOfficial = vOfficial;
    this.vSVipLevel = vSVipLevel;
    this.wmpvNameplate = wmpvNameplate;
  }

  /**
   * Declared to return ConstraintLayout, so callers get root with its layout type and need no
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  /**
   * rootView must be the root of the header layout, because every id below is searched from it.
   * rootView is cast to ConstraintLayout only after all 37 lookups succeed.
   */
  @NonNull
  public static ProfileHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup assigns id before calling ViewFinder.findView, so breaking out of this block
    // leaves id set to the first id whose lookup returned null. For example, if avatar_frame and
    // avatar_layout are found but avatar_layout_end is not, id is R.id.avatar_layout_end. The
    // remaining 34 lookups are then skipped and the two views already found are discarded.
    missingId: {
      id = R.id.avatar_frame;
      AvatarFrameView avatarFrame = ViewFinder.findView(rootView, id);
      if (avatarFrame == null) {
        break missingId;
      }

      id = R.id.avatar_layout;
      FrameLayout avatarLayout = ViewFinder.findView(rootView, id);
      if (avatarLayout == null) {
        break missingId;
      }

      id = R.id.avatar_layout_end;
      Barrier avatarLayoutEnd = ViewFinder.findView(rootView, id);
      if (avatarLayoutEnd == null) {
        break missingId;
      }

      id = R.id.center_avatar_guideline;
      View centerAvatarGuideline = ViewFinder.findView(rootView, id);
      if (centerAvatarGuideline == null) {
        break missingId;
      }

      id = R.id.cl_honor_info;
      ConstraintLayout clHonorInfo = ViewFinder.findView(rootView, id);
      if (clHonorInfo == null) {
        break missingId;
      }

      id = R.id.cl_like;
      ConstraintLayout clLike = ViewFinder.findView(rootView, id);
      if (clLike == null) {
        break missingId;
      }

      id = R.id.cl_medals;
      ConstraintLayout clMedals = ViewFinder.findView(rootView, id);
      if (clMedals == null) {
        break missingId;
      }

      id = R.id.cl_name;
      ConstraintLayout clName = ViewFinder.findView(rootView, id);
      if (clName == null) {
        break missingId;
      }

      id = R.id.cp_level_view;
      NetworkImageView cpLevelView = ViewFinder.findView(rootView, id);
      if (cpLevelView == null) {
        break missingId;
      }

      id = R.id.family_logo_view;
      FamilyLogoView familyLogoView = ViewFinder.findView(rootView, id);
      if (familyLogoView == null) {
        break missingId;
      }

      id = R.id.group_couple;
      Group groupCouple = ViewFinder.findView(rootView, id);
      if (groupCouple == null) {
        break missingId;
      }

      id = R.id.horizontal_scrollview;
      HorizontalScrollView horizontalScrollview = ViewFinder.findView(rootView, id);
      if (horizontalScrollview == null) {
        break missingId;
      }

      id = R.id.hs_medals;
      HorizontalScrollView hsMedals = ViewFinder.findView(rootView, id);
      if (hsMedals == null) {
        break missingId;
      }

      id = R.id.hsv_markviews;
      HorizontalScrollView hsvMarkviews = ViewFinder.findView(rootView, id);
      if (hsvMarkviews == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AvatarView ivAvatar = ViewFinder.findView(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_couple_avatar;
      AvatarView ivCoupleAvatar = ViewFinder.findView(rootView, id);
      if (ivCoupleAvatar == null) {
        break missingId;
      }

      id = R.id.iv_go_to_medal_page;
      AppCompatImageView ivGoToMedalPage = ViewFinder.findView(rootView, id);
      if (ivGoToMedalPage == null) {
        break missingId;
      }

      id = R.id.iv_high_potential;
      AppCompatImageView ivHighPotential = ViewFinder.findView(rootView, id);
      if (ivHighPotential == null) {
        break missingId;
      }

      id = R.id.iv_like;
      AppCompatImageView ivLike = ViewFinder.findView(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.level_view;
      UserLevelView levelView = ViewFinder.findView(rootView, id);
      if (levelView == null) {
        break missingId;
      }

      id = R.id.like_baseline;
      Space likeBaseline = ViewFinder.findView(rootView, id);
      if (likeBaseline == null) {
        break missingId;
      }

      id = R.id.medal_profile_view;
      MedalProfileView medalProfileView = ViewFinder.findView(rootView, id);
      if (medalProfileView == null) {
        break missingId;
      }

      id = R.id.merchant_label;
      MerchantLabelView merchantLabel = ViewFinder.findView(rootView, id);
      if (merchantLabel == null) {
        break missingId;
      }

      id = R.id.mpv_mark;
      MarkProfileView mpvMark = ViewFinder.findView(rootView, id);
      if (mpvMark == null) {
        break missingId;
      }

      id = R.id.ring_view;
      WenextSvgaView ringView = ViewFinder.findView(rootView, id);
      if (ringView == null) {
        break missingId;
      }

      id = R.id.svga_like;
      WenextSvgaView svgaLike = ViewFinder.findView(rootView, id);
      if (svgaLike == null) {
        break missingId;
      }

      id = R.id.top_layout;
      ConstraintLayout topLayout = ViewFinder.findView(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_age_sex;
      AppCompatTextView tvAgeSex = ViewFinder.findView(rootView, id);
      if (tvAgeSex == null) {
        break missingId;
      }

      // This id is spelled tvFans, in camel case unlike its neighbours, and R.id.tvFans exists
      // only while the layout declares exactly that spelling.
      id = R.id.tvFans;
      AppCompatTextView tvFans = ViewFinder.findView(rootView, id);
      if (tvFans == null) {
        break missingId;
      }

      id = R.id.tv_like_num;
      AppCompatTextView tvLikeNum = ViewFinder.findView(rootView, id);
      if (tvLikeNum == null) {
        break missingId;
      }

      id = R.id.tv_name;
      UserNameTextView tvName = ViewFinder.findView(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_no_in_room;
      AppCompatTextView tvNoInRoom = ViewFinder.findView(rootView, id);
      if (tvNoInRoom == null) {
        break missingId;
      }

      id = R.id.user_id_view;
      UserIdView userIdView = ViewFinder.findView(rootView, id);
      if (userIdView == null) {
        break missingId;
      }

      id = R.id.usv_signature;
      UserSignaturePadView usvSignature = ViewFinder.findView(rootView, id);
      if (usvSignature == null) {
        break missingId;
      }

      id = R.id.v_official;
      OfficialLabelView vOfficial = ViewFinder.findView(rootView, id);
      if (vOfficial == null) {
        break missingId;
      }

      id = R.id.v_s_vip_level;
      UserSvipLevelView vSVipLevel = ViewFinder.findView(rootView, id);
      if (vSVipLevel == null) {
        break missingId;
      }

      // This is the last of the 37 checks, so reaching the code after it means every required
      // child was found.
      id = R.id.wmpv_nameplate;
      WealthMarkProfileView wmpvNameplate = ViewFinder.findView(rootView, id);
      if (wmpvNameplate == null) {
        break missingId;
      }

      // Because the cast comes after every lookup, a root of another type with all children
      // present fails here with ClassCastException, not with the missing-id exception below.
      ConstraintLayout root = (ConstraintLayout) rootView;

      // Arguments follow the constructor's parameter order one for one, which is also the lookup
      // order above; keep all three in step when adding or removing a view.
      return new ProfileHeaderBinding(root, avatarFrame, avatarLayout, avatarLayoutEnd, centerAvatarGuideline,
          clHonorInfo, clLike, clMedals, clName, cpLevelView, familyLogoView, groupCouple,
          horizontalScrollview, hsMedals, hsvMarkviews, ivAvatar, ivCoupleAvatar, ivGoToMedalPage,
          ivHighPotential, ivLike, levelView, likeBaseline, medalProfileView, merchantLabel, mpvMark,
          ringView, svgaLike, topLayout, tvAgeSex, tvFans, tvLikeNum, tvName, tvNoInRoom,
          userIdView, usvSignature, vOfficial, vSVipLevel, wmpvNameplate);
    }
    // getResourceName converts the failing int id into its full resource name for the message. A
    // layout change that drops or renames any of the 37 ids therefore fails at bind time, naming
    // that id, instead of leaving a field null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}

/*
 * Binds the header layout of the couple ranking. inflate loads layout_couple_rank_top_item and
 * passes the root to bind. bind finds four included containers and wraps each in its own
 * RankTopBinding. It then resolves fifteen more direct children. Every lookup runs in a fixed
 * order, and the first absent id aborts the whole bind with an exception naming that id. The
 * result gives screen code one object that holds the header's own widgets together with the four
 * nested bindings.
 */
package couple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.commonui.game.GameTextView;
import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.commonui.text.WenextTextView;
import com.lanlatix.weparty.couple.R;
import com.lanlatix.weparty.rank.ranklist.view.RankLiveMark;
import com.opensource.svgaplayer.WenextSvgaView;
import com.tencent.qgame.animplayer.AnimView;

public final class CoupleRankTopBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the nested binding for the view found at couple_rank_five, not the container view
   * itself; the four RankTopBinding fields run from five down to two.
   */
  @NonNull
  public final RankTopBinding coupleRankFive;

  @NonNull
  public final RankTopBinding coupleRankFour;

  @NonNull
  public final RankTopBinding coupleRankThree;

  @NonNull
  public final RankTopBinding coupleRankTwo;

  /**
   * Bound from R.id.iv_avatar_female, which differs from the field name and from the id used for
   * the avatar in the list-item layout.
   */
  @NonNull
  public final AvatarView femaleAvatar;

  @NonNull
  public final AvatarView maleAvatar;

  @NonNull
  public final AppCompatImageView ivCoupleAvatarFrame;

  @NonNull
  public final AppCompatImageView ivRankListBg;

  @NonNull
  public final NetworkImageView ivTopOneDiamond;

  @NonNull
  public final RankLiveMark liveMarkFemale;

  @NonNull
  public final RankLiveMark liveMarkMale;

  /**
   * A plain View found at status_bar_space; only its presence is checked, not its type.
   */
  @NonNull
  public final View statusBarSpace;

  @NonNull
  public final WenextSvgaView svgaTopOneDiamond;

  @NonNull
  public final AppCompatImageView topOneHeartIc;

  @NonNull
  public final WenextTextView tvTopOne;

  @NonNull
  public final GameTextView tvTopOneSweetValue;

  /**
   * An AnimView from the qgame animplayer library, bound from video_rank_list_bg; it sits
   * alongside the static image bound from iv_rank_list_bg.
   */
  @NonNull
  public final AnimView videoRankListBg;

  /**
   * Like statusBarSpace, this and the next field are typed only as View, so any view class at
   * these ids satisfies bind.
   */
  @NonNull
  public final View viewCenterLine;

  @NonNull
  public final View viewSweetValueTopOneBg;

  public CoupleRankTopBinding(@NonNull ConstraintLayout rootView,
      @NonNull RankTopBinding coupleRankFive, @NonNull RankTopBinding coupleRankFour,
      @NonNull RankTopBinding coupleRankThree, @NonNull RankTopBinding coupleRankTwo,
      @NonNull AvatarView femaleAvatar, @NonNull AvatarView maleAvatar,
      @NonNull AppCompatImageView ivCoupleAvatarFrame, @NonNull AppCompatImageView ivRankListBg,
      @NonNull NetworkImageView ivTopOneDiamond, @NonNull RankLiveMark liveMarkFemale,
      @NonNull RankLiveMark liveMarkMale, @NonNull View statusBarSpace,
      @NonNull WenextSvgaView svgaTopOneDiamond, @NonNull AppCompatImageView topOneHeartIc,
      @NonNull WenextTextView tvTopOne, @NonNull GameTextView tvTopOneSweetValue,
      @NonNull AnimView videoRankListBg, @NonNull View viewCenterLine,
      @NonNull View viewSweetValueTopOneBg) {
    this.rootView = rootView;
    this.coupleRankFive = coupleRankFive;
    this.coupleRankFour = coupleRankFour;
    this.coupleRankThree = coupleRankThree;
    this.coupleRankTwo = coupleRankTwo;
    this.femaleAvatar = femaleAvatar;
    this.maleAvatar = maleAvatar;
    this.ivCoupleAvatarFrame = ivCoupleAvatarFrame;
    this.ivRankListBg = ivRankListBg;
    this.ivTopOneDiamond = ivTopOneDiamond;
    this.liveMarkFemale = liveMarkFemale;
    this.liveMarkMale = liveMarkMale;
    this.statusBarSpace = statusBarSpace;
    this.svgaTopOneDiamond = svgaTopOneDiamond;
    this.topOneHeartIc = topOneHeartIc;
    this.tvTopOne = tvTopOne;
    this.tvTopOneSweetValue = tvTopOneSweetValue;
    this.videoRankListBg = videoRankListBg;
    this.viewCenterLine = viewCenterLine;
    this.viewSweetValueTopOneBg = viewSweetValueTopOneBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  /**
   * The view is inflated with attachToRoot false so the inflater can use parent for layout params;
   * it is added only when attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static CoupleRankTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_couple_rank_top_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root goes through bind whether or not it was attached, so the nested RankTopBinding
    // instances are built here as well.
    return bind(root);
  }

  @NonNull
  public static CoupleRankTopBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // Each step assigns id before its lookup, so a break always leaves id on the child that was
    // not found.
    missingId: {
      id = R.id.couple_rank_five;
      View coupleRankFive = ViewFinder.findView(rootView, id);
      if (coupleRankFive == null) {
        break missingId;
      }
      // The nested bind runs right after its container is found and before the next sibling is
      // checked. Nothing here catches an exception it throws, so that exception leaves this method
      // in place of the missing-id message below.
      RankTopBinding binding_coupleRankFive = RankTopBinding.bind(coupleRankFive);

      id = R.id.couple_rank_four;
      View coupleRankFour = ViewFinder.findView(rootView, id);
      if (coupleRankFour == null) {
        break missingId;
      }
      RankTopBinding binding_coupleRankFour = RankTopBinding.bind(coupleRankFour);

      id = R.id.couple_rank_three;
      View coupleRankThree = ViewFinder.findView(rootView, id);
      if (coupleRankThree == null) {
        break missingId;
      }
      RankTopBinding binding_coupleRankThree = RankTopBinding.bind(coupleRankThree);

      id = R.id.couple_rank_two;
      View coupleRankTwo = ViewFinder.findView(rootView, id);
      if (coupleRankTwo == null) {
        break missingId;
      }
      // After this step all four nested bindings exist; the remaining lookups are plain views
      // checked only for null.
      RankTopBinding binding_coupleRankTwo = RankTopBinding.bind(coupleRankTwo);

      id = R.id.iv_avatar_female;
      AvatarView femaleAvatar = ViewFinder.findView(rootView, id);
      if (femaleAvatar == null) {
        break missingId;
      }

      id = R.id.iv_avatar_male;
      AvatarView maleAvatar = ViewFinder.findView(rootView, id);
      if (maleAvatar == null) {
        break missingId;
      }

      id = R.id.iv_couple_avatar_frame;
      AppCompatImageView ivCoupleAvatarFrame = ViewFinder.findView(rootView, id);
      if (ivCoupleAvatarFrame == null) {
        break missingId;
      }

      id = R.id.iv_rank_list_bg;
      AppCompatImageView ivRankListBg = ViewFinder.findView(rootView, id);
      if (ivRankListBg == null) {
        break missingId;
      }

      id = R.id.iv_top_one_diamond;
      NetworkImageView ivTopOneDiamond = ViewFinder.findView(rootView, id);
      if (ivTopOneDiamond == null) {
        break missingId;
      }

      // The list-item binding looks up the same id names, live_mark_female and live_mark_male, on
      // its own root.
      id = R.id.live_mark_female;
      RankLiveMark liveMarkFemale = ViewFinder.findView(rootView, id);
      if (liveMarkFemale == null) {
        break missingId;
      }

      id = R.id.live_mark_male;
      RankLiveMark liveMarkMale = ViewFinder.findView(rootView, id);
      if (liveMarkMale == null) {
        break missingId;
      }

      id = R.id.status_bar_space;
      View statusBarSpace = ViewFinder.findView(rootView, id);
      if (statusBarSpace == null) {
        break missingId;
      }

      id = R.id.svga_top_one_diamond;
      WenextSvgaView svgaTopOneDiamond = ViewFinder.findView(rootView, id);
      if (svgaTopOneDiamond == null) {
        break missingId;
      }

      id = R.id.top_one_heart_ic;
      AppCompatImageView topOneHeartIc = ViewFinder.findView(rootView, id);
      if (topOneHeartIc == null) {
        break missingId;
      }

      id = R.id.tv_top_one;
      WenextTextView tvTopOne = ViewFinder.findView(rootView, id);
      if (tvTopOne == null) {
        break missingId;
      }

      id = R.id.tv_top_one_sweet_value;
      // Typed as GameTextView here, while tvTopOne above is a WenextTextView; a layout change must
      // keep each class at its id for bind to accept it.
      GameTextView tvTopOneSweetValue = ViewFinder.findView(rootView, id);
      if (tvTopOneSweetValue == null) {
        break missingId;
      }

      id = R.id.video_rank_list_bg;
      AnimView videoRankListBg = ViewFinder.findView(rootView, id);
      if (videoRankListBg == null) {
        break missingId;
      }

      id = R.id.view_center_line;
      View viewCenterLine = ViewFinder.findView(rootView, id);
      if (viewCenterLine == null) {
        break missingId;
      }

      id = R.id.view_sweet_value_top_one_bg;
      View viewSweetValueTopOneBg = ViewFinder.findView(rootView, id);
      if (viewSweetValueTopOneBg == null) {
        break missingId;
      }

      // The constructor receives the four nested bindings rather than the raw container views, in
      // the same order as the fields. The root is cast only now, after every lookup has passed.
      return new CoupleRankTopBinding((ConstraintLayout) rootView, binding_coupleRankFive,
          binding_coupleRankFour, binding_coupleRankThree, binding_coupleRankTwo, femaleAvatar,
          maleAvatar, ivCoupleAvatarFrame, ivRankListBg, ivTopOneDiamond, liveMarkFemale,
          liveMarkMale, statusBarSpace, svgaTopOneDiamond, topOneHeartIc, tvTopOne,
          tvTopOneSweetValue, videoRankListBg, viewCenterLine, viewSweetValueTopOneBg);
    }
    // For example, if couple_rank_three is missing, the lookups before it have passed, id still
    // holds that id, and the message ends in ":id/couple_rank_three".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the couple rank bottom bar's views, found once under a given root so
 * callers skip repeated lookups by id. bind looks up each required view in a fixed order: the
 * rank, both avatars, both names, both live marks, the ring's svga view and its static image, then
 * the score. The first view it cannot find stops the search and throws, naming that id's resource.
 * getView hands the bar's root to the ViewProvider contract.
 */
package couple.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;
import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.commonui.text.WenextTextView;
import com.lanlatix.weparty.couple.R;
import com.lanlatix.weparty.module.profile.view.UserNameTextView;
import com.lanlatix.weparty.rank.ranklist.view.RankLiveMark;
import com.opensource.svgaplayer.WenextSvgaView;

/**
 * The couple rank page's bottom bar (couple_rank_bottom in fragment_couple_rank_list): the user's
 * rank, the user and the cp with their names and in-room marks, the ring between them and the
 * pair's score. There is no inflate method: it is bound from the bar inside the page.
 */
public final class CoupleRankBottomBinding implements ViewProvider {
  /**
   * The bar itself; bind casts the given root to ConstraintLayout, so the root must be of that
   * type.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found under R.id.tv_rank, an id not named after this field.
   */
  @NonNull
  public final WenextTextView tvMyRank;

  @NonNull
  public final AvatarView ivCoupleMale;

  @NonNull
  public final AvatarView ivCoupleFemale;

  @NonNull
  public final UserNameTextView tvCoupleNameMale;

  @NonNull
  public final UserNameTextView tvCoupleNameFemale;

  @NonNull
  public final RankLiveMark liveMarkMale;

  @NonNull
  public final RankLiveMark liveMarkFemale;

  @NonNull
  public final WenextSvgaView ivCoupleDiamond;

  @NonNull
  public final AppCompatImageView ivCoupleDiamondStatic;

  /**
   * Found under R.id.tv_couple_sweet_value, an id not named after this field.
   */
  @NonNull
  public final WenextTextView tvScore;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private CoupleRankBottomBinding(@NonNull ConstraintLayout rootView, @NonNull WenextTextView tvMyRank,
      @NonNull AvatarView ivCoupleMale, @NonNull AvatarView ivCoupleFemale,
      @NonNull UserNameTextView tvCoupleNameMale, @NonNull UserNameTextView tvCoupleNameFemale,
      @NonNull RankLiveMark liveMarkMale, @NonNull RankLiveMark liveMarkFemale,
      @NonNull WenextSvgaView ivCoupleDiamond, @NonNull AppCompatImageView ivCoupleDiamondStatic,
      @NonNull WenextTextView tvScore) {
    this.rootView = rootView;
    this.tvMyRank = tvMyRank;
    this.ivCoupleMale = ivCoupleMale;
    this.ivCoupleFemale = ivCoupleFemale;
    this.tvCoupleNameMale = tvCoupleNameMale;
    this.tvCoupleNameFemale = tvCoupleNameFemale;
    this.liveMarkMale = liveMarkMale;
    this.liveMarkFemale = liveMarkFemale;
    this.ivCoupleDiamond = ivCoupleDiamond;
    this.ivCoupleDiamondStatic = ivCoupleDiamondStatic;
    this.tvScore = tvScore;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static CoupleRankBottomBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it still names the view that was
    // missing.
    int id;
    // The labelled block is left with break at the first missing view; only finishing every lookup
    // reaches the return inside it.
    missingId: {
      id = R.id.tv_rank;
      WenextTextView tvMyRank = ViewFinder.findView(rootView, id);
      if (tvMyRank == null) {
        break missingId;
      }
      id = R.id.iv_couple_male;
      AvatarView ivCoupleMale = ViewFinder.findView(rootView, id);
      if (ivCoupleMale == null) {
        break missingId;
      }
      id = R.id.iv_couple_female;
      AvatarView ivCoupleFemale = ViewFinder.findView(rootView, id);
      if (ivCoupleFemale == null) {
        break missingId;
      }
      id = R.id.tv_couple_name_male;
      UserNameTextView tvCoupleNameMale = ViewFinder.findView(rootView, id);
      if (tvCoupleNameMale == null) {
        break missingId;
      }
      id = R.id.tv_couple_name_female;
      UserNameTextView tvCoupleNameFemale = ViewFinder.findView(rootView, id);
      if (tvCoupleNameFemale == null) {
        break missingId;
      }
      id = R.id.live_mark_male;
      RankLiveMark liveMarkMale = ViewFinder.findView(rootView, id);
      if (liveMarkMale == null) {
        break missingId;
      }
      id = R.id.live_mark_female;
      RankLiveMark liveMarkFemale = ViewFinder.findView(rootView, id);
      if (liveMarkFemale == null) {
        break missingId;
      }
      id = R.id.iv_couple_diamond;
      WenextSvgaView ivCoupleDiamond = ViewFinder.findView(rootView, id);
      if (ivCoupleDiamond == null) {
        break missingId;
      }
      id = R.id.iv_couple_diamond_static;
      AppCompatImageView ivCoupleDiamondStatic = ViewFinder.findView(rootView, id);
      if (ivCoupleDiamondStatic == null) {
        break missingId;
      }
      id = R.id.tv_couple_sweet_value;
      WenextTextView tvScore = ViewFinder.findView(rootView, id);
      if (tvScore == null) {
        break missingId;
      }
      // The root is cast without a check, so a root of another type throws ClassCastException
      // rather than the missing-view error.
      return new CoupleRankBottomBinding((ConstraintLayout) rootView, tvMyRank, ivCoupleMale,
          ivCoupleFemale, tvCoupleNameMale, tvCoupleNameFemale, liveMarkMale, liveMarkFemale,
          ivCoupleDiamond, ivCoupleDiamondStatic, tvScore);
    }
    // getResourceName gives the id's full resource name, so the message says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

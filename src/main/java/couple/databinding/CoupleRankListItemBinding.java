/*
 * Binds the rank-list row layout. inflate creates the view tree from layout_couple_rank_list_item
 * and hands its root to bind, which resolves thirteen required children into final fields so row
 * code can reach each widget without repeated lookups. bind checks the children in a fixed order,
 * stops at the first one that is absent and throws with that id's resource name. The fields are
 * set once in the constructor, and getView returns the same root the binding was built from.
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
import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.commonui.text.WenextTextView;
import com.lanlatix.weparty.couple.R;
import com.lanlatix.weparty.module.profile.view.UserNameTextView;
import com.lanlatix.weparty.rank.ranklist.view.RankLiveMark;
import com.opensource.svgaplayer.WenextSvgaView;

public final class CoupleRankListItemBinding implements ViewProvider {
  /**
   * The root passed to bind, after the cast to ConstraintLayout; getView returns this object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound from iv_couple_diamond as an SVGA player view; the field below, from
   * iv_couple_diamond_static, is a separate plain image view for the same spot.
   */
  @NonNull
  public final WenextSvgaView coupleDiamond;

  @NonNull
  public final AppCompatImageView coupleDiamondStatic;

  /**
   * Bound from R.id.iv_couple_female; the field name and the id differ, so search by the id when
   * editing the layout.
   */
  @NonNull
  public final AvatarView femaleAvatar;

  @NonNull
  public final AvatarView maleAvatar;

  /**
   * Bound from R.id.iv_rank_postion_bg, spelled that way in the id.
   */
  @NonNull
  public final NetworkImageView rankPositionBg;

  @NonNull
  public final AppCompatImageView redHeart;

  @NonNull
  public final RankLiveMark liveMarkFemale;

  @NonNull
  public final RankLiveMark liveMarkMale;

  @NonNull
  public final UserNameTextView tvCoupleNameFemale;

  @NonNull
  public final UserNameTextView tvCoupleNameMale;

  @NonNull
  public final WenextTextView tvCoupleSweetValue;

  @NonNull
  public final WenextTextView tvRankPosition;

  @NonNull
  public final AppCompatImageView viewBg;

  public CoupleRankListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull WenextSvgaView coupleDiamond, @NonNull AppCompatImageView coupleDiamondStatic,
      @NonNull AvatarView femaleAvatar, @NonNull AvatarView maleAvatar,
      @NonNull NetworkImageView rankPositionBg, @NonNull AppCompatImageView redHeart,
      @NonNull RankLiveMark liveMarkFemale, @NonNull RankLiveMark liveMarkMale,
      @NonNull UserNameTextView tvCoupleNameFemale, @NonNull UserNameTextView tvCoupleNameMale,
      @NonNull WenextTextView tvCoupleSweetValue, @NonNull WenextTextView tvRankPosition,
      @NonNull AppCompatImageView viewBg) {
    this.rootView = rootView;
    this.coupleDiamond = coupleDiamond;
    this.coupleDiamondStatic = coupleDiamondStatic;
    this.femaleAvatar = femaleAvatar;
    this.maleAvatar = maleAvatar;
    this.rankPositionBg = rankPositionBg;
    this.redHeart = redHeart;
    this.liveMarkFemale = liveMarkFemale;
    this.liveMarkMale = liveMarkMale;
    this.tvCoupleNameFemale = tvCoupleNameFemale;
    this.tvCoupleNameMale = tvCoupleNameMale;
    this.tvCoupleSweetValue = tvCoupleSweetValue;
    this.tvRankPosition = tvRankPosition;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  /**
   * Passing parent with attachToRoot false lets the inflater build layout params from the parent
   * without attaching; the view is then added only when asked, so a true attachToParent needs a
   * non-null parent.
   */
  @NonNull
  public static CoupleRankListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_couple_rank_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the inflated root whether or not it was attached, so a layout without a
    // required child fails here rather than later.
    return bind(root);
  }

  @NonNull
  public static CoupleRankListItemBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // Each step assigns id before its lookup, so a break always leaves id on the view that was not
    // found, and earlier lookups are not repeated.
    missingId: {
      id = R.id.iv_couple_diamond;
      WenextSvgaView coupleDiamond = ViewFinder.findView(rootView, id);
      if (coupleDiamond == null) {
        break missingId;
      }

      id = R.id.iv_couple_diamond_static;
      AppCompatImageView coupleDiamondStatic = ViewFinder.findView(rootView, id);
      if (coupleDiamondStatic == null) {
        break missingId;
      }

      id = R.id.iv_couple_female;
      AvatarView femaleAvatar = ViewFinder.findView(rootView, id);
      if (femaleAvatar == null) {
        break missingId;
      }

      id = R.id.iv_couple_male;
      AvatarView maleAvatar = ViewFinder.findView(rootView, id);
      if (maleAvatar == null) {
        break missingId;
      }

      // The id keeps the spelling "postion"; a layout that uses a corrected name fails this
      // lookup.
      id = R.id.iv_rank_postion_bg;
      NetworkImageView rankPositionBg = ViewFinder.findView(rootView, id);
      if (rankPositionBg == null) {
        break missingId;
      }

      id = R.id.iv_red_heart;
      AppCompatImageView redHeart = ViewFinder.findView(rootView, id);
      if (redHeart == null) {
        break missingId;
      }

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

      id = R.id.tv_couple_name_female;
      UserNameTextView tvCoupleNameFemale = ViewFinder.findView(rootView, id);
      if (tvCoupleNameFemale == null) {
        break missingId;
      }

      id = R.id.tv_couple_name_male;
      UserNameTextView tvCoupleNameMale = ViewFinder.findView(rootView, id);
      if (tvCoupleNameMale == null) {
        break missingId;
      }

      id = R.id.tv_couple_sweet_value;
      WenextTextView tvCoupleSweetValue = ViewFinder.findView(rootView, id);
      if (tvCoupleSweetValue == null) {
        break missingId;
      }

      id = R.id.tv_rank_position;
      WenextTextView tvRankPosition = ViewFinder.findView(rootView, id);
      if (tvRankPosition == null) {
        break missingId;
      }

      id = R.id.view_bg;
      AppCompatImageView viewBg = ViewFinder.findView(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed; the cast then throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new CoupleRankListItemBinding((ConstraintLayout) rootView, coupleDiamond,
          coupleDiamondStatic, femaleAvatar, maleAvatar, rankPositionBg, redHeart, liveMarkFemale,
          liveMarkMale, tvCoupleNameFemale, tvCoupleNameMale, tvCoupleSweetValue, tvRankPosition,
          viewBg);
    }
    // getResourceName returns the full "package:type/entry" name; for example, if tv_rank_position
    // is missing, the message ends in ":id/tv_rank_position".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a ranking-top view that is already inflated and exposes eleven typed children plus the
 * root ConstraintLayout: two AvatarView, two RankLiveMark, two WenextTextView, two
 * AppCompatImageView, a NetworkImageView, a WenextSvgaView and a plain View. No inflate method
 * exists here, so callers must pass a view that already contains these ids. bind looks up the
 * children in a fixed order, stops at the first null lookup and throws naming that id. Only when
 * all eleven are found does it cast the root and call the constructor. getView returns that root.
 */
package couple.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.commonui.text.WenextTextView;
import com.lanlatix.weparty.couple.R;
import com.lanlatix.weparty.rank.ranklist.view.RankLiveMark;
import com.opensource.svgaplayer.WenextSvgaView;
import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class RankTopBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarView femaleAvatar;

  @NonNull
  public final AvatarView maleAvatar;

  @NonNull
  public final AppCompatImageView otherBg;

  @NonNull
  public final NetworkImageView topOneDiamond;

  @NonNull
  public final RankLiveMark femaleLiveMark;

  @NonNull
  public final RankLiveMark maleLiveMark;

  @NonNull
  public final WenextSvgaView svgaTopOneDiamond;

  @NonNull
  public final AppCompatImageView topOneHeartIc;

  @NonNull
  public final WenextTextView topPosition;

  @NonNull
  public final WenextTextView topPositionSweetValue;

  @NonNull
  public final View sweetValueTopPositionBg;

  public RankTopBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarView femaleAvatar,
      @NonNull AvatarView maleAvatar, @NonNull AppCompatImageView otherBg,
      @NonNull NetworkImageView topOneDiamond, @NonNull RankLiveMark femaleLiveMark,
      @NonNull RankLiveMark maleLiveMark, @NonNull WenextSvgaView svgaTopOneDiamond,
      @NonNull AppCompatImageView topOneHeartIc, @NonNull WenextTextView topPosition,
      @NonNull WenextTextView topPositionSweetValue, @NonNull View sweetValueTopPositionBg) {
    this.rootView = rootView;
    this.femaleAvatar = femaleAvatar;
    this.maleAvatar = maleAvatar;
    this.otherBg = otherBg;
    this.topOneDiamond = topOneDiamond;
    this.femaleLiveMark = femaleLiveMark;
    this.maleLiveMark = maleLiveMark;
    this.svgaTopOneDiamond = svgaTopOneDiamond;
    this.topOneHeartIc = topOneHeartIc;
    this.topPosition = topPosition;
    this.topPositionSweetValue = topPositionSweetValue;
    this.sweetValueTopPositionBg = sweetValueTopPositionBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static RankTopBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to the error below.
    int id;
    missingId: {
      // The lookup order decides only which id a failure reports. The female avatar is checked
      // first, so a layout missing both avatars reports iv_rank_female.
      id = R.id.iv_rank_female;
      AvatarView femaleAvatar = ViewFinder.findView(rootView, id);
      if (femaleAvatar == null) {
        break missingId;
      }

      id = R.id.iv_rank_male;
      AvatarView maleAvatar = ViewFinder.findView(rootView, id);
      if (maleAvatar == null) {
        break missingId;
      }

      id = R.id.iv_rank_other_bg;
      AppCompatImageView otherBg = ViewFinder.findView(rootView, id);
      if (otherBg == null) {
        break missingId;
      }

      id = R.id.iv_top_one_diamond;
      NetworkImageView topOneDiamond = ViewFinder.findView(rootView, id);
      if (topOneDiamond == null) {
        break missingId;
      }

      // If live_mark_female is missing, the four views already found are discarded and no binding
      // is created; the exception names live_mark_female.
      id = R.id.live_mark_female;
      RankLiveMark femaleLiveMark = ViewFinder.findView(rootView, id);
      if (femaleLiveMark == null) {
        break missingId;
      }

      id = R.id.live_mark_male;
      RankLiveMark maleLiveMark = ViewFinder.findView(rootView, id);
      if (maleLiveMark == null) {
        break missingId;
      }

      id = R.id.svga_top_one_diamond;
      // The SVGA view and the NetworkImageView above are separate ids, iv_top_one_diamond and
      // svga_top_one_diamond, and both must be present for bind to succeed.
      WenextSvgaView svgaTopOneDiamond = ViewFinder.findView(rootView, id);
      if (svgaTopOneDiamond == null) {
        break missingId;
      }

      id = R.id.top_one_heart_ic;
      AppCompatImageView topOneHeartIc = ViewFinder.findView(rootView, id);
      if (topOneHeartIc == null) {
        break missingId;
      }

      id = R.id.tv_top_position;
      WenextTextView topPosition = ViewFinder.findView(rootView, id);
      if (topPosition == null) {
        break missingId;
      }

      id = R.id.tv_top_position_sweet_value;
      WenextTextView topPositionSweetValue = ViewFinder.findView(rootView, id);
      if (topPositionSweetValue == null) {
        break missingId;
      }

      // The final lookup is typed as a plain View, so any widget under this id is accepted.
      id = R.id.view_sweet_value_top_position_bg;
      View sweetValueTopPositionBg = ViewFinder.findView(rootView, id);
      if (sweetValueTopPositionBg == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout; any other root type throws
      // ClassCastException even though every child was found.
      return new RankTopBinding((ConstraintLayout) rootView, femaleAvatar, maleAvatar, otherBg,
          topOneDiamond, femaleLiveMark, maleLiveMark, svgaTopOneDiamond, topOneHeartIc,
          topPosition, topPositionSweetValue, sweetValueTopPositionBg);
    }
    // getResourceName returns the full package:type/entry name, so the message identifies the
    // missing view by name rather than by its integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

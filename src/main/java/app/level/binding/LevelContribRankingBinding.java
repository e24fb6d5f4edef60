/*
 * Binds the four children of the contribution ranking layout: an arrow icon, a ranking icon, a
 * ranking status icon and a ranking text. Only bind is offered, so the view must already be
 * inflated, for example as part of a larger layout, before a holder can be built from it. getView
 * returns the same root that was passed to bind.
 */
package app.level.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.weparty.level.R;

public final class LevelContribRankingBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView arrowIcon;

  @NonNull
  public final AppCompatImageView rankingIcon;

  @NonNull
  public final AppCompatImageView rankingStatusIcon;

  @NonNull
  public final AppCompatTextView rankingText;

  public LevelContribRankingBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatImageView arrowIcon, @NonNull AppCompatImageView rankingIcon,
      @NonNull AppCompatImageView rankingStatusIcon, @NonNull AppCompatTextView rankingText) {
    this.root = root;
    this.arrowIcon = arrowIcon;
    this.rankingIcon = rankingIcon;
    this.rankingStatusIcon = rankingStatusIcon;
    this.rankingText = rankingText;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  /**
   * Lookups run in the order arrow, ranking icon, status icon, text, and each stores its id in id
   * before searching, so breaking out on the first null leaves id on that child. If
   * iv_contrib_ranking_status is absent, the first two are found, the text is never searched, and
   * the exception names iv_contrib_ranking_status.
   */
  @NonNull
  public static LevelContribRankingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_arrow;
      AppCompatImageView arrowIcon = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.iv_contrib_ranking;
      AppCompatImageView rankingIcon = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (rankingIcon == null) {
        break missingId;
      }

      id = R.id.iv_contrib_ranking_status;
      AppCompatImageView rankingStatusIcon = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (rankingStatusIcon == null) {
        break missingId;
      }

      id = R.id.tv_contrib_ranking;
      AppCompatTextView rankingText = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (rankingText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new LevelContribRankingBinding((ConstraintLayout) rootView, arrowIcon, rankingIcon,
          rankingStatusIcon, rankingText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

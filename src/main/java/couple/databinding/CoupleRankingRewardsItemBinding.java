/*
 * Binds the rankings-reward item layout: a horizontal scroll view, a background image, an inner
 * LinearLayout and a title text. inflate loads layout_couple_ranking_rewards_item and passes the
 * root to bind. bind resolves the four children in order, throws naming the first one missing, and
 * stores them with the root in final fields.
 */
package couple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.weparty.commonui.game.GameTextView;
import com.lanlatix.weparty.couple.R;

public final class CoupleRankingRewardsItemBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final HorizontalScrollView hsv;

  @NonNull
  public final ImageView ivBg;

  /**
   * The LinearLayout at R.id.llMain; this id and tvTitle use camelCase while the others use
   * underscores, so match each exactly.
   */
  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final GameTextView tvTitle;

  public CoupleRankingRewardsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull HorizontalScrollView hsv, @NonNull ImageView ivBg, @NonNull LinearLayout llMain,
      @NonNull GameTextView tvTitle) {
    this.rootView = rootView;
    this.hsv = hsv;
    this.ivBg = ivBg;
    this.llMain = llMain;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static CoupleRankingRewardsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets it supply layout params; a true attachToParent then
    // adds the view and requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_couple_ranking_rewards_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoupleRankingRewardsItemBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // Lookup order is hsv, iv_bg, llMain, tvTitle; only the first absent one is reported, even if
    // several are missing.
    missingId: {
      id = R.id.hsv;
      HorizontalScrollView hsv = ViewFinder.findView(rootView, id);
      if (hsv == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewFinder.findView(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.llMain;
      LinearLayout llMain = ViewFinder.findView(rootView, id);
      if (llMain == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      GameTextView tvTitle = ViewFinder.findView(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after all four lookups pass; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new CoupleRankingRewardsItemBinding((ConstraintLayout) rootView, hsv, ivBg, llMain,
          tvTitle);
    }
    // id still holds the value from the failed step, so, for example, a missing iv_bg produces a
    // message ending in ":id/iv_bg".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

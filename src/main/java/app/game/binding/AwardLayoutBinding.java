/*
 * Holds typed references to the award screen's divider, top guideline, tab list and pager, all
 * found under one constraint layout root. bind looks them up in a fixed order and builds the
 * binding only when every one is present. Otherwise it throws, naming the first absent id.
 */
package app.game.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.lanlatix.weparty.game.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class AwardLayoutBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final View awardDivider;

  @NonNull
  public final Guideline awardLineTop;

  @NonNull
  public final RecyclerView rvAwardTab;

  @NonNull
  public final ViewPager2 vpAward;

  public AwardLayoutBinding(@NonNull ConstraintLayout root, @NonNull View awardDivider,
      @NonNull Guideline awardLineTop, @NonNull RecyclerView rvAwardTab,
      @NonNull ViewPager2 vpAward) {
    this.root = root;
    this.awardDivider = awardDivider;
    this.awardLineTop = awardLineTop;
    this.rvAwardTab = rvAwardTab;
    this.vpAward = vpAward;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static AwardLayoutBinding bind(@NonNull View view) {
    int id;
    // The labeled block lets any null lookup jump straight to the throw below, skipping the
    // constructor call. id always holds the id tried last, so it names the view that was missing.
    missingId: {
      id = R.id.award_divider;
      View awardDivider = ViewFinder.findView(view, id);
      if (awardDivider == null) {
        break missingId;
      }

      id = R.id.award_line_top;
      Guideline awardLineTop = ViewFinder.findView(view, id);
      if (awardLineTop == null) {
        break missingId;
      }

      id = R.id.rv_award_tab;
      RecyclerView rvAwardTab = ViewFinder.findView(view, id);
      if (rvAwardTab == null) {
        break missingId;
      }

      id = R.id.vp_award;
      ViewPager2 vpAward = ViewFinder.findView(view, id);
      if (vpAward == null) {
        break missingId;
      }

      // The cast assumes the given view is a ConstraintLayout; any other root type fails here with
      // a ClassCastException.
      return new AwardLayoutBinding((ConstraintLayout) view, awardDivider, awardLineTop, rvAwardTab,
          vpAward);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

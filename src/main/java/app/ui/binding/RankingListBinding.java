/*
 * Gathers three direct view references and one nested TimeAdjustBinding from a FixDragLayout root.
 * bind looks them up in a fixed order and builds the nested binding from the v_choose_time view.
 * Only then does it construct this object. A missing id ends the search and throws with that id's
 * resource name.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.weparty.commonui.widget.FixDragLayout;
import com.lanlatix.weparty.operation.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class RankingListBinding implements ViewProvider {
  @NonNull
  public final FixDragLayout root;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final AppCompatImageView ivNull;

  @NonNull
  public final RecyclerView rvRanking;

  /**
   * Built by TimeAdjustBinding.bind over the v_choose_time view, so that subtree's children are
   * reached through this object rather than as fields here.
   */
  @NonNull
  public final TimeAdjustBinding vChooseTime;

  public RankingListBinding(@NonNull FixDragLayout root, @NonNull AppCompatImageView ivBg,
      @NonNull AppCompatImageView ivNull, @NonNull RecyclerView rvRanking,
      @NonNull TimeAdjustBinding vChooseTime) {
    this.root = root;
    this.ivBg = ivBg;
    this.ivNull = ivNull;
    this.rvRanking = rvRanking;
    this.vChooseTime = vChooseTime;
  }

  @Override
  @NonNull
  public FixDragLayout getView() {
    return root;
  }

  @NonNull
  public static RankingListBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.iv_bg;
      AppCompatImageView ivBg = ViewFinder.findView(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_null;
      AppCompatImageView ivNull = ViewFinder.findView(rootView, id);
      if (ivNull == null) {
        break missingId;
      }

      id = R.id.rv_ranking;
      RecyclerView rvRanking = ViewFinder.findView(rootView, id);
      if (rvRanking == null) {
        break missingId;
      }

      id = R.id.v_choose_time;
      View vChooseTime = ViewFinder.findView(rootView, id);
      if (vChooseTime == null) {
        break missingId;
      }
      // Any exception TimeAdjustBinding.bind throws for its own missing children propagates from
      // here unchanged, not through the missingId path.
      TimeAdjustBinding binding_vChooseTime = TimeAdjustBinding.bind(vChooseTime);

      // The FixDragLayout cast is the last check; a root of another type throws ClassCastException
      // here.
      return new RankingListBinding((FixDragLayout) rootView, ivBg, ivNull, rvRanking,
          binding_vChooseTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

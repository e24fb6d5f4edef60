/*
 * Wraps a ranking layout whose root is a FixDragLayout and which contains a nested sub-layout.
 * bind finds three direct children and the v_choose_time container, hands that container to
 * TimeAdjustBinding.bind, and keeps the result as chooseTime. The nested views are reached through
 * that binding rather than through fields of their own here.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.weparty.commonui.widget.FixDragLayout;
import com.lanlatix.weparty.operation.R;

public final class RankingBinding implements ViewProvider {
  @NonNull
  public final FixDragLayout rootView;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final AppCompatImageView ivNull;

  @NonNull
  public final RecyclerView rvRanking;

  /**
   * Holds a nested binding, not a view; its root is the view found under v_choose_time.
   */
  @NonNull
  public final TimeAdjustBinding chooseTime;

  public RankingBinding(@NonNull FixDragLayout rootView, @NonNull AppCompatImageView ivBg,
      @NonNull AppCompatImageView ivNull, @NonNull RecyclerView rvRanking,
      @NonNull TimeAdjustBinding chooseTime) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivNull = ivNull;
    this.rvRanking = rvRanking;
    this.chooseTime = chooseTime;
  }

  @Override
  @NonNull
  public FixDragLayout getView() {
    return rootView;
  }

  @NonNull
  public static RankingBinding bind(@NonNull View rootView) {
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

      // The container is looked up as a plain View because this method checks only that it is
      // present; it is wrapped in the nested binding only after the null check passes.
      id = R.id.v_choose_time;
      View vChooseTime = ViewFinder.findView(rootView, id);
      if (vChooseTime == null) {
        break missingId;
      }
      TimeAdjustBinding chooseTime = TimeAdjustBinding.bind(vChooseTime);

      // The cast requires a FixDragLayout root, unlike the ConstraintLayout roots that the other
      // bindings here expect.
      return new RankingBinding((FixDragLayout) rootView, ivBg, ivNull, rvRanking, chooseTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

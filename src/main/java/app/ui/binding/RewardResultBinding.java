/*
 * Binds the OK control, reward list and two text views of a root supplied by the caller, who holds
 * the view already since only bind is offered. bind looks up the four children by id in order and
 * builds the binding only when all are present, casting the root to ConstraintLayout. A missing
 * child raises a NullPointerException with its resource name.
 */
package app.ui.binding;

import app.binding.base.ViewProvider;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.weparty.operation.R;

import app.binding.base.ViewFinder;

public final class RewardResultBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as AppCompatTextView, so callers treat it as a text view with whatever click handling
   * they attach.
   */
  @NonNull
  public final AppCompatTextView btnOk;

  @NonNull
  public final RecyclerView rvReward;

  @NonNull
  public final AppCompatTextView tvCongratulations;

  @NonNull
  public final AppCompatTextView tvContent;

  public RewardResultBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView btnOk,
      @NonNull RecyclerView rvReward, @NonNull AppCompatTextView tvCongratulations,
      @NonNull AppCompatTextView tvContent) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.rvReward = rvReward;
    this.tvCongratulations = tvCongratulations;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static RewardResultBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id holding that view's id.
    int id;
    missingId: {
      id = R.id.btn_ok;
      // A missing btn_ok ends the search at once, so the message names btn_ok even if later views
      // are also absent.
      AppCompatTextView btnOk = ViewFinder.findView(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.rv_reward;
      RecyclerView rvReward = ViewFinder.findView(rootView, id);
      if (rvReward == null) {
        break missingId;
      }

      id = R.id.tv_congratulations;
      AppCompatTextView tvCongratulations = ViewFinder.findView(rootView, id);
      if (tvCongratulations == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView tvContent = ViewFinder.findView(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // tvCongratulations and tvContent share a type, so their argument order is not checked by
      // the compiler.
      return new RewardResultBinding((ConstraintLayout) rootView, btnOk, rvReward,
          tvCongratulations, tvContent);
    }
    // id still holds the value set just before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the dialog's ConstraintLayout root to its OK button, reward list and two text views, found
 * by id in bind. bind checks the four views in a fixed order and builds the instance only when all
 * exist. The first missing one throws a NullPointerException naming its resource. getView returns
 * the root; there is no separate getRoot here.
 */
package com.lanlatix.weparty.operation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.weparty.operation.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * Binding of the "you became a super supporter" dialog (layout_become_super_supporter): the
 * greeting, the text, the rewards grid and the OK button.
 */
public final class LayoutBecomeSuperSupporterBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView btnOk;

  @NonNull
  public final RecyclerView rvReward;

  @NonNull
  public final AppCompatTextView tvCongratulations;

  @NonNull
  public final AppCompatTextView tvContent;

  /**
   * Private; every instance comes from bind with all four views non-null.
   */
  private LayoutBecomeSuperSupporterBinding(@NonNull ConstraintLayout root, @NonNull AppCompatTextView btnOk, @NonNull RecyclerView rvReward, @NonNull AppCompatTextView tvCongratulations, @NonNull AppCompatTextView tvContent) {
    this.root = root;
    this.btnOk = btnOk;
    this.rvReward = rvReward;
    this.tvCongratulations = tvCongratulations;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  /**
   * A null from any lookup breaks out of the labeled block, skipping later lookups and the
   * constructor.
   */
  @NonNull
  public static LayoutBecomeSuperSupporterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order of checks: btn_ok, rv_reward, tv_congratulations, tv_content; with rv_reward and
      // tv_content both missing, rv_reward is the one reported.
      id = R.id.btn_ok;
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
      // The root cast runs last, after every lookup passed.
      return new LayoutBecomeSuperSupporterBinding((ConstraintLayout) rootView, btnOk, rvReward, tvCongratulations, tvContent);
    }
    // The message names the id left in id by the break, converted by getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

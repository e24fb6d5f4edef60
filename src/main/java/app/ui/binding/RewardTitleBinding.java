/*
 * Holds the root and the required children of one inflated layout: two text views, a title text
 * view and two background views, all looked up by ID. bind fills them with the same
 * stop-at-first-missing walk as the other bindings and throws with the missing ID's resource name.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.game.GameTextView;
import com.lanlatix.weparty.operation.R;

import app.binding.base.ViewProvider;
import app.binding.base.ViewFinder;

public final class RewardTitleBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvButton;

  @NonNull
  public final AppCompatTextView tvRewardNum;

  @NonNull
  public final GameTextView tvTitle;

  /**
   * viewRewardBg and viewTitleBg are typed as plain View, so any View subclass at those IDs can be
   * assigned; bind only checks that each is present.
   */
  @NonNull
  public final View viewRewardBg;

  @NonNull
  public final View viewTitleBg;

  public RewardTitleBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView tvButton,
      @NonNull AppCompatTextView tvRewardNum, @NonNull GameTextView tvTitle,
      @NonNull View viewRewardBg, @NonNull View viewTitleBg) {
    this.rootView = rootView;
    this.tvButton = tvButton;
    this.tvRewardNum = tvRewardNum;
    this.tvTitle = tvTitle;
    this.viewRewardBg = viewRewardBg;
    this.viewTitleBg = viewTitleBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static RewardTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_button;
      AppCompatTextView tvButton = ViewFinder.findView(rootView, id);
      if (tvButton == null) {
        break missingId;
      }

      id = R.id.tv_reward_num;
      AppCompatTextView tvRewardNum = ViewFinder.findView(rootView, id);
      if (tvRewardNum == null) {
        break missingId;
      }

      id = R.id.tv_title;
      GameTextView tvTitle = ViewFinder.findView(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_reward_bg;
      View viewRewardBg = ViewFinder.findView(rootView, id);
      if (viewRewardBg == null) {
        break missingId;
      }

      id = R.id.view_title_bg;
      View viewTitleBg = ViewFinder.findView(rootView, id);
      if (viewTitleBg == null) {
        break missingId;
      }

      return new RewardTitleBinding((ConstraintLayout) rootView, tvButton, tvRewardNum, tvTitle,
          viewRewardBg, viewTitleBg);
    }
    // The break leaves id at the failed lookup's ID. If tv_title were missing, id would be
    // R.id.tv_title and the message would name it, while view_reward_bg and view_title_bg would
    // never be looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

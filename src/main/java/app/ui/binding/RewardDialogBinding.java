/*
 * Collects the views a reward dialog needs: tip text, content container, go button, title image
 * and its background, close button, reward list and the root. bind walks seven IDs in a fixed
 * order under the given root and leaves the labeled block at the first lookup that returns null,
 * throwing with that ID's resource name. Otherwise it casts the root to ConstraintLayout and
 * passes all views to the constructor, which only stores them, and getView exposes that root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.weparty.commonui.game.GameTextView;
import com.lanlatix.weparty.operation.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class RewardDialogBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final GameTextView backRewardTips;

  @NonNull
  public final ConstraintLayout dialogContentContainer;

  @NonNull
  public final AppCompatTextView dialogGo;

  /**
   * Despite its name this is an image view, so title content is shown as an image rather than set
   * as text.
   */
  @NonNull
  public final AppCompatImageView dialogTitle;

  @NonNull
  public final AppCompatImageView dialogTitleBg;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final RecyclerView rewardList;

  public RewardDialogBinding(@NonNull ConstraintLayout root, @NonNull GameTextView backRewardTips,
      @NonNull ConstraintLayout dialogContentContainer, @NonNull AppCompatTextView dialogGo,
      @NonNull AppCompatImageView dialogTitle, @NonNull AppCompatImageView dialogTitleBg,
      @NonNull AppCompatImageView ivClose, @NonNull RecyclerView rewardList) {
    this.root = root;
    this.backRewardTips = backRewardTips;
    this.dialogContentContainer = dialogContentContainer;
    this.dialogGo = dialogGo;
    this.dialogTitle = dialogTitle;
    this.dialogTitleBg = dialogTitleBg;
    this.ivClose = ivClose;
    this.rewardList = rewardList;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static RewardDialogBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after any break it is the ID of the view that was not
    // found.
    int id;
    missingId:
    {
      id = R.id.back_reward_tips;
      GameTextView backRewardTips = ViewFinder.findView(rootView, id);
      if (backRewardTips == null) {
        break missingId;
      }

      id = R.id.dialog_content_container;
      ConstraintLayout dialogContentContainer = ViewFinder.findView(rootView, id);
      if (dialogContentContainer == null) {
        break missingId;
      }

      id = R.id.dialog_go;
      AppCompatTextView dialogGo = ViewFinder.findView(rootView, id);
      if (dialogGo == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      AppCompatImageView dialogTitle = ViewFinder.findView(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.dialog_title_bg;
      AppCompatImageView dialogTitleBg = ViewFinder.findView(rootView, id);
      if (dialogTitleBg == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewFinder.findView(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.reward_list;
      RecyclerView rewardList = ViewFinder.findView(rootView, id);
      if (rewardList == null) {
        break missingId;
      }

      // Runs only when all seven lookups found a view. The root is cast rather than searched for,
      // so a root of another type throws ClassCastException here.
      return new RewardDialogBinding((ConstraintLayout) rootView, backRewardTips,
          dialogContentContainer, dialogGo, dialogTitle, dialogTitleBg, ivClose, rewardList);
    }
    // Example: if back_reward_tips through dialog_title_bg are found but iv_close is missing, id
    // holds the iv_close ID and the message names it. reward_list is never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

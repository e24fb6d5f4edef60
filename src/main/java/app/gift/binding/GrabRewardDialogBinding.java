/*
 * Gives typed access to the eleven children of the reward dialog layout rooted at a
 * ConstraintLayout. There is no inflate helper in this class, so callers inflate the layout
 * themselves and pass the root to bind. bind looks the children up in a fixed order, throws at the
 * first missing one with its resource name, and otherwise passes every view, together with the
 * cast root, to the constructor, which only stores them.
 */
package app.gift.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.commonui.text.StrokeTextView;
import com.lanlatix.weparty.gift.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class GrabRewardDialogBinding implements ViewProvider {
  /**
   * The root given to bind, held as a ConstraintLayout and returned unchanged by getView.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeBtn;

  @NonNull
  public final AppCompatTextView grabFinishTv;

  @NonNull
  public final RecyclerView grabListRv;

  /**
   * Typed only as View, so whatever widget class the layout uses for R.id.line1 is accepted by
   * bind.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final ConstraintLayout myRewardCl;

  @NonNull
  public final AppCompatTextView myRewardTitle;

  @NonNull
  public final AppCompatTextView receiveDetailTv;

  @NonNull
  public final ConstraintLayout rewardDialogCl;

  @NonNull
  public final NetworkImageView rewardIv;

  @NonNull
  public final AppCompatTextView rewardValueTv;

  /**
   * Looked up under R.id.title_tv, so the layout must declare that view as a StrokeTextView or a
   * subclass of it.
   */
  @NonNull
  public final StrokeTextView titleTv;

  /**
   * Only stores its arguments; nothing here checks them against the NonNull annotations, so a
   * binding is fully populated only when bind built it.
   */
  public GrabRewardDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeBtn, @NonNull AppCompatTextView grabFinishTv,
      @NonNull RecyclerView grabListRv, @NonNull View line1, @NonNull ConstraintLayout myRewardCl,
      @NonNull AppCompatTextView myRewardTitle, @NonNull AppCompatTextView receiveDetailTv,
      @NonNull ConstraintLayout rewardDialogCl, @NonNull NetworkImageView rewardIv,
      @NonNull AppCompatTextView rewardValueTv, @NonNull StrokeTextView titleTv) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.grabFinishTv = grabFinishTv;
    this.grabListRv = grabListRv;
    this.line1 = line1;
    this.myRewardCl = myRewardCl;
    this.myRewardTitle = myRewardTitle;
    this.receiveDetailTv = receiveDetailTv;
    this.rewardDialogCl = rewardDialogCl;
    this.rewardIv = rewardIv;
    this.rewardValueTv = rewardValueTv;
    this.titleTv = titleTv;
  }

  @NonNull
  @Override
  public ConstraintLayout getView() {
    // Narrows ViewProvider's return type to ConstraintLayout so callers can use layout-specific
    // methods without casting.
    return rootView;
  }

  @NonNull
  public static GrabRewardDialogBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block to the shared error path below; the
    // block itself can only be left by the return or by such a break.
    missingId: {
      id = R.id.close_btn;
      AppCompatImageView closeBtn = ViewFinder.findView(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.grab_finish_tv;
      AppCompatTextView grabFinishTv = ViewFinder.findView(rootView, id);
      if (grabFinishTv == null) {
        break missingId;
      }

      id = R.id.grab_list_rv;
      RecyclerView grabListRv = ViewFinder.findView(rootView, id);
      if (grabListRv == null) {
        break missingId;
      }

      // Because the local is declared as View, this lookup only fails on an absent id, never on
      // the widget class.
      id = R.id.line1;
      View line1 = ViewFinder.findView(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.my_reward_cl;
      ConstraintLayout myRewardCl = ViewFinder.findView(rootView, id);
      if (myRewardCl == null) {
        break missingId;
      }

      id = R.id.my_reward_title;
      AppCompatTextView myRewardTitle = ViewFinder.findView(rootView, id);
      if (myRewardTitle == null) {
        break missingId;
      }

      id = R.id.receive_detail_tv;
      AppCompatTextView receiveDetailTv = ViewFinder.findView(rootView, id);
      if (receiveDetailTv == null) {
        break missingId;
      }

      id = R.id.reward_dialog_cl;
      ConstraintLayout rewardDialogCl = ViewFinder.findView(rootView, id);
      if (rewardDialogCl == null) {
        break missingId;
      }

      id = R.id.reward_iv;
      NetworkImageView rewardIv = ViewFinder.findView(rootView, id);
      if (rewardIv == null) {
        break missingId;
      }

      id = R.id.reward_value_tv;
      AppCompatTextView rewardValueTv = ViewFinder.findView(rootView, id);
      if (rewardValueTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      StrokeTextView titleTv = ViewFinder.findView(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeeded; the cast requires the root to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new GrabRewardDialogBinding((ConstraintLayout) rootView, closeBtn, grabFinishTv,
          grabListRv, line1, myRewardCl, myRewardTitle, receiveDetailTv, rewardDialogCl, rewardIv,
          rewardValueTv, titleTv);
    }
    // id still carries the value from the lookup that failed, so, for example, a missing reward
    // image produces a name ending in id/reward_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

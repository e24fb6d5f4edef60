/*
 * Gathers the nine required views of a reward animation layout: two animation views, close and
 * start controls, a content container, a packet image and three text views. bind finds them under
 * the given root in a fixed order and builds the object only when every lookup succeeds; otherwise
 * it throws, naming the ID that failed. getView returns the root passed to bind, while clContent
 * gives separate access to the container. All references are set once in the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.weparty.commonui.text.WenextTextView;
import com.lanlatix.weparty.operation.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class RewardAnimBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final WeAnimView animBg;

  @NonNull
  public final WeAnimView btnAnim;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final WenextTextView btnStart;

  /**
   * Container found by ID cl_content, held apart from rootView, which is the view passed to bind.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final AppCompatImageView ivPacket;

  @NonNull
  public final WenextTextView tvRewardDesc;

  /**
   * The only text view here typed as a plain TextView; the other text views use a custom text view
   * type.
   */
  @NonNull
  public final TextView tvSorry;

  @NonNull
  public final WenextTextView tvTotalCoins;

  /**
   * Takes views already found and does no checks itself, so direct callers must supply non-null
   * views as the annotations state.
   */
  public RewardAnimBinding(@NonNull ConstraintLayout rootView, @NonNull WeAnimView animBg,
      @NonNull WeAnimView btnAnim, @NonNull AppCompatImageView btnClose,
      @NonNull WenextTextView btnStart, @NonNull ConstraintLayout clContent,
      @NonNull AppCompatImageView ivPacket, @NonNull WenextTextView tvRewardDesc,
      @NonNull TextView tvSorry, @NonNull WenextTextView tvTotalCoins) {
    this.rootView = rootView;
    this.animBg = animBg;
    this.btnAnim = btnAnim;
    this.btnClose = btnClose;
    this.btnStart = btnStart;
    this.clContent = clContent;
    this.ivPacket = ivPacket;
    this.tvRewardDesc = tvRewardDesc;
    this.tvSorry = tvSorry;
    this.tvTotalCoins = tvTotalCoins;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static RewardAnimBinding bind(@NonNull View view) {
    int id;
    // Nine lookups, each preceded by setting id. A null at any step jumps past the return; for
    // example, a missing tv_sorry leaves id at R.id.tv_sorry after the seven earlier views were
    // found.
    missingId: {
      id = R.id.anim_bg;
      WeAnimView animBg = ViewFinder.findView(view, id);
      if (animBg == null) {
        break missingId;
      }

      id = R.id.btn_anim;
      WeAnimView btnAnim = ViewFinder.findView(view, id);
      if (btnAnim == null) {
        break missingId;
      }

      id = R.id.btn_close;
      AppCompatImageView btnClose = ViewFinder.findView(view, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_start;
      WenextTextView btnStart = ViewFinder.findView(view, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewFinder.findView(view, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.iv_packet;
      AppCompatImageView ivPacket = ViewFinder.findView(view, id);
      if (ivPacket == null) {
        break missingId;
      }

      id = R.id.tv_reward_desc;
      WenextTextView tvRewardDesc = ViewFinder.findView(view, id);
      if (tvRewardDesc == null) {
        break missingId;
      }

      id = R.id.tv_sorry;
      TextView tvSorry = ViewFinder.findView(view, id);
      if (tvSorry == null) {
        break missingId;
      }

      id = R.id.tv_total_coins;
      WenextTextView tvTotalCoins = ViewFinder.findView(view, id);
      if (tvTotalCoins == null) {
        break missingId;
      }

      // Argument order here must match the constructor's parameter order, since several parameters
      // share a type and a swap would still compile.
      return new RewardAnimBinding((ConstraintLayout) view, animBg, btnAnim, btnClose, btnStart,
          clContent, ivPacket, tvRewardDesc, tvSorry, tvTotalCoins);
    }
    // getResourceName turns the int ID into its full resource name for the message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

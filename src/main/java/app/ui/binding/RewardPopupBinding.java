/*
 * Holds the seven required views of a reward popup layout: one animation view, close and start
 * controls, a content container, a packet image and two text views. bind resolves them under the
 * root in a fixed order and returns a binding only when all are found; otherwise it throws with
 * the missing ID's name. Its lookups match RewardAnimBinding's without anim_bg and tv_sorry, so
 * the same field names refer to views with the same IDs.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.weparty.commonui.text.WenextTextView;
import com.lanlatix.weparty.operation.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class RewardPopupBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final WeAnimView btnAnim;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final WenextTextView btnStart;

  /**
   * Container found by ID cl_content. rootView stays the view passed to bind, which is what
   * getView returns.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final AppCompatImageView ivPacket;

  @NonNull
  public final WenextTextView tvRewardDesc;

  @NonNull
  public final WenextTextView tvTotalCoins;

  public RewardPopupBinding(@NonNull ConstraintLayout rootView, @NonNull WeAnimView btnAnim,
      @NonNull AppCompatImageView btnClose, @NonNull WenextTextView btnStart,
      @NonNull ConstraintLayout clContent, @NonNull AppCompatImageView ivPacket,
      @NonNull WenextTextView tvRewardDesc, @NonNull WenextTextView tvTotalCoins) {
    this.rootView = rootView;
    this.btnAnim = btnAnim;
    this.btnClose = btnClose;
    this.btnStart = btnStart;
    this.clContent = clContent;
    this.ivPacket = ivPacket;
    this.tvRewardDesc = tvRewardDesc;
    this.tvTotalCoins = tvTotalCoins;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static RewardPopupBinding bind(@NonNull View view) {
    int id;
    // Lookup order is btn_anim, btn_close, btn_start, cl_content, iv_packet, tv_reward_desc,
    // tv_total_coins. The first null stops the chain, and its ID is the one reported.
    missingId: {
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

      id = R.id.tv_total_coins;
      WenextTextView tvTotalCoins = ViewFinder.findView(view, id);
      if (tvTotalCoins == null) {
        break missingId;
      }

      // btnClose and ivPacket share a type, as do btnStart, tvRewardDesc and tvTotalCoins, so the
      // argument order here is what ties each field to the right view.
      return new RewardPopupBinding((ConstraintLayout) view, btnAnim, btnClose, btnStart, clContent,
          ivPacket, tvRewardDesc, tvTotalCoins);
    }
    // Only reached by a break, so id holds the ID whose lookup returned null.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

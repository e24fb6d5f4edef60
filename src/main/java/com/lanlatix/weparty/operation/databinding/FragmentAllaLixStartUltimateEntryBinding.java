package com.lanlatix.weparty.operation.databinding;

import android.view.View;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.weparty.commonui.text.WenextTextView;

import androidx.annotation.NonNull;

import com.lanlatix.weparty.operation.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * Binding of fragment_super_rocket_start_ultimate_entry: the views its screen looks up, by id.
 */
public final class FragmentAllaLixStartUltimateEntryBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final WeAnimView btnAnim;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final WenextTextView btnStart;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final AppCompatImageView ivPacket;

  @NonNull
  public final WenextTextView tvRewardDesc;

  @NonNull
  public final WenextTextView tvTotalCoins;

  private FragmentAllaLixStartUltimateEntryBinding(@NonNull ConstraintLayout rootView, @NonNull WeAnimView btnAnim, @NonNull AppCompatImageView btnClose, @NonNull WenextTextView btnStart, @NonNull ConstraintLayout clContent, @NonNull AppCompatImageView ivPacket, @NonNull WenextTextView tvRewardDesc, @NonNull WenextTextView tvTotalCoins) {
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
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllaLixStartUltimateEntryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_anim;
      WeAnimView btnAnim = ViewFinder.findView(rootView, id);
      if (btnAnim == null) {
        break missingId;
      }

      id = R.id.btn_close;
      AppCompatImageView btnClose = ViewFinder.findView(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_start;
      WenextTextView btnStart = ViewFinder.findView(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewFinder.findView(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.iv_packet;
      AppCompatImageView ivPacket = ViewFinder.findView(rootView, id);
      if (ivPacket == null) {
        break missingId;
      }

      id = R.id.tv_reward_desc;
      WenextTextView tvRewardDesc = ViewFinder.findView(rootView, id);
      if (tvRewardDesc == null) {
        break missingId;
      }

      id = R.id.tv_total_coins;
      WenextTextView tvTotalCoins = ViewFinder.findView(rootView, id);
      if (tvTotalCoins == null) {
        break missingId;
      }

      return new FragmentAllaLixStartUltimateEntryBinding((ConstraintLayout) rootView, btnAnim, btnClose, btnStart, clContent, ivPacket, tvRewardDesc, tvTotalCoins);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

package com.lanlatix.weparty.operation.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.lanlatix.weparty.commonui.text.WenextTextView;

import androidx.annotation.NonNull;

import com.lanlatix.weparty.operation.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * Binding of fragment_super_rocket_claimde: the views its screen looks up, by id.
 */
public final class FragmentAllaLixClaimdeBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final AppCompatImageView ivCongratulation;

  @NonNull
  public final AppCompatImageView ivRedPacket;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final WenextTextView tvRewardDesc;

  @NonNull
  public final TextView tvSorry;

  @NonNull
  public final WenextTextView tvTotalCoins;

  @NonNull
  public final View viewStepBg;

  @NonNull
  public final View viewStepFade;

  private FragmentAllaLixClaimdeBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView btnClose, @NonNull ConstraintLayout clContent, @NonNull AppCompatImageView ivCongratulation, @NonNull AppCompatImageView ivRedPacket, @NonNull RecyclerView rvList, @NonNull WenextTextView tvRewardDesc, @NonNull TextView tvSorry, @NonNull WenextTextView tvTotalCoins, @NonNull View viewStepBg, @NonNull View viewStepFade) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.clContent = clContent;
    this.ivCongratulation = ivCongratulation;
    this.ivRedPacket = ivRedPacket;
    this.rvList = rvList;
    this.tvRewardDesc = tvRewardDesc;
    this.tvSorry = tvSorry;
    this.tvTotalCoins = tvTotalCoins;
    this.viewStepBg = viewStepBg;
    this.viewStepFade = viewStepFade;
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
  public static FragmentAllaLixClaimdeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_close;
      AppCompatImageView btnClose = ViewFinder.findView(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewFinder.findView(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.iv_congratulation;
      AppCompatImageView ivCongratulation = ViewFinder.findView(rootView, id);
      if (ivCongratulation == null) {
        break missingId;
      }

      id = R.id.iv_red_packet;
      AppCompatImageView ivRedPacket = ViewFinder.findView(rootView, id);
      if (ivRedPacket == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewFinder.findView(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_reward_desc;
      WenextTextView tvRewardDesc = ViewFinder.findView(rootView, id);
      if (tvRewardDesc == null) {
        break missingId;
      }

      id = R.id.tv_sorry;
      TextView tvSorry = ViewFinder.findView(rootView, id);
      if (tvSorry == null) {
        break missingId;
      }

      id = R.id.tv_total_coins;
      WenextTextView tvTotalCoins = ViewFinder.findView(rootView, id);
      if (tvTotalCoins == null) {
        break missingId;
      }

      id = R.id.view_step_bg;
      View viewStepBg = ViewFinder.findView(rootView, id);
      if (viewStepBg == null) {
        break missingId;
      }

      id = R.id.view_step_fade;
      View viewStepFade = ViewFinder.findView(rootView, id);
      if (viewStepFade == null) {
        break missingId;
      }

      return new FragmentAllaLixClaimdeBinding((ConstraintLayout) rootView, btnClose, clContent, ivCongratulation, ivRedPacket, rvList, tvRewardDesc, tvSorry, tvTotalCoins, viewStepBg, viewStepFade);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

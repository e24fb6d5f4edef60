package com.lanlatix.weparty.operation.databinding;

import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.weparty.commonui.text.WenextTextView;
import com.lanlatix.weparty.operation.allalix.view.SimpleAnimReadyView;

import androidx.annotation.NonNull;

import com.lanlatix.weparty.operation.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * Binding of fragment_super_rocket_claiming: the views its screen looks up, by id.
 */
public final class FragmentAllaLixClaimingBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final WeAnimView animBg;

  @NonNull
  public final FrameLayout boomView;

  @NonNull
  public final FrameLayout flTxtCombo;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final AppCompatImageView ivCoinGroup;

  @NonNull
  public final AppCompatImageView ivCombo;

  @NonNull
  public final LinearLayout llTopContainer;

  @NonNull
  public final LinearLayout llTopDownTime;

  @NonNull
  public final WeAnimView readyCountDown;

  @NonNull
  public final SimpleAnimReadyView readySimple;

  @NonNull
  public final TextureView textureView;

  @NonNull
  public final AppCompatTextView tvCombo;

  @NonNull
  public final WenextTextView tvDownTime;

  @NonNull
  public final WenextTextView tvGetReward;

  private FragmentAllaLixClaimingBinding(@NonNull ConstraintLayout rootView, @NonNull WeAnimView animBg, @NonNull FrameLayout boomView, @NonNull FrameLayout flTxtCombo, @NonNull AppCompatImageView ivBg, @NonNull AppCompatImageView ivCoinGroup, @NonNull AppCompatImageView ivCombo, @NonNull LinearLayout llTopContainer, @NonNull LinearLayout llTopDownTime, @NonNull WeAnimView readyCountDown, @NonNull SimpleAnimReadyView readySimple, @NonNull TextureView textureView, @NonNull AppCompatTextView tvCombo, @NonNull WenextTextView tvDownTime, @NonNull WenextTextView tvGetReward) {
    this.rootView = rootView;
    this.animBg = animBg;
    this.boomView = boomView;
    this.flTxtCombo = flTxtCombo;
    this.ivBg = ivBg;
    this.ivCoinGroup = ivCoinGroup;
    this.ivCombo = ivCombo;
    this.llTopContainer = llTopContainer;
    this.llTopDownTime = llTopDownTime;
    this.readyCountDown = readyCountDown;
    this.readySimple = readySimple;
    this.textureView = textureView;
    this.tvCombo = tvCombo;
    this.tvDownTime = tvDownTime;
    this.tvGetReward = tvGetReward;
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
  public static FragmentAllaLixClaimingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.anim_bg;
      WeAnimView animBg = ViewFinder.findView(rootView, id);
      if (animBg == null) {
        break missingId;
      }

      id = R.id.boom_view;
      FrameLayout boomView = ViewFinder.findView(rootView, id);
      if (boomView == null) {
        break missingId;
      }

      id = R.id.fl_txt_combo;
      FrameLayout flTxtCombo = ViewFinder.findView(rootView, id);
      if (flTxtCombo == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      AppCompatImageView ivBg = ViewFinder.findView(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_coin_group;
      AppCompatImageView ivCoinGroup = ViewFinder.findView(rootView, id);
      if (ivCoinGroup == null) {
        break missingId;
      }

      id = R.id.iv_combo;
      AppCompatImageView ivCombo = ViewFinder.findView(rootView, id);
      if (ivCombo == null) {
        break missingId;
      }

      id = R.id.ll_top_container;
      LinearLayout llTopContainer = ViewFinder.findView(rootView, id);
      if (llTopContainer == null) {
        break missingId;
      }

      id = R.id.ll_top_down_time;
      LinearLayout llTopDownTime = ViewFinder.findView(rootView, id);
      if (llTopDownTime == null) {
        break missingId;
      }

      id = R.id.ready_count_down;
      WeAnimView readyCountDown = ViewFinder.findView(rootView, id);
      if (readyCountDown == null) {
        break missingId;
      }

      id = R.id.ready_simple;
      SimpleAnimReadyView readySimple = ViewFinder.findView(rootView, id);
      if (readySimple == null) {
        break missingId;
      }

      id = R.id.texture_view;
      TextureView textureView = ViewFinder.findView(rootView, id);
      if (textureView == null) {
        break missingId;
      }

      id = R.id.tv_combo;
      AppCompatTextView tvCombo = ViewFinder.findView(rootView, id);
      if (tvCombo == null) {
        break missingId;
      }

      id = R.id.tv_down_time;
      WenextTextView tvDownTime = ViewFinder.findView(rootView, id);
      if (tvDownTime == null) {
        break missingId;
      }

      id = R.id.tv_get_reward;
      WenextTextView tvGetReward = ViewFinder.findView(rootView, id);
      if (tvGetReward == null) {
        break missingId;
      }

      return new FragmentAllaLixClaimingBinding((ConstraintLayout) rootView, animBg, boomView, flTxtCombo, ivBg, ivCoinGroup, ivCombo, llTopContainer, llTopDownTime, readyCountDown, readySimple, textureView, tvCombo, tvDownTime, tvGetReward);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

package com.lanlatix.weparty.operation.databinding;

import android.view.View;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import app.ui.binding.TimeAdjustBinding;
import com.lanlatix.weparty.commonui.widget.FixDragLayout;

import androidx.annotation.NonNull;

import com.lanlatix.weparty.operation.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * Binding of fragment_super_rocket_user_ranking: the views its screen looks up, by id.
 */
public final class FragmentAllaLixUserRankingBinding implements ViewProvider {
  @NonNull
  public final FixDragLayout rootView;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final AppCompatImageView ivNull;

  @NonNull
  public final RecyclerView rvRanking;

  @NonNull
  public final TimeAdjustBinding vChooseTime;

  private FragmentAllaLixUserRankingBinding(@NonNull FixDragLayout rootView, @NonNull AppCompatImageView ivBg, @NonNull AppCompatImageView ivNull, @NonNull RecyclerView rvRanking, @NonNull TimeAdjustBinding vChooseTime) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivNull = ivNull;
    this.rvRanking = rvRanking;
    this.vChooseTime = vChooseTime;
  }

  @Override
  @NonNull
  public FixDragLayout getView() {
    return rootView;
  }

  @NonNull
  public FixDragLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllaLixUserRankingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_bg;
      AppCompatImageView ivBg = ViewFinder.findView(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_null;
      AppCompatImageView ivNull = ViewFinder.findView(rootView, id);
      if (ivNull == null) {
        break missingId;
      }

      id = R.id.rv_ranking;
      RecyclerView rvRanking = ViewFinder.findView(rootView, id);
      if (rvRanking == null) {
        break missingId;
      }

      id = R.id.v_choose_time;
      View vChooseTimeView = ViewFinder.findView(rootView, id);
      if (vChooseTimeView == null) {
        break missingId;
      }
      TimeAdjustBinding vChooseTime = TimeAdjustBinding.bind(vChooseTimeView);

      return new FragmentAllaLixUserRankingBinding((FixDragLayout) rootView, ivBg, ivNull, rvRanking, vChooseTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

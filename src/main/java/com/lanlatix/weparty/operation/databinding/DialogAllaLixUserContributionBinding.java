package com.lanlatix.weparty.operation.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.lanlatix.weparty.commonui.text.WenextTextView;

import androidx.annotation.NonNull;

import com.lanlatix.weparty.operation.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * Binding of dialog_super_rocket_user_contribution: the views its screen looks up, by id.
 */
public final class DialogAllaLixUserContributionBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final LinearLayout llPointsContainer;

  @NonNull
  public final RecyclerView rvPointsTask;

  @NonNull
  public final AppCompatTextView tvPoints;

  @NonNull
  public final WenextTextView tvTitle;

  private DialogAllaLixUserContributionBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivBg, @NonNull AppCompatImageView ivClose, @NonNull LinearLayout llPointsContainer, @NonNull RecyclerView rvPointsTask, @NonNull AppCompatTextView tvPoints, @NonNull WenextTextView tvTitle) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.llPointsContainer = llPointsContainer;
    this.rvPointsTask = rvPointsTask;
    this.tvPoints = tvPoints;
    this.tvTitle = tvTitle;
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
  public static DialogAllaLixUserContributionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_bg;
      AppCompatImageView ivBg = ViewFinder.findView(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewFinder.findView(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_points_container;
      LinearLayout llPointsContainer = ViewFinder.findView(rootView, id);
      if (llPointsContainer == null) {
        break missingId;
      }

      id = R.id.rv_points_task;
      RecyclerView rvPointsTask = ViewFinder.findView(rootView, id);
      if (rvPointsTask == null) {
        break missingId;
      }

      id = R.id.tv_points;
      AppCompatTextView tvPoints = ViewFinder.findView(rootView, id);
      if (tvPoints == null) {
        break missingId;
      }

      id = R.id.tv_title;
      WenextTextView tvTitle = ViewFinder.findView(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogAllaLixUserContributionBinding((ConstraintLayout) rootView, ivBg, ivClose, llPointsContainer, rvPointsTask, tvPoints, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

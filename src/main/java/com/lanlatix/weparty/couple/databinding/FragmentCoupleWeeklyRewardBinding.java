/*
 * Holds the weekly reward page's root and its three views: the help icon, the reward list and the
 * love value text. inflate always goes through bind, which checks iv_question, rv and
 * tvCPLoveValue in that order and throws on the first one missing.
 */
package com.lanlatix.weparty.couple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.weparty.commonui.game.GameTextView;
import com.lanlatix.weparty.couple.R;

/**
 * Binding of the couple weekly reward page (fragment_couple_weekly_reward): the help icon, the reward levels and the couple's love value.
 */
public final class FragmentCoupleWeeklyRewardBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivQuestion;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final GameTextView tvCpLoveValue;

  private FragmentCoupleWeeklyRewardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivQuestion, @NonNull RecyclerView rv, @NonNull GameTextView tvCpLoveValue) {
    this.rootView = rootView;
    this.ivQuestion = ivQuestion;
    this.rv = rv;
    this.tvCpLoveValue = tvCpLoveValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  /**
   * Shortcut for an unattached view with no parent; the layout params on the layout's root are
   * then not applied until the caller adds the view somewhere.
   */
  @NonNull
  public static FragmentCoupleWeeklyRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCoupleWeeklyRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root that bind casts; addView then
    // attaches it when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_couple_weekly_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first id the layout lacks. */
  @NonNull
  public static FragmentCoupleWeeklyRewardBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so the value left when break jumps out of the block is
    // the one that failed.
    missingId: {
      id = R.id.iv_question;
      ImageView ivQuestion = ViewFinder.findView(rootView, id);
      if (ivQuestion == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewFinder.findView(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // The layout id is tvCPLoveValue, while the field is named tvCpLoveValue.
      id = R.id.tvCPLoveValue;
      GameTextView tvCpLoveValue = ViewFinder.findView(rootView, id);
      if (tvCpLoveValue == null) {
        break missingId;
      }

      // Needs a ConstraintLayout root; any other root type throws ClassCastException.
      return new FragmentCoupleWeeklyRewardBinding((ConstraintLayout) rootView, ivQuestion, rv, tvCpLoveValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

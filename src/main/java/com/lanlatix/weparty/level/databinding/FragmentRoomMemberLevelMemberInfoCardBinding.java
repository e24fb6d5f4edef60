/*
 * Binds ten views of the member info card layout, plus one nested binding, over a ConstraintLayout
 * root. The inflate overloads inflate the layout and call bind. bind finds each child by id in
 * field order. For cl_contrib_ranking it first finds the included view and then builds a
 * LevelContribRankingBinding from it. The first missing id ends the search with a
 * NullPointerException naming it, and the root is cast to ConstraintLayout only at the end.
 * getRoot and getView return the same root.
 */
package com.lanlatix.weparty.level.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.binding.base.ViewProvider;
import app.level.binding.LevelContribRankingBinding;

import android.widget.ProgressBar;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.lanlatix.frame.image.view.NetworkImageView;

import com.lanlatix.weparty.R;

/**
 * The views of R.layout.fragment_room_member_level_member_info_card that its screen looks up.
 */
public final class FragmentRoomMemberLevelMemberInfoCardBinding implements ViewBinding, ViewProvider {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final NetworkImageView nivMedal;

  @NonNull
  public final AppCompatTextView tvLevel;

  @NonNull
  public final AppCompatImageView ivRule;

  /**
   * A plain android.widget.ProgressBar; its range and progress are not set here.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView tvNeedToUpgrade;

  @NonNull
  public final AppCompatTextView tvJoiningDays;

  @NonNull
  public final AppCompatTextView tvTodayCompanyValue;

  @NonNull
  public final AppCompatTextView tvTotalCompanyValue;

  /**
   * Holds a binding object rather than a view; it is built from the view whose id is
   * cl_contrib_ranking.
   */
  @NonNull
  public final LevelContribRankingBinding clContribRanking;

  private FragmentRoomMemberLevelMemberInfoCardBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView tvName, @NonNull NetworkImageView nivMedal, @NonNull AppCompatTextView tvLevel, @NonNull AppCompatImageView ivRule, @NonNull ProgressBar progressBar, @NonNull AppCompatTextView tvNeedToUpgrade, @NonNull AppCompatTextView tvJoiningDays, @NonNull AppCompatTextView tvTodayCompanyValue, @NonNull AppCompatTextView tvTotalCompanyValue, @NonNull LevelContribRankingBinding clContribRanking) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.nivMedal = nivMedal;
    this.tvLevel = tvLevel;
    this.ivRule = ivRule;
    this.progressBar = progressBar;
    this.tvNeedToUpgrade = tvNeedToUpgrade;
    this.tvJoiningDays = tvJoiningDays;
    this.tvTodayCompanyValue = tvTodayCompanyValue;
    this.tvTotalCompanyValue = tvTotalCompanyValue;
    this.clContribRanking = clContribRanking;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @Override
  @NonNull
  public View getView() {
    return rootView;
  }

  @NonNull
  public static FragmentRoomMemberLevelMemberInfoCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoomMemberLevelMemberInfoCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the layout itself. Attaching is done by addView below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_room_member_level_member_info_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoomMemberLevelMemberInfoCardBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first, so a break leaves id at the failing view. For example, if
    // tv_level is absent, tvName and nivMedal were found and the message names tv_level.
    missingId: {
      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }
      id = R.id.niv_medal;
      NetworkImageView nivMedal = ViewBindings.findChildViewById(rootView, id);
      if (nivMedal == null) {
        break missingId;
      }
      id = R.id.tv_level;
      AppCompatTextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }
      id = R.id.iv_rule;
      AppCompatImageView ivRule = ViewBindings.findChildViewById(rootView, id);
      if (ivRule == null) {
        break missingId;
      }
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.tv_need_to_upgrade;
      AppCompatTextView tvNeedToUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (tvNeedToUpgrade == null) {
        break missingId;
      }
      id = R.id.tv_joining_days;
      AppCompatTextView tvJoiningDays = ViewBindings.findChildViewById(rootView, id);
      if (tvJoiningDays == null) {
        break missingId;
      }
      id = R.id.tv_today_company_value;
      AppCompatTextView tvTodayCompanyValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayCompanyValue == null) {
        break missingId;
      }
      id = R.id.tv_total_company_value;
      AppCompatTextView tvTotalCompanyValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCompanyValue == null) {
        break missingId;
      }
      id = R.id.cl_contrib_ranking;
      // The included layout is first found as a plain View, so its absence is reported by this
      // method's usual missing-id message.
      View clContribRankingView = ViewBindings.findChildViewById(rootView, id);
      if (clContribRankingView == null) {
        break missingId;
      }
      // Any exception from LevelContribRankingBinding.bind is not turned into this method's
      // missing-id message; it propagates as thrown.
      LevelContribRankingBinding clContribRanking = LevelContribRankingBinding.bind(clContribRankingView);
      // Reached only when all ten lookups and the nested bind succeeded; the root cast can still
      // throw ClassCastException.
      return new FragmentRoomMemberLevelMemberInfoCardBinding((ConstraintLayout) rootView, tvName, nivMedal, tvLevel, ivRule, progressBar, tvNeedToUpgrade, tvJoiningDays, tvTodayCompanyValue, tvTotalCompanyValue, clContribRanking);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

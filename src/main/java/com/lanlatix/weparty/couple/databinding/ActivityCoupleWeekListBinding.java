/*
 * Holds typed references to the weekly board page's views, found once by bind under a given root.
 * bind looks up each required id in turn and wraps the two included layouts in their own bindings.
 * It builds the holder only when every lookup succeeds, and otherwise throws, naming the first id
 * it could not find. There is no inflate here, so the layout must already be inflated before bind
 * is called, and its root must be a ConstraintLayout.
 */
package com.lanlatix.weparty.couple.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.lanlatix.weparty.couple.R;
import com.tencent.qgame.animplayer.AnimView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;
import couple.databinding.RankingItemBinding;
import couple.databinding.TimeUnitsBinding;

/**
 * Binding of the couple weekly board page (activity_couple_week_list, the /cp_rank weekly tab):
 * the title area with the ferris wheel animation, the explain and reward entries, the week's
 * countdown, the user's own ranking row or the invite entry, and the tabs over their pager.
 */
public final class ActivityCoupleWeekListBinding implements ViewProvider {
  /**
   * The bound layout's root, the same view passed to bind and returned by getView.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final View topLayout;

  @NonNull
  public final AnimView animView;

  @NonNull
  public final AppCompatImageView explainIcon;

  @NonNull
  public final AppCompatTextView myRewardText;

  /**
   * Binding of the included countdown layout, not a View; its views are reached through its own
   * fields.
   */
  @NonNull
  public final TimeUnitsBinding includeLcwt;

  /**
   * Binding of the included ranking row.
   */
  @NonNull
  public final RankingItemBinding includeRanking;

  @NonNull
  public final ConstraintLayout llInvite;

  @NonNull
  public final AppCompatTextView inviteText;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so holders are made only by bind after every view has been found, which is what backs
   * the NonNull fields.
   */
  private ActivityCoupleWeekListBinding(@NonNull ConstraintLayout root, @NonNull View topLayout,
      @NonNull AnimView animView, @NonNull AppCompatImageView explainIcon,
      @NonNull AppCompatTextView myRewardText, @NonNull TimeUnitsBinding includeLcwt,
      @NonNull RankingItemBinding includeRanking, @NonNull ConstraintLayout llInvite,
      @NonNull AppCompatTextView inviteText, @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 viewPager) {
    this.root = root;
    this.topLayout = topLayout;
    this.animView = animView;
    this.explainIcon = explainIcon;
    this.myRewardText = myRewardText;
    this.includeLcwt = includeLcwt;
    this.includeRanking = includeRanking;
    this.llInvite = llInvite;
    this.inviteText = inviteText;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static ActivityCoupleWeekListBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so when a lookup fails and break leaves the block,
    // it names the missing view.
    int id;
    missingId: {
      id = R.id.top_layout;
      View topLayout = ViewFinder.findView(rootView, id);
      if (topLayout == null) {
        break missingId;
      }
      id = R.id.anim_view;
      AnimView animView = ViewFinder.findView(rootView, id);
      if (animView == null) {
        break missingId;
      }
      id = R.id.iv_explain;
      AppCompatImageView explainIcon = ViewFinder.findView(rootView, id);
      if (explainIcon == null) {
        break missingId;
      }
      id = R.id.tv_my_reward;
      AppCompatTextView myRewardText = ViewFinder.findView(rootView, id);
      if (myRewardText == null) {
        break missingId;
      }
      id = R.id.include_lcwt;
      View includeLcwt = ViewFinder.findView(rootView, id);
      if (includeLcwt == null) {
        break missingId;
      }
      // The included layout's binding is built from the found view as soon as that view is
      // located, before the later ids are checked.
      TimeUnitsBinding bindingIncludeLcwt = TimeUnitsBinding.bind(includeLcwt);
      id = R.id.includeRanking;
      View includeRanking = ViewFinder.findView(rootView, id);
      if (includeRanking == null) {
        break missingId;
      }
      RankingItemBinding bindingIncludeRanking = RankingItemBinding.bind(includeRanking);
      id = R.id.cl_invite;
      ConstraintLayout llInvite = ViewFinder.findView(rootView, id);
      if (llInvite == null) {
        break missingId;
      }
      id = R.id.tv_invite;
      AppCompatTextView inviteText = ViewFinder.findView(rootView, id);
      if (inviteText == null) {
        break missingId;
      }
      id = R.id.tab_layout;
      TabLayout tabLayout = ViewFinder.findView(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }
      id = R.id.view_pager;
      ViewPager2 viewPager = ViewFinder.findView(rootView, id);
      if (viewPager == null) {
        break missingId;
      }
      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityCoupleWeekListBinding((ConstraintLayout) rootView, topLayout, animView,
          explainIcon, myRewardText, bindingIncludeLcwt, bindingIncludeRanking, llInvite,
          inviteText, tabLayout, viewPager);
    }
    // getResourceName gives the full package:type/entry name, so the message points at the exact
    // id that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

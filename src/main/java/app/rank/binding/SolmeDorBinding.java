/*
 * Holds typed references to the views of the activity_wealth_honor layout, so callers reach them
 * as fields instead of looking them up again. The views are back and help image views, a TabLayout
 * and a separate view for its background, a ViewPager2, a WeAnimView, a Barrier and a Space. Both
 * inflate overloads inflate the layout and pass the root to bind. bind resolves the eight children
 * in a fixed order and throws NullPointerException naming the first missing id. A constructed
 * instance therefore has all nine fields set, and getView returns the root ConstraintLayout.
 */
package app.rank.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.weparty.rank.R;
import com.google.android.material.tabs.TabLayout;

import app.binding.base.ViewProvider;
import app.binding.base.ViewFinder;

public final class SolmeDorBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivHelp;

  @NonNull
  public final TabLayout tlTab;

  /**
   * A Barrier is a ConstraintLayout helper rather than a drawn view, yet bind still requires it to
   * be present.
   */
  @NonNull
  public final Barrier topBarBottomLine;

  @NonNull
  public final Space topBarTopLine;

  @NonNull
  public final WeAnimView vEnterAnim;

  @NonNull
  public final View vTabBg;

  @NonNull
  public final ViewPager2 vpPage;

  public SolmeDorBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivHelp,
      @NonNull TabLayout tlTab, @NonNull Barrier topBarBottomLine, @NonNull Space topBarTopLine,
      @NonNull WeAnimView vEnterAnim, @NonNull View vTabBg, @NonNull ViewPager2 vpPage) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivHelp = ivHelp;
    this.tlTab = tlTab;
    this.topBarBottomLine = topBarBottomLine;
    this.topBarTopLine = topBarTopLine;
    this.vEnterAnim = vEnterAnim;
    this.vTabBg = vTabBg;
    this.vpPage = vpPage;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static SolmeDorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SolmeDorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params here; it is attached afterwards
    // when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_wealth_honor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SolmeDorBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it on the missing view; if both iv_back and
    // vp_page are absent, the error names iv_back because it is checked first.
    missingId: {
      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewFinder.findView(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_help;
      AppCompatImageView ivHelp = ViewFinder.findView(rootView, id);
      if (ivHelp == null) {
        break missingId;
      }

      id = R.id.tl_tab;
      TabLayout tlTab = ViewFinder.findView(rootView, id);
      if (tlTab == null) {
        break missingId;
      }

      id = R.id.top_bar_bottom_line;
      Barrier topBarBottomLine = ViewFinder.findView(rootView, id);
      if (topBarBottomLine == null) {
        break missingId;
      }

      id = R.id.top_bar_top_line;
      Space topBarTopLine = ViewFinder.findView(rootView, id);
      if (topBarTopLine == null) {
        break missingId;
      }

      id = R.id.v_enter_anim;
      WeAnimView vEnterAnim = ViewFinder.findView(rootView, id);
      if (vEnterAnim == null) {
        break missingId;
      }

      id = R.id.v_tab_bg;
      View vTabBg = ViewFinder.findView(rootView, id);
      if (vTabBg == null) {
        break missingId;
      }

      id = R.id.vp_page;
      ViewPager2 vpPage = ViewFinder.findView(rootView, id);
      if (vpPage == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a layout with a different root type throws
      // ClassCastException here.
      return new SolmeDorBinding((ConstraintLayout) rootView, ivBack, ivHelp, tlTab,
          topBarBottomLine, topBarTopLine, vEnterAnim, vTabBg, vpPage);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message shows
    // a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

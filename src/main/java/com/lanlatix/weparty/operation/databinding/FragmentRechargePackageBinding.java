/*
 * Binds the package sheet's root to its buttons, boxes, tabs, titles, pager and an included
 * count-down section. The count-down is held as a LayoutRechargePackageCountDownBinding rather
 * than a raw view. bind walks eleven lookups in a fixed order and binds the count-down as soon as
 * its view is found, before the tab, title and pager lookups run. Any missing view ends bind with
 * a NullPointerException naming the first one found absent. Callers reach everything through final
 * fields, and getView returns the root.
 */
package com.lanlatix.weparty.operation.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.lanlatix.weparty.commonui.text.WenextTextView;

import com.lanlatix.weparty.operation.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * Binding of the first-recharge package sheet (fragment_recharge_package): close/rule/purchase buttons, the outside-tap area, the content and completed boxes, the count down, the level tabs, the titles and the level pages.
 */
public final class FragmentRechargePackageBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final AppCompatTextView btnPurchase;

  @NonNull
  public final AppCompatImageView btnRule;

  @NonNull
  public final ConstraintLayout clClick;

  @NonNull
  public final ConstraintLayout clCompleted;

  @NonNull
  public final ConstraintLayout clContent;

  /**
   * Holds the binding of the count_down view, so its hour, minute and second text views are
   * reached through this object's fields.
   */
  @NonNull
  public final LayoutRechargePackageCountDownBinding countDown;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final WenextTextView tvTitle1;

  @NonNull
  public final WenextTextView tvTitle2;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private; bind is its only caller, and it passes twelve non-null values after every check
   * passed.
   */
  private FragmentRechargePackageBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView btnClose, @NonNull AppCompatTextView btnPurchase, @NonNull AppCompatImageView btnRule, @NonNull ConstraintLayout clClick, @NonNull ConstraintLayout clCompleted, @NonNull ConstraintLayout clContent, @NonNull LayoutRechargePackageCountDownBinding countDown, @NonNull TabLayout tabLayout, @NonNull WenextTextView tvTitle1, @NonNull WenextTextView tvTitle2, @NonNull ViewPager2 viewPager) {
    this.root = root;
    this.btnClose = btnClose;
    this.btnPurchase = btnPurchase;
    this.btnRule = btnRule;
    this.clClick = clClick;
    this.clCompleted = clCompleted;
    this.clContent = clContent;
    this.countDown = countDown;
    this.tabLayout = tabLayout;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  /**
   * id always holds the most recent resource tried, so a break hands the failing id to the code
   * after the block.
   */
  @NonNull
  public static FragmentRechargePackageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The three buttons are checked first, then cl_click, cl_completed and cl_content; with
      // btn_rule and cl_content both missing, the message names btn_rule.
      id = R.id.btn_close;
      AppCompatImageView btnClose = ViewFinder.findView(rootView, id);
      if (btnClose == null) {
        break missingId;
      }
      id = R.id.btn_purchase;
      AppCompatTextView btnPurchase = ViewFinder.findView(rootView, id);
      if (btnPurchase == null) {
        break missingId;
      }
      id = R.id.btn_rule;
      AppCompatImageView btnRule = ViewFinder.findView(rootView, id);
      if (btnRule == null) {
        break missingId;
      }
      id = R.id.cl_click;
      ConstraintLayout clClick = ViewFinder.findView(rootView, id);
      if (clClick == null) {
        break missingId;
      }
      id = R.id.cl_completed;
      ConstraintLayout clCompleted = ViewFinder.findView(rootView, id);
      if (clCompleted == null) {
        break missingId;
      }
      id = R.id.cl_content;
      ConstraintLayout clContent = ViewFinder.findView(rootView, id);
      if (clContent == null) {
        break missingId;
      }
      // Found as a plain View because its children are bound by the count-down binding class on
      // the next step.
      id = R.id.count_down;
      View countDownView = ViewFinder.findView(rootView, id);
      if (countDownView == null) {
        break missingId;
      }
      // The count-down is bound here, mid-way, so a failure inside its own bind propagates before
      // tab_layout, tv_title_1, tv_title_2 and view_pager are looked up; it also means
      // count_down's view must be a ConstraintLayout holding the six count-down text views.
      LayoutRechargePackageCountDownBinding countDown = LayoutRechargePackageCountDownBinding.bind(countDownView);
      // id moves on only after the count-down bind returned, so a later break reports one of the
      // four remaining ids.
      id = R.id.tab_layout;
      TabLayout tabLayout = ViewFinder.findView(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }
      id = R.id.tv_title_1;
      WenextTextView tvTitle1 = ViewFinder.findView(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }
      id = R.id.tv_title_2;
      WenextTextView tvTitle2 = ViewFinder.findView(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }
      id = R.id.view_pager;
      ViewPager2 viewPager = ViewFinder.findView(rootView, id);
      if (viewPager == null) {
        break missingId;
      }
      // The root cast comes after every lookup and the nested bind, so a root of the wrong type
      // throws ClassCastException only when all children exist.
      return new FragmentRechargePackageBinding((ConstraintLayout) rootView, btnClose, btnPurchase, btnRule, clClick, clCompleted, clContent, countDown, tabLayout, tvTitle1, tvTitle2, viewPager);
    }
    // getResourceName maps the failing id to its package:id/name form for the message, or throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

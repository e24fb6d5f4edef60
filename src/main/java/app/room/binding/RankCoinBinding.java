/*
 * Binds a layout with a ConstraintLayout root that has two inner ConstraintLayouts, three image
 * views, a TabLayout, three text views and a ViewPager2. bind looks up the ten children one after
 * another and hands them to the constructor. If any lookup fails, it throws naming the first
 * missing id and creates no binding. It looks up some of the same ids as other bindings here:
 * iv_coin as in CoinConfirmBinding, and tab_layout, title_tv and view_pager as in TabPagerBinding.
 */
package app.room.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.lanlatix.weparty.room.R;
import com.google.android.material.tabs.TabLayout;

import app.binding.base.ViewFinder;

public final class RankCoinBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout coinLayout;

  @NonNull
  public final ConstraintLayout rankListLayout;

  @NonNull
  public final AppCompatImageView adminRuleIcon;

  @NonNull
  public final AppCompatImageView coinIcon;

  @NonNull
  public final AppCompatImageView rankListIcon;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView coinText;

  @NonNull
  public final AppCompatTextView rankListText;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Eleven parameters with repeated types: two ConstraintLayouts, three image views and three text
   * views. Swapping two of the same type compiles silently, so the call in bind must keep this
   * order.
   */
  public RankCoinBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout coinLayout,
      @NonNull ConstraintLayout rankListLayout, @NonNull AppCompatImageView adminRuleIcon,
      @NonNull AppCompatImageView coinIcon, @NonNull AppCompatImageView rankListIcon,
      @NonNull TabLayout tabLayout, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView coinText, @NonNull AppCompatTextView rankListText,
      @NonNull ViewPager2 viewPager) {
    this.root = root;
    this.coinLayout = coinLayout;
    this.rankListLayout = rankListLayout;
    this.adminRuleIcon = adminRuleIcon;
    this.coinIcon = coinIcon;
    this.rankListIcon = rankListIcon;
    this.tabLayout = tabLayout;
    this.titleText = titleText;
    this.coinText = coinText;
    this.rankListText = rankListText;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static RankCoinBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in alphabetical order of the id names, and that order decides which view is
    // reported when several are missing.
    missingId: {
      id = R.id.cl_coin;
      ConstraintLayout coinLayout = ViewFinder.findView(rootView, id);
      if (coinLayout == null) {
        break missingId;
      }

      id = R.id.cl_rank_list;
      ConstraintLayout rankListLayout = ViewFinder.findView(rootView, id);
      if (rankListLayout == null) {
        break missingId;
      }

      id = R.id.iv_admin_rule;
      AppCompatImageView adminRuleIcon = ViewFinder.findView(rootView, id);
      if (adminRuleIcon == null) {
        break missingId;
      }

      // iv_coin is resolved after iv_admin_rule. If both are missing, only iv_admin_rule is
      // reported.
      id = R.id.iv_coin;
      AppCompatImageView coinIcon = ViewFinder.findView(rootView, id);
      if (coinIcon == null) {
        break missingId;
      }

      id = R.id.iv_rank_list;
      AppCompatImageView rankListIcon = ViewFinder.findView(rootView, id);
      if (rankListIcon == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewFinder.findView(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // Like the other lookups here, title_tv is searched from rootView. Views with this id inside
      // coinLayout or rankListLayout would also be in that search.
      id = R.id.title_tv;
      AppCompatTextView titleText = ViewFinder.findView(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_coin;
      AppCompatTextView coinText = ViewFinder.findView(rootView, id);
      if (coinText == null) {
        break missingId;
      }

      id = R.id.tv_rank_list;
      AppCompatTextView rankListText = ViewFinder.findView(rootView, id);
      if (rankListText == null) {
        break missingId;
      }

      // view_pager is checked last. For example, if iv_coin and view_pager are both absent, the
      // error names iv_coin and this line is never reached.
      id = R.id.view_pager;
      ViewPager2 viewPager = ViewFinder.findView(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if rootView is not a ConstraintLayout, even after
      // all ten children were found.
      return new RankCoinBinding((ConstraintLayout) rootView, coinLayout, rankListLayout,
          adminRuleIcon, coinIcon, rankListIcon, tabLayout, titleText, coinText, rankListText,
          viewPager);
    }
    // The message is built from the full resource name of whichever id the failed lookup left in
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

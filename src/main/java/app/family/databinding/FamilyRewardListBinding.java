/*
 * Binds the family reward list screen: a top bar with back icon, title and mode label, a TabLayout
 * and a ViewPager2, under a ConstraintLayout root. Both inflate overloads create the view from
 * activity_family_reward_list and pass it to bind. bind resolves the six children by id in order
 * and builds the binding, or throws naming the first missing one. getView returns the root, for
 * example for use as a content view.
 */
package app.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.weparty.family.R;
import com.google.android.material.tabs.TabLayout;

public final class FamilyRewardListBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ConstraintLayout topBar;

  @NonNull
  public final AppCompatTextView tvMode;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final ViewPager2 viewPager;

  public FamilyRewardListBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView ivBack,
      @NonNull TabLayout tabLayout, @NonNull ConstraintLayout topBar,
      @NonNull AppCompatTextView tvMode, @NonNull AppCompatTextView tvTitle,
      @NonNull ViewPager2 viewPager) {
    this.root = root;
    this.ivBack = ivBack;
    this.tabLayout = tabLayout;
    this.topBar = topBar;
    this.tvMode = tvMode;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static FamilyRewardListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching. With a null root, LayoutInflater ignores the
    // layout's root layout_ attributes, so the caller's container decides the sizing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyRewardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Attaching happens only through the explicit addView
    // below, and that call requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_family_reward_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyRewardListBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that a break reports the id that failed, not a later one.
    int id;
    missingId: {
      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewFinder.findView(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewFinder.findView(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.top_bar;
      ConstraintLayout topBar = ViewFinder.findView(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_mode;
      AppCompatTextView tvMode = ViewFinder.findView(rootView, id);
      if (tvMode == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewFinder.findView(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The resource id is view_pager2, while the field is named viewPager. Renaming either side
      // needs this line kept in step.
      id = R.id.view_pager2;
      ViewPager2 viewPager = ViewFinder.findView(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast requires the inflated top view to be a ConstraintLayout.
      return new FamilyRewardListBinding((ConstraintLayout) rootView, ivBack, tabLayout, topBar,
          tvMode, tvTitle, viewPager);
    }
    // For example, if tab_layout is absent, the loop stops after iv_back and the message names the
    // tab_layout resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the activity_rank layout into one object with a typed final field for each
 * widget. inflate builds the view tree from the layout and passes its root to bind, and bind can
 * also wrap a tree that was inflated elsewhere. bind looks up each required view by ID in a fixed
 * order and throws at the first one that is absent, so a binding it returns has every field set.
 */
package app.rank.binding;

import app.binding.base.ViewProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.lanlatix.weparty.rank.R;
import com.google.android.material.tabs.TabLayout;

import app.binding.base.ViewFinder;

public final class ActivityRankBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTopBar;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivRankCalendar;

  @NonNull
  public final AppCompatImageView ivRankReward;

  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final AppCompatImageView rankTransitionTopIv;

  @NonNull
  public final TabLayout timeTabLayout;

  @NonNull
  public final TabLayout topTabLayout;

  @NonNull
  public final TabLayout typeTabLayout;

  @NonNull
  public final ViewPager2 vpRank;

  /**
   * Stores the views it is given and checks nothing, so a binding built by hand skips the lookups
   * that bind performs.
   */
  public ActivityRankBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clTopBar,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivRankCalendar,
      @NonNull AppCompatImageView ivRankReward, @NonNull ConstraintLayout rootContainer,
      @NonNull AppCompatImageView rankTransitionTopIv, @NonNull TabLayout timeTabLayout,
      @NonNull TabLayout topTabLayout, @NonNull TabLayout typeTabLayout,
      @NonNull ViewPager2 vpRank) {
    this.rootView = rootView;
    this.clTopBar = clTopBar;
    this.ivBack = ivBack;
    this.ivRankCalendar = ivRankCalendar;
    this.ivRankReward = ivRankReward;
    this.rootContainer = rootContainer;
    this.rankTransitionTopIv = rankTransitionTopIv;
    this.timeTabLayout = timeTabLayout;
    this.topTabLayout = topTabLayout;
    this.typeTabLayout = typeTabLayout;
    this.vpRank = vpRank;
  }

  @NonNull
  public static ActivityRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so LayoutInflater can derive the root's
    // layout params from parent without adding the view. Attaching happens below, and it needs a
    // non-null parent when attachToParent is true, or addView fails.
    View root = inflater.inflate(R.layout.activity_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRankBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Any failed lookup breaks out of this block, and the code after it names the current id and
    // throws. For example, if cl_top_bar and iv_back are found but iv_rank_calendar is not, id
    // still holds R.id.iv_rank_calendar at the break, and the message ends with its
    // package:id/iv_rank_calendar name.
    missingId: {
      id = R.id.cl_top_bar;
      ConstraintLayout clTopBar = ViewFinder.findView(rootView, id);
      if (clTopBar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewFinder.findView(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_rank_calendar;
      AppCompatImageView ivRankCalendar = ViewFinder.findView(rootView, id);
      if (ivRankCalendar == null) {
        break missingId;
      }

      id = R.id.iv_rank_reward;
      AppCompatImageView ivRankReward = ViewFinder.findView(rootView, id);
      if (ivRankReward == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, this line throws ClassCastException, but only after
      // the first four lookups have passed.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.rank_transition_top_iv;
      AppCompatImageView rankTransitionTopIv = ViewFinder.findView(rootView, id);
      if (rankTransitionTopIv == null) {
        break missingId;
      }

      id = R.id.time_tab_layout;
      TabLayout timeTabLayout = ViewFinder.findView(rootView, id);
      if (timeTabLayout == null) {
        break missingId;
      }

      id = R.id.top_tab_layout;
      TabLayout topTabLayout = ViewFinder.findView(rootView, id);
      if (topTabLayout == null) {
        break missingId;
      }

      id = R.id.type_tab_layout;
      TabLayout typeTabLayout = ViewFinder.findView(rootView, id);
      if (typeTabLayout == null) {
        break missingId;
      }

      id = R.id.vp_rank;
      ViewPager2 vpRank = ViewFinder.findView(rootView, id);
      if (vpRank == null) {
        break missingId;
      }

      return new ActivityRankBinding((ConstraintLayout) rootView, clTopBar, ivBack, ivRankCalendar,
          ivRankReward, rootContainer, rankTransitionTopIv, timeTabLayout, topTabLayout,
          typeTabLayout, vpRank);
    }
    // This line is reached only through a break, so id names the missing view, and no lookup after
    // it was tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }
}

/*
 * Holds typed references to a layout's ConstraintLayout root, its TabLayout, top bar, ViewPager2
 * and a background View. The inflate overloads inflate R.layout.activity_couple_rank_list, attach
 * it to a parent if asked, and then pass the root to bind. bind resolves each child by id and
 * throws NullPointerException naming the first one that is missing.
 */
package couple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.weparty.commonui.widget.CommonTopBar;
import com.lanlatix.weparty.couple.R;
import com.google.android.material.tabs.TabLayout;

public final class CoupleRankListBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tlTopOperator;

  @NonNull
  public final CommonTopBar topBar;

  @NonNull
  public final ViewPager2 viewContainer;

  @NonNull
  public final View viewTopBg;

  public CoupleRankListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout tlTopOperator, @NonNull CommonTopBar topBar,
      @NonNull ViewPager2 viewContainer, @NonNull View viewTopBg) {
    this.rootView = rootView;
    this.tlTopOperator = tlTopOperator;
    this.topBar = topBar;
    this.viewContainer = viewContainer;
    this.viewTopBg = viewTopBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static CoupleRankListBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: with no parent, layout params from the XML root are not applied and the
    // view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoupleRankListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false so the inflater returns the new root instead of
    // the parent; attaching, when requested, is done separately with addView.
    View root = inflater.inflate(R.layout.activity_couple_rank_list, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    // bind runs after attaching, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static CoupleRankListBinding bind(@NonNull View rootView) {
    int id;
    // As in the other bindings, id tracks the current lookup; for example, if tl_top_operator is
    // found but top_bar is not, the exception names top_bar.
    missingId: {
      id = R.id.tl_top_operator;
      TabLayout tlTopOperator = ViewFinder.findView(rootView, id);
      if (tlTopOperator == null) {
        break missingId;
      }

      id = R.id.top_bar;
      CommonTopBar topBar = ViewFinder.findView(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.view_container;
      ViewPager2 viewContainer = ViewFinder.findView(rootView, id);
      if (viewContainer == null) {
        break missingId;
      }

      id = R.id.view_top_bg;
      View viewTopBg = ViewFinder.findView(rootView, id);
      if (viewTopBg == null) {
        break missingId;
      }

      // Reached only after all four lookups return non-null; a root that is not a ConstraintLayout
      // still fails here with ClassCastException.
      return new CoupleRankListBinding((ConstraintLayout) rootView, tlTopOperator, topBar,
          viewContainer, viewTopBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps a layout whose ConstraintLayout root holds a RecyclerView, a title ConstraintLayout and
 * three AppCompatTextViews, each held in a final typed field. Only bind creates instances, and it
 * does so from a view that already exists. It checks the five ids in field order, and the first
 * one not found below the root ends the search with a NullPointerException naming that id's
 * resource. getView returns the same root that bind received.
 */
package app.family.databinding;

import androidx.viewbinding.ViewBindings;
import app.binding.base.ViewProvider;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.weparty.family.R;

public final class FamilyContributorsBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final AppCompatTextView tvContributors;

  @NonNull
  public final AppCompatTextView tvRemuneration;

  @NonNull
  public final AppCompatTextView tvWeeklyPoints;

  public FamilyContributorsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout titleLayout,
      @NonNull AppCompatTextView tvContributors, @NonNull AppCompatTextView tvRemuneration,
      @NonNull AppCompatTextView tvWeeklyPoints) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.titleLayout = titleLayout;
    this.tvContributors = tvContributors;
    this.tvRemuneration = tvRemuneration;
    this.tvWeeklyPoints = tvWeeklyPoints;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static FamilyContributorsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a shared exit: any failed lookup breaks out to the single throw
    // below, and id still holds the id that failed.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_layout;
      ConstraintLayout titleLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_contributors;
      AppCompatTextView tvContributors = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContributors == null) {
        break missingId;
      }

      id = R.id.tv_remuneration;
      AppCompatTextView tvRemuneration = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRemuneration == null) {
        break missingId;
      }

      id = R.id.tv_weekly_points;
      AppCompatTextView tvWeeklyPoints = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWeeklyPoints == null) {
        break missingId;
      }

      // The cast assumes the bound root is itself a ConstraintLayout; a root of another type
      // throws ClassCastException here, even after all five children were found.
      return new FamilyContributorsBinding((ConstraintLayout) rootView, recyclerView, titleLayout,
          tvContributors, tvRemuneration, tvWeeklyPoints);
    }
    // getResourceName turns the numeric id left by the break into a readable resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

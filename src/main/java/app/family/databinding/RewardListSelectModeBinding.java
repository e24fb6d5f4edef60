/*
 * Binds the layout_reward_list_select_mode layout to a holder for its ConstraintLayout root and
 * two text views with IDs tv_month and tv_week. inflate creates the tree and calls bind, which
 * finds both children by ID and throws a NullPointerException naming the first missing one, so a
 * returned holder always has both text views.
 */
package app.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.weparty.family.R;

public final class RewardListSelectModeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView tvMonth;

  @NonNull
  public final AppCompatTextView tvWeek;

  public RewardListSelectModeBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatTextView tvMonth, @NonNull AppCompatTextView tvWeek) {
    this.root = root;
    this.tvMonth = tvMonth;
    this.tvWeek = tvWeek;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static RewardListSelectModeBinding bind(@NonNull View rootView) {
    int viewId;
    AppCompatTextView tvMonth;
    AppCompatTextView tvWeek;
    // tv_month is checked before tv_week, so with both missing the message names tv_month; viewId
    // is updated before each lookup so the throw below always reports the ID that failed.
    show: {
      // 'tvMonth' is widget with ID of 'tv_month'.
      viewId = R.id.tv_month;
      tvMonth = (AppCompatTextView)ViewBindings.findChildViewById(rootView, viewId);
      if (tvMonth == null) break show;
      // 'tvWeek' is widget with ID of 'tv_week'.
      viewId = R.id.tv_week;
      tvWeek = (AppCompatTextView)ViewBindings.findChildViewById(rootView, viewId);
      if (tvWeek == null) break show;
      // The cast throws ClassCastException if the root is not a ConstraintLayout, reached only
      // once both children are found.
      return new RewardListSelectModeBinding((ConstraintLayout) rootView, tvMonth, tvWeek);
    }
    String name = rootView.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }

  @NonNull
  public static RewardListSelectModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the root take layout params from parent while
    // attachToParent alone decides whether parent.addView runs, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_reward_list_select_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

/*
 * Binds dialog_room_member_level_rule to a holder that exposes the rule-task RecyclerView and the
 * daily upper-limit text view. It serves the same root through both the ViewBinding and the
 * ViewProvider contracts. The one-argument inflate delegates with no parent. bind checks the two
 * ids in order, and the private constructor is reached only when both are found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.binding.base.ViewProvider;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.weparty.R;

/**
 * The views of R.layout.dialog_room_member_level_rule that its screen looks up.
 */
public final class DialogRoomMemberLevelRuleBinding implements ViewBinding, ViewProvider {
  /**
   * Unlike the child views this field is private; callers reach it through getRoot or getView,
   * which return the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvRuleTask;

  @NonNull
  public final AppCompatTextView tvRoomExpDailyUpperLimit;

  private DialogRoomMemberLevelRuleBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvRuleTask, @NonNull AppCompatTextView tvRoomExpDailyUpperLimit) {
    this.rootView = rootView;
    this.rvRuleTask = rvRuleTask;
    this.tvRoomExpDailyUpperLimit = tvRoomExpDailyUpperLimit;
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
  public static DialogRoomMemberLevelRuleBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root's own layout_ attributes are not turned into
    // layout params, and the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoomMemberLevelRuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_room_member_level_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoomMemberLevelRuleBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so a missing rv_rule_task throws naming it before
    // tv_room_exp_daily_upper_limit is tried.
    int id;
    missingId: {
      id = R.id.rv_rule_task;
      RecyclerView rvRuleTask = ViewBindings.findChildViewById(rootView, id);
      if (rvRuleTask == null) {
        break missingId;
      }
      id = R.id.tv_room_exp_daily_upper_limit;
      AppCompatTextView tvRoomExpDailyUpperLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomExpDailyUpperLimit == null) {
        break missingId;
      }
      // Fails with ClassCastException if the inflated root is not a ConstraintLayout.
      return new DialogRoomMemberLevelRuleBinding((ConstraintLayout) rootView, rvRuleTask, tvRoomExpDailyUpperLimit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the test-account dialog's single list, found by bind under a ConstraintLayout root.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.weparty.R;

import app.binding.base.ViewProvider;

/**
 * Binding of the debug test-account dialog (switch_test_account): the list of test accounts.
 */
public final class SwitchTestAccountBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvList;

  /**
   * Public, so a caller can build one from views it already holds without the check in bind.
   */
  public SwitchTestAccountBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.rvList = rvList;
  }

  @NonNull
  @Override
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static SwitchTestAccountBinding bind(@NonNull View rootView) {
    // With only one required view, the check is a single null test, and the message always names
    // rv_list.
    RecyclerView rvList = rootView.findViewById(R.id.rv_list);
    if (rvList == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.rv_list)));
    }
    // The cast requires a ConstraintLayout root; a different type throws ClassCastException.
    return new SwitchTestAccountBinding((ConstraintLayout) rootView, rvList);
  }
}

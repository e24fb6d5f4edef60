/*
 * Wraps a dialog's title and list, both looked up by bind under a FrameLayout root; bind fails
 * when either is absent.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.weparty.R;

import app.binding.base.ViewProvider;

/**
 * Binding of the debug list dialogs (switch_environment): a title over one list.
 */
public final class SwitchEnvironmentBinding implements ViewProvider {
  /**
   * Root of the dialog content, returned by getView.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView environmentList;

  @NonNull
  public final AppCompatTextView switchTitle;

  public SwitchEnvironmentBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView environmentList, @NonNull AppCompatTextView switchTitle) {
    this.rootView = rootView;
    this.environmentList = environmentList;
    this.switchTitle = switchTitle;
  }

  @NonNull
  @Override
  public FrameLayout getView() {
    return rootView;
  }

  @NonNull
  public static SwitchEnvironmentBinding bind(@NonNull View rootView) {
    // Both lookups happen before any check; findViewById can also match the root itself.
    RecyclerView environmentList = rootView.findViewById(R.id.environment_list);
    AppCompatTextView switchTitle = rootView.findViewById(R.id.switch_title);
    if (environmentList == null || switchTitle == null) {
      // When both are absent, environment_list is reported, since it is tested first.
      int id = environmentList == null ? R.id.environment_list : R.id.switch_title;
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // The root must be a FrameLayout, or this cast throws ClassCastException.
    return new SwitchEnvironmentBinding((FrameLayout) rootView, environmentList, switchTitle);
  }
}

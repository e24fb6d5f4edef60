/*
 * Binds the views of a menu layout whose root is a FrameLayout holding five text options. bind
 * casts the root first, then resolves the five text views by id. It throws with the missing id's
 * resource name at the first text view that is not found.
 */
package app.moment.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.weparty.moment.R;

public final class MomentMoreMenuBinding implements ViewProvider {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Refers to the same FrameLayout object as rootView, since bind assigns both from the root
   * rather than looking up a child.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvDelete;

  @NonNull
  public final AppCompatTextView tvInspect;

  @NonNull
  public final AppCompatTextView tvReport;

  @NonNull
  public final AppCompatTextView tvSticky;

  public MomentMoreMenuBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull AppCompatTextView tvCancel, @NonNull AppCompatTextView tvDelete,
      @NonNull AppCompatTextView tvInspect, @NonNull AppCompatTextView tvReport,
      @NonNull AppCompatTextView tvSticky) {
    this.rootView = rootView;
    this.container = container;
    this.tvCancel = tvCancel;
    this.tvDelete = tvDelete;
    this.tvInspect = tvInspect;
    this.tvReport = tvReport;
    this.tvSticky = tvSticky;
  }

  @Override
  @NonNull
  public FrameLayout getView() {
    return rootView;
  }

  @NonNull
  public static MomentMoreMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a FrameLayout fails with
      // ClassCastException before any missing text view is checked; it also means container needs
      // no id of its own in the layout.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.tv_cancel;
      AppCompatTextView tvCancel = ViewFinder.findView(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      AppCompatTextView tvDelete = ViewFinder.findView(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_inspect;
      AppCompatTextView tvInspect = ViewFinder.findView(rootView, id);
      if (tvInspect == null) {
        break missingId;
      }

      id = R.id.tv_report;
      AppCompatTextView tvReport = ViewFinder.findView(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      id = R.id.tv_sticky;
      AppCompatTextView tvSticky = ViewFinder.findView(rootView, id);
      if (tvSticky == null) {
        break missingId;
      }

      // The first two arguments are both the root view; only the five text views came from
      // lookups.
      return new MomentMoreMenuBinding((FrameLayout) rootView, container, tvCancel, tvDelete,
          tvInspect, tvReport, tvSticky);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

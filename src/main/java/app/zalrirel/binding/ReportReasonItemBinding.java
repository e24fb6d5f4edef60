/*
 * Binds a one-line item layout: inflate creates the tree and bind finds its single tv_reason text
 * view. The binding returns the ConstraintLayout root from both getRoot and getView. If tv_reason
 * is absent, bind ends with a NullPointerException carrying that id's resource name.
 */
package app.zalrirel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import app.binding.base.ViewProvider;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.weparty.zalrirel.R;

public final class ReportReasonItemBinding implements ViewBinding, ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView tvReason;

  public ReportReasonItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvReason) {
    this.root = rootView;
    this.tvReason = tvReason;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static ReportReasonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout parameters here; the view is added to it below when attachToParent
    // is true, which then needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_report_reason_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportReasonItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_reason;
      AppCompatTextView tvReason = ViewBindings.findChildViewById(rootView, id);
      if (tvReason == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new ReportReasonItemBinding((ConstraintLayout) rootView, tvReason);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

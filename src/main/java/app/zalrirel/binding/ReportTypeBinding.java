/*
 * Gives typed access to an already inflated layout whose ConstraintLayout root holds a
 * QMUIGroupListView and a title text view. Only bind is offered. It finds reportTypeListView and
 * tv_title by id and throws a NullPointerException naming the first one not found.
 */
package app.zalrirel.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.weparty.zalrirel.R;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;

public final class ReportTypeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final QMUIGroupListView reportTypeListView;

  @NonNull
  public final AppCompatTextView tvTitle;

  public ReportTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIGroupListView reportTypeListView, @NonNull AppCompatTextView tvTitle) {
    this.root = rootView;
    this.reportTypeListView = reportTypeListView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ReportTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // reportTypeListView is checked first, so if both views are absent the message names it
      // rather than tv_title.
      id = R.id.reportTypeListView;
      QMUIGroupListView reportTypeListView = ViewBindings.findChildViewById(rootView, id);
      if (reportTypeListView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException when the tree's root is not a ConstraintLayout.
      return new ReportTypeBinding((ConstraintLayout) rootView, reportTypeListView, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

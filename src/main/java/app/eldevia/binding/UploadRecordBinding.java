/*
 * Wraps a view tree whose root is a ConstraintLayout and exposes a SmartRefreshLayout and a
 * RecyclerView found by id. bind checks refresh_layout first, then rv_upload_record, and throws a
 * NullPointerException naming the first id it cannot find.
 */
package app.eldevia.binding;

import app.binding.base.ViewProvider;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.weparty.eldevia.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.binding.base.ViewFinder;

/**
 * Built only through bind or the constructor; getView returns the cast root.
 */
public final class UploadRecordBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvUploadRecord;

  public UploadRecordBinding(@NonNull ConstraintLayout root,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvUploadRecord) {
    this.root = root;
    this.refreshLayout = refreshLayout;
    this.rvUploadRecord = rvUploadRecord;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  /**
   * If both views are missing, the error names refresh_layout, since bind stops at the first
   * failed lookup.
   */
  @NonNull
  public static UploadRecordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewFinder.findView(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_upload_record;
      RecyclerView rvUploadRecord = ViewFinder.findView(rootView, id);
      if (rvUploadRecord == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; the root is cast, not looked up.
      return new UploadRecordBinding((ConstraintLayout) rootView, refreshLayout, rvUploadRecord);
    }
    // id still holds the failed lookup's id, and getResourceName turns it into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

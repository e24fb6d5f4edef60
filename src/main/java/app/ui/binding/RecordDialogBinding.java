/*
 * Wraps a record dialog layout: a root ConstraintLayout holding a content ConstraintLayout, a
 * close image, a RecyclerView, a title and four Guidelines. bind checks the eight children in a
 * fixed order and stops at the first null lookup, throwing with that id's resource name. Otherwise
 * it returns an instance whose getView yields the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.weparty.operation.R;

public final class RecordDialogBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final RecyclerView rvRecord;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final Guideline vBottom;

  @NonNull
  public final Guideline vEnd;

  @NonNull
  public final Guideline vStart;

  @NonNull
  public final Guideline vTop;

  /**
   * Takes nine views; the four Guideline arguments come in the order bottom, end, start, top. All
   * four share one type, so the compiler cannot catch a swap in bind's call, and the positions
   * must match by hand.
   */
  public RecordDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull AppCompatImageView ivClose,
      @NonNull RecyclerView rvRecord, @NonNull AppCompatTextView tvTitle,
      @NonNull Guideline vBottom, @NonNull Guideline vEnd, @NonNull Guideline vStart,
      @NonNull Guideline vTop) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ivClose = ivClose;
    this.rvRecord = rvRecord;
    this.tvTitle = tvTitle;
    this.vBottom = vBottom;
    this.vEnd = vEnd;
    this.vStart = vStart;
    this.vTop = vTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static RecordDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // cl_content is checked first, so a layout missing several ids reports cl_content ahead of
      // the others.
      id = R.id.cl_content;
      ConstraintLayout clContent = ViewFinder.findView(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewFinder.findView(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv_record;
      RecyclerView rvRecord = ViewFinder.findView(rootView, id);
      if (rvRecord == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewFinder.findView(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The Guidelines are looked up in the order bottom, end, start, top. Example: with v_bottom
      // and v_end found but v_start null, the message names v_start and v_top is skipped.
      id = R.id.v_bottom;
      Guideline vBottom = ViewFinder.findView(rootView, id);
      if (vBottom == null) {
        break missingId;
      }

      id = R.id.v_end;
      Guideline vEnd = ViewFinder.findView(rootView, id);
      if (vEnd == null) {
        break missingId;
      }

      id = R.id.v_start;
      Guideline vStart = ViewFinder.findView(rootView, id);
      if (vStart == null) {
        break missingId;
      }

      id = R.id.v_top;
      Guideline vTop = ViewFinder.findView(rootView, id);
      if (vTop == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; any other root type throws ClassCastException, after
      // all eight child lookups have already succeeded.
      return new RecordDialogBinding((ConstraintLayout) rootView, clContent, ivClose, rvRecord,
          tvTitle, vBottom, vEnd, vStart, vTop);
    }
    // Labels and variables live in separate namespaces in Java, so this local can share the name
    // of the missingId label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

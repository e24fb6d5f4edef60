/*
 * Gives typed access to a selectable row layout: a title, a click-to-select label, a right arrow
 * icon and a bottom line, under a ConstraintLayout root. The static bind method looks up the four
 * children by id and builds the binding only if every one is found, otherwise it throws a
 * NullPointerException naming the first missing id. There is no inflate method, so the caller must
 * provide an already inflated row.
 */
package app.family.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.weparty.family.R;

public final class FamilySelectItemBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Typed only as View, so any view class placed at bottom_line is accepted by the lookup.
   */
  @NonNull
  public final View bottomLine;

  @NonNull
  public final AppCompatTextView clickToSelectTv;

  @NonNull
  public final AppCompatImageView rightArrowIc;

  @NonNull
  public final AppCompatTextView titleTv;

  public FamilySelectItemBinding(@NonNull ConstraintLayout root, @NonNull View bottomLine,
      @NonNull AppCompatTextView clickToSelectTv, @NonNull AppCompatImageView rightArrowIc,
      @NonNull AppCompatTextView titleTv) {
    this.root = root;
    this.bottomLine = bottomLine;
    this.clickToSelectTv = clickToSelectTv;
    this.rightArrowIc = rightArrowIc;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static FamilySelectItemBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup, so the exception after the block names the first child
    // that returned null.
    int id;
    missingId: {
      id = R.id.bottom_line;
      View bottomLine = ViewFinder.findView(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.click_to_select_tv;
      AppCompatTextView clickToSelectTv = ViewFinder.findView(rootView, id);
      if (clickToSelectTv == null) {
        break missingId;
      }

      id = R.id.right_arrow_ic;
      AppCompatImageView rightArrowIc = ViewFinder.findView(rootView, id);
      if (rightArrowIc == null) {
        break missingId;
      }

      id = R.id.title_tv;
      AppCompatTextView titleTv = ViewFinder.findView(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast assumes the given row's own top view is a ConstraintLayout, and a
      // ClassCastException is thrown otherwise.
      return new FamilySelectItemBinding((ConstraintLayout) rootView, bottomLine, clickToSelectTv,
          rightArrowIc, titleTv);
    }
    // If, say, right_arrow_ic is missing, id holds R.id.right_arrow_ic here and its resource name
    // ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

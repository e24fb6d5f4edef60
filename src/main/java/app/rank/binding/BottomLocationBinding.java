/*
 * Holds typed references to the six child views of a bottom-location layout whose root is a
 * ConstraintLayout: three image views and three text views. The static bind method looks each
 * child up by id in a fixed order. It then either passes all six, with the root, to the
 * constructor or throws a NullPointerException naming the first id it could not find. getView
 * hands the root back through ViewProvider, and since every field is final a holder never changes
 * after bind returns.
 */
package app.rank.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.rank.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class BottomLocationBinding implements ViewProvider {
  /**
   * The same object that was passed to bind, already cast; getView returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivRankBottomLocationDisplay;

  @NonNull
  public final AppCompatImageView ivRankBottomLocationDisplayLeft;

  @NonNull
  public final AppCompatImageView ivRankBottomLocationDisplayRight;

  @NonNull
  public final AppCompatTextView tvTop5BottomDesc;

  @NonNull
  public final AppCompatTextView tvTop5BottomDescBottom;

  @NonNull
  public final AppCompatTextView tvTop5BottomTitle;

  /**
   * Stores each reference as given; the NonNull marks are lint hints with no runtime check, so
   * only bind's null tests keep these fields non-null.
   */
  public BottomLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivRankBottomLocationDisplay,
      @NonNull AppCompatImageView ivRankBottomLocationDisplayLeft,
      @NonNull AppCompatImageView ivRankBottomLocationDisplayRight,
      @NonNull AppCompatTextView tvTop5BottomDesc,
      @NonNull AppCompatTextView tvTop5BottomDescBottom,
      @NonNull AppCompatTextView tvTop5BottomTitle) {
    this.rootView = rootView;
    this.ivRankBottomLocationDisplay = ivRankBottomLocationDisplay;
    this.ivRankBottomLocationDisplayLeft = ivRankBottomLocationDisplayLeft;
    this.ivRankBottomLocationDisplayRight = ivRankBottomLocationDisplayRight;
    this.tvTop5BottomDesc = tvTop5BottomDesc;
    this.tvTop5BottomDescBottom = tvTop5BottomDescBottom;
    this.tvTop5BottomTitle = tvTop5BottomTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static BottomLocationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // The label and the String declared after the block share a name; Java keeps labels and
    // variables in separate namespaces, so they do not clash.
    missingId: {
      // id is reassigned before every lookup, so at a break it holds the failing id; if only the
      // left image is missing, the first lookup passes and id equals the left image's id when the
      // block is left.
      id = R.id.iv_rank_bottom_location_display;
      AppCompatImageView ivRankBottomLocationDisplay = ViewFinder.findChildViewById(rootView, id);
      if (ivRankBottomLocationDisplay == null) {
        break missingId;
      }

      id = R.id.iv_rank_bottom_location_display_left;
      AppCompatImageView ivRankBottomLocationDisplayLeft = ViewFinder.findChildViewById(rootView, id);
      if (ivRankBottomLocationDisplayLeft == null) {
        break missingId;
      }

      id = R.id.iv_rank_bottom_location_display_right;
      AppCompatImageView ivRankBottomLocationDisplayRight = ViewFinder.findChildViewById(rootView, id);
      if (ivRankBottomLocationDisplayRight == null) {
        break missingId;
      }

      id = R.id.tv_top5_bottom_desc;
      AppCompatTextView tvTop5BottomDesc = ViewFinder.findChildViewById(rootView, id);
      if (tvTop5BottomDesc == null) {
        break missingId;
      }

      id = R.id.tv_top5_bottom_desc_bottom;
      AppCompatTextView tvTop5BottomDescBottom = ViewFinder.findChildViewById(rootView, id);
      if (tvTop5BottomDescBottom == null) {
        break missingId;
      }

      id = R.id.tv_top5_bottom_title;
      AppCompatTextView tvTop5BottomTitle = ViewFinder.findChildViewById(rootView, id);
      if (tvTop5BottomTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null; the cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new BottomLocationBinding((ConstraintLayout) rootView, ivRankBottomLocationDisplay,
          ivRankBottomLocationDisplayLeft, ivRankBottomLocationDisplayRight, tvTop5BottomDesc,
          tvTop5BottomDescBottom, tvTop5BottomTitle);
    }
    // Runs only after a break; getResourceName turns the numeric id into its full resource name
    // for the message, and throws Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

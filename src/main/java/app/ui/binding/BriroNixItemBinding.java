/*
 * Holds typed references to the child views of the layout_gift_wish_item layout, so callers reach
 * them without repeated lookups. inflate builds the layout without letting the inflater attach it,
 * adds it to the parent only when asked, and hands the root to bind. bind looks up five children
 * by id in a fixed order and calls the constructor only when every lookup returned a view. The
 * root must be a ConstraintLayout, since bind casts it, and a missing child ends in a
 * NullPointerException that names that view's resource.
 */
package app.ui.binding;

import app.binding.base.ViewProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.operation.R;

import app.binding.base.ViewFinder;

public final class BriroNixItemBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView ivGift;

  @NonNull
  public final AppCompatImageView ivGiftBg;

  @NonNull
  public final AppCompatImageView ivSelectMark;

  @NonNull
  public final AppCompatTextView tvCompleted;

  @NonNull
  public final View selectedBorder;

  public BriroNixItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull NetworkImageView ivGift, @NonNull AppCompatImageView ivGiftBg,
      @NonNull AppCompatImageView ivSelectMark, @NonNull AppCompatTextView tvCompleted,
      @NonNull View selectedBorder) {
    this.rootView = rootView;
    this.ivGift = ivGift;
    this.ivGiftBg = ivGiftBg;
    this.ivSelectMark = ivSelectMark;
    this.tvCompleted = tvCompleted;
    this.selectedBorder = selectedBorder;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static BriroNixItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view itself, while a non-null parent
    // still supplies the root's layout parameters; attaching, when asked, is done by the addView
    // just below, so the view is added at most once.
    View root = inflater.inflate(R.layout.layout_gift_wish_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BriroNixItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id holding that view's id.
    int id;
    missingId: {
      id = R.id.iv_gift;
      NetworkImageView ivGift = ViewFinder.findView(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.iv_gift_bg;
      AppCompatImageView ivGiftBg = ViewFinder.findView(rootView, id);
      if (ivGiftBg == null) {
        break missingId;
      }

      id = R.id.iv_select_mark;
      AppCompatImageView ivSelectMark = ViewFinder.findView(rootView, id);
      if (ivSelectMark == null) {
        break missingId;
      }

      id = R.id.tv_completed;
      AppCompatTextView tvCompleted = ViewFinder.findView(rootView, id);
      if (tvCompleted == null) {
        break missingId;
      }

      id = R.id.view_gift_wish_selected_border;
      View selectedBorder = ViewFinder.findView(rootView, id);
      if (selectedBorder == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new BriroNixItemBinding((ConstraintLayout) rootView, ivGift, ivGiftBg, ivSelectMark,
          tvCompleted, selectedBorder);
    }
    // getResourceName turns the stored id into its full package:id/entry name, so a layout lacking
    // iv_select_mark yields a message ending in id/iv_select_mark.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

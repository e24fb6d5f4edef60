/*
 * Wraps an already inflated item layout whose root is a ConstraintLayout and exposes its five
 * child views as final fields, so callers reach them without repeated lookups. The static bind
 * method looks up each child by id in a fixed order, stops at the first lookup that yields null,
 * and throws a NullPointerException naming that id. When every child is found it hands the root
 * and children to the constructor, and getView returns that same root for ViewProvider callers.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class BgSelectedItemBinding implements ViewProvider {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBgSelected;

  @NonNull
  public final NetworkImageView ivIcon;

  @NonNull
  public final AppCompatImageView ivLock;

  @NonNull
  public final AppCompatImageView ivSvip;

  @NonNull
  public final AppCompatImageView tvCp;

  public BgSelectedItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBgSelected, @NonNull NetworkImageView ivIcon,
      @NonNull AppCompatImageView ivLock, @NonNull AppCompatImageView ivSvip,
      @NonNull AppCompatImageView tvCp) {
    this.rootView = rootView;
    this.ivBgSelected = ivBgSelected;
    this.ivIcon = ivIcon;
    this.ivLock = ivLock;
    this.ivSvip = ivSvip;
    this.tvCp = tvCp;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  /**
   * The passed view must be a ConstraintLayout, because the cast when building the result throws
   * ClassCastException otherwise; the caller supplies the inflated root.
   */
  @NonNull
  public static BgSelectedItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_bg_selected;
      AppCompatImageView ivBgSelected = ViewFinder.findView(rootView, id);
      if (ivBgSelected == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      NetworkImageView ivIcon = ViewFinder.findView(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_lock;
      AppCompatImageView ivLock = ViewFinder.findView(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.iv_svip;
      AppCompatImageView ivSvip = ViewFinder.findView(rootView, id);
      if (ivSvip == null) {
        break missingId;
      }

      id = R.id.tv_cp;
      AppCompatImageView tvCp = ViewFinder.findView(rootView, id);
      if (tvCp == null) {
        break missingId;
      }

      return new BgSelectedItemBinding((ConstraintLayout) rootView, ivBgSelected, ivIcon, ivLock,
          ivSvip, tvCp);
    }
    // This line is reached only through a break, so id holds the first absent view. For example,
    // if iv_icon is found but iv_lock is not, the message names iv_lock, and iv_svip and tv_cp are
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

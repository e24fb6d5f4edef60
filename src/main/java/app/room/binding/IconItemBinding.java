/*
 * Gives typed access to an icon item: a ConstraintLayout root with a network image, lock, svip and
 * cp image views, and a background view. It has only bind and no inflate, so the caller must
 * supply a root that is already inflated. bind checks the five children in order and throws on the
 * first one that is missing.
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

public final class IconItemBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView ivIcon;

  @NonNull
  public final AppCompatImageView ivLock;

  @NonNull
  public final AppCompatImageView ivSvip;

  @NonNull
  public final AppCompatImageView tvCp;

  @NonNull
  public final View vBg;

  public IconItemBinding(@NonNull ConstraintLayout rootView, @NonNull NetworkImageView ivIcon,
      @NonNull AppCompatImageView ivLock, @NonNull AppCompatImageView ivSvip,
      @NonNull AppCompatImageView tvCp, @NonNull View vBg) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivLock = ivLock;
    this.ivSvip = ivSvip;
    this.tvCp = tvCp;
    this.vBg = vBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static IconItemBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so the error path can name the view that failed without any
    // extra bookkeeping.
    int id;
    missingId: {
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

      // tv_cp is resolved as an AppCompatImageView, which matches the field's declared type.
      id = R.id.tv_cp;
      AppCompatImageView tvCp = ViewFinder.findView(rootView, id);
      if (tvCp == null) {
        break missingId;
      }

      id = R.id.v_bg;
      View vBg = ViewFinder.findView(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      // Reached only when all five lookups are non-null. This keeps every @NonNull field non-null.
      return new IconItemBinding((ConstraintLayout) rootView, ivIcon, ivLock, ivSvip, tvCp, vBg);
    }
    // Reached only through a break. The message names the missing ID, such as iv_svip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

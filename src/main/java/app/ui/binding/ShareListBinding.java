/*
 * Binds a root the caller supplies, which serves as both rootView and clTitle, and three
 * descendants: a ConstraintLayout, an image view and a RecyclerView. Only bind is offered. bind
 * casts the root, then resolves cl_title, iv_share_top and rv_share in that order. It builds the
 * binding only when all three are found; otherwise it throws a NullPointerException naming the
 * first missing id.
 */
package app.ui.binding;

import app.binding.base.ViewProvider;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.weparty.operation.R;

import app.binding.base.ViewFinder;

public final class ShareListBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final AppCompatImageView ivShareTop;

  @NonNull
  public final RecyclerView rvShare;

  public ShareListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTitle, @NonNull ConstraintLayout titleLayout,
      @NonNull AppCompatImageView ivShareTop, @NonNull RecyclerView rvShare) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.titleLayout = titleLayout;
    this.ivShareTop = ivShareTop;
    this.rvShare = rvShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static ShareListBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id holding that view's id.
    int id;
    missingId: {
      // clTitle is the root itself, not a lookup, so it can never be missing and shares its object
      // with rootView.
      ConstraintLayout clTitle = (ConstraintLayout) rootView;

      // The view with id cl_title goes into titleLayout, not into clTitle.
      id = R.id.cl_title;
      ConstraintLayout titleLayout = ViewFinder.findView(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.iv_share_top;
      AppCompatImageView ivShareTop = ViewFinder.findView(rootView, id);
      if (ivShareTop == null) {
        break missingId;
      }

      id = R.id.rv_share;
      RecyclerView rvShare = ViewFinder.findView(rootView, id);
      if (rvShare == null) {
        break missingId;
      }

      // rootView is cast a second time here, giving the same object as clTitle.
      return new ShareListBinding((ConstraintLayout) rootView, clTitle, titleLayout, ivShareTop,
          rvShare);
    }
    // A root without cl_title reports id/cl_title, since that is the first lookup that can fail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

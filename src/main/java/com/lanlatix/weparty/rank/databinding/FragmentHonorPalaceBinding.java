/*
 * Holds the views of the fragment_honor_palace layout in final fields and builds them from an
 * inflated tree. Both inflate overloads end in bind: the short one passes no parent, and the long
 * one inflates detached and then adds the root to the parent itself when asked. bind looks up the
 * share button, the background and the three included podium views in that order, and wraps each
 * podium view in VComSolmeDorProfileBinding. The first id it cannot find leaves the labeled block
 * and is reported by its resource name in a NullPointerException.
 */
package com.lanlatix.weparty.rank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;
import app.rank.binding.VComSolmeDorProfileBinding;
import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.weparty.rank.R;

/**
 * Binding for fragment_honor_palace: the palace background animation, the share button and the three podium cards (layout_honor_palace_top, included).
 */
public final class FragmentHonorPalaceBinding implements ViewProvider {

  /**
   * The layout's root. getView returns it, and bind fills it by casting the tree it is given to
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivShare;

  @NonNull
  public final WeAnimView vBg;

  /**
   * vTop1, vTop2 and vTop3 are bindings over the included views with ids v_top1, v_top2 and
   * v_top3, not views themselves, so a card's inner views are reached through them.
   */
  @NonNull
  public final VComSolmeDorProfileBinding vTop1;

  @NonNull
  public final VComSolmeDorProfileBinding vTop2;

  @NonNull
  public final VComSolmeDorProfileBinding vTop3;

  public FragmentHonorPalaceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivShare,
      @NonNull WeAnimView vBg,
      @NonNull VComSolmeDorProfileBinding vTop1,
      @NonNull VComSolmeDorProfileBinding vTop2,
      @NonNull VComSolmeDorProfileBinding vTop3) {
    this.rootView = rootView;
    this.ivShare = ivShare;
    this.vBg = vBg;
    this.vTop1 = vTop1;
    this.vTop2 = vTop2;
    this.vTop3 = vTop3;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static FragmentHonorPalaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHonorPalaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the layout's own root instead of the parent, which is the view
    // bind needs. A given parent still supplies its layout params.
    View root = inflater.inflate(R.layout.fragment_honor_palace, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHonorPalaceBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so after a break it still holds the id that was not found.
    int id;
    missingId: {
      id = R.id.iv_share;
      AppCompatImageView ivShare = ViewFinder.findView(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.v_bg;
      WeAnimView vBg = ViewFinder.findView(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      id = R.id.v_top1;
      View vTop1View = ViewFinder.findView(rootView, id);
      if (vTop1View == null) {
        break missingId;
      }
      VComSolmeDorProfileBinding vTop1 = VComSolmeDorProfileBinding.bind(vTop1View);

      id = R.id.v_top2;
      View vTop2View = ViewFinder.findView(rootView, id);
      if (vTop2View == null) {
        break missingId;
      }
      VComSolmeDorProfileBinding vTop2 = VComSolmeDorProfileBinding.bind(vTop2View);

      id = R.id.v_top3;
      View vTop3View = ViewFinder.findView(rootView, id);
      if (vTop3View == null) {
        break missingId;
      }
      VComSolmeDorProfileBinding vTop3 = VComSolmeDorProfileBinding.bind(vTop3View);

      return new FragmentHonorPalaceBinding((ConstraintLayout) rootView, ivShare, vBg, vTop1, vTop2, vTop3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

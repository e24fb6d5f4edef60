/*
 * Holds references to the ten child views of the item_setting_change_region layout, plus its root,
 * for a list or screen item. inflate creates the view under an optional parent and passes the root
 * to bind. bind resolves every child by ID in a fixed order and feeds them to the constructor, or
 * throws naming the first absent ID. All references are final and set only in the constructor, and
 * getView returns the root through ViewProvider.
 */
package app.setting.databinding;

import app.binding.base.ViewProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.setting.R;

import app.binding.base.ViewFinder;

public final class ItemSettingChangeRegionBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The Barrier is looked up and kept like the other children, so a layout missing barrier_end
   * fails in bind just as a missing visible view would.
   */
  @NonNull
  public final Barrier barrierEnd;

  @NonNull
  public final ConstraintLayout clChangeBtn;

  @NonNull
  public final ConstraintLayout clRegion;

  @NonNull
  public final AppCompatImageView ivChangeRegion;

  @NonNull
  public final AppCompatImageView ivCurRegion;

  @NonNull
  public final AppCompatImageView ivRight;

  @NonNull
  public final AppCompatImageView ivStatus;

  @NonNull
  public final AppCompatTextView tvChangeRegion;

  @NonNull
  public final AppCompatTextView tvRegion;

  @NonNull
  public final AppCompatTextView tvStatus;

  /**
   * Several parameters share a type: two ConstraintLayouts, four AppCompatImageViews and three
   * AppCompatTextViews. The compiler cannot catch a swap among them, so the parameter order must
   * stay in step with the assignments and with the call in bind.
   */
  public ItemSettingChangeRegionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierEnd, @NonNull ConstraintLayout clChangeBtn,
      @NonNull ConstraintLayout clRegion, @NonNull AppCompatImageView ivChangeRegion,
      @NonNull AppCompatImageView ivCurRegion, @NonNull AppCompatImageView ivRight,
      @NonNull AppCompatImageView ivStatus, @NonNull AppCompatTextView tvChangeRegion,
      @NonNull AppCompatTextView tvRegion, @NonNull AppCompatTextView tvStatus) {
    this.rootView = rootView;
    this.barrierEnd = barrierEnd;
    this.clChangeBtn = clChangeBtn;
    this.clRegion = clRegion;
    this.ivChangeRegion = ivChangeRegion;
    this.ivCurRegion = ivCurRegion;
    this.ivRight = ivRight;
    this.ivStatus = ivStatus;
    this.tvChangeRegion = tvChangeRegion;
    this.tvRegion = tvRegion;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  /**
   * This is the only inflate overload in this class. A caller that wants no parent passes null
   * with attachToParent set to false.
   */
  @NonNull
  public static ItemSettingChangeRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps attachment under the control of the flag below. The
    // parent's layout parameters are still applied when a parent is given.
    View root = inflater.inflate(R.layout.item_setting_change_region, parent, false);
    // When attachToParent is true, parent must be non-null, or addView cannot be called.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingChangeRegionBinding bind(@NonNull View rootView) {
    // Look up each required child; leave the block on the first one that is missing.
    int id;
    // The ten lookups run in this order, and each assigns id before it searches. If both iv_status
    // and tv_region are absent, the error names iv_status because it is checked first.
    missingId: {
      id = R.id.barrier_end;
      // The cast requires the view under barrier_end to be a Barrier. A different view type
      // produces ClassCastException rather than the missing-view message.
      Barrier barrierEnd = (Barrier) ViewFinder.findView(rootView, id);
      if (barrierEnd == null) {
        break missingId;
      }

      id = R.id.cl_change_btn;
      ConstraintLayout clChangeBtn = (ConstraintLayout) ViewFinder.findView(rootView, id);
      if (clChangeBtn == null) {
        break missingId;
      }

      id = R.id.cl_region;
      ConstraintLayout clRegion = (ConstraintLayout) ViewFinder.findView(rootView, id);
      if (clRegion == null) {
        break missingId;
      }

      id = R.id.iv_change_region;
      AppCompatImageView ivChangeRegion = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (ivChangeRegion == null) {
        break missingId;
      }

      id = R.id.iv_cur_region;
      AppCompatImageView ivCurRegion = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (ivCurRegion == null) {
        break missingId;
      }

      id = R.id.iv_right;
      AppCompatImageView ivRight = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.iv_status;
      AppCompatImageView ivStatus = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.tv_change_region;
      AppCompatTextView tvChangeRegion = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tvChangeRegion == null) {
        break missingId;
      }

      id = R.id.tv_region;
      AppCompatTextView tvRegion = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tvRegion == null) {
        break missingId;
      }

      id = R.id.tv_status;
      AppCompatTextView tvStatus = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order exactly. Reordering same-typed
      // views here would bind, for example, tvRegion to the tv_status view without any compile
      // error.
      return new ItemSettingChangeRegionBinding((ConstraintLayout) rootView, barrierEnd, clChangeBtn,
          clRegion, ivChangeRegion, ivCurRegion, ivRight, ivStatus, tvChangeRegion, tvRegion,
          tvStatus);
    }
    // The resource name gives the readable form of the ID that failed, so the message points at a
    // layout entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

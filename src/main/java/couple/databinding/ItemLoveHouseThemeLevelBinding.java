/*
 * Binds the love-house theme level item: a theme image, a lock icon, a level label, a use-status
 * label inside its own ConstraintLayout, and a top mask view. inflate loads
 * item_love_house_theme_level and passes the root to bind. bind resolves all six children in a
 * fixed order and throws with the first missing id's resource name. The children and the root end
 * up as final fields that item code reads directly.
 */
package couple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.couple.R;

public final class ItemLoveHouseThemeLevelBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A second ConstraintLayout, found at cl_use_status inside the root, and distinct from rootView;
   * tvUseStatus is bound separately.
   */
  @NonNull
  public final ConstraintLayout clUseStatus;

  @NonNull
  public final AppCompatImageView ivLock;

  @NonNull
  public final NetworkImageView ivTheme;

  @NonNull
  public final AppCompatTextView tvLevel;

  @NonNull
  public final AppCompatTextView tvUseStatus;

  /**
   * A plain View found at v_top_mask; bind checks only that it exists, so any view class there is
   * accepted.
   */
  @NonNull
  public final View vTopMask;

  public ItemLoveHouseThemeLevelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clUseStatus, @NonNull AppCompatImageView ivLock,
      @NonNull NetworkImageView ivTheme, @NonNull AppCompatTextView tvLevel,
      @NonNull AppCompatTextView tvUseStatus, @NonNull View vTopMask) {
    this.rootView = rootView;
    this.clUseStatus = clUseStatus;
    this.ivLock = ivLock;
    this.ivTheme = ivTheme;
    this.tvLevel = tvLevel;
    this.tvUseStatus = tvUseStatus;
    this.vTopMask = vTopMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static ItemLoveHouseThemeLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params at inflation; the root is attached later and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_love_house_theme_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root in both cases, so a layout lacking a required child fails during
    // inflate.
    return bind(root);
  }

  @NonNull
  public static ItemLoveHouseThemeLevelBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // id is reassigned before each lookup, so a break leaves it on the child that was not found;
    // for example, a missing iv_lock stops the search before iv_theme is looked up.
    missingId: {
      id = R.id.cl_use_status;
      ConstraintLayout clUseStatus = ViewFinder.findView(rootView, id);
      if (clUseStatus == null) {
        break missingId;
      }

      id = R.id.iv_lock;
      AppCompatImageView ivLock = ViewFinder.findView(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.iv_theme;
      NetworkImageView ivTheme = ViewFinder.findView(rootView, id);
      if (ivTheme == null) {
        break missingId;
      }

      id = R.id.tv_level;
      AppCompatTextView tvLevel = ViewFinder.findView(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_use_status;
      AppCompatTextView tvUseStatus = ViewFinder.findView(rootView, id);
      if (tvUseStatus == null) {
        break missingId;
      }

      id = R.id.v_top_mask;
      View vTopMask = ViewFinder.findView(rootView, id);
      if (vTopMask == null) {
        break missingId;
      }

      // Reached only when all six children were found; the root must also be a ConstraintLayout,
      // or the cast throws ClassCastException.
      return new ItemLoveHouseThemeLevelBinding((ConstraintLayout) rootView, clUseStatus, ivLock,
          ivTheme, tvLevel, tvUseStatus, vTopMask);
    }
    // getResourceName gives the "package:id/entry" form; for example, a missing v_top_mask yields
    // a message ending in ":id/v_top_mask".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

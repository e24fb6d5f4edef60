/*
 * Holds typed references to the six children of one skin list item: a cover NetworkImageView, a
 * remaining-time icon and text, and a use area with its own icon and text. inflate creates the
 * item layout without attaching it, optionally adds it to the given parent, and then binds it.
 * bind resolves each child through ViewFinder in a fixed order and builds the holder only when no
 * lookup returns null. getView exposes the root for ViewProvider callers.
 */
package app.skin.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.skin.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class SkinItemBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout useLayout;

  @NonNull
  public final NetworkImageView coverImage;

  @NonNull
  public final AppCompatImageView remainTimeIcon;

  @NonNull
  public final AppCompatImageView useIcon;

  @NonNull
  public final AppCompatTextView remainTimeText;

  @NonNull
  public final AppCompatTextView useText;

  /**
   * Assigns the references without checks; only bind verifies them.
   */
  public SkinItemBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout useLayout, @NonNull NetworkImageView coverImage,
      @NonNull AppCompatImageView remainTimeIcon, @NonNull AppCompatImageView useIcon,
      @NonNull AppCompatTextView remainTimeText, @NonNull AppCompatTextView useText) {
    this.rootLayout = rootLayout;
    this.useLayout = useLayout;
    this.coverImage = coverImage;
    this.remainTimeIcon = remainTimeIcon;
    this.useIcon = useIcon;
    this.remainTimeText = remainTimeText;
    this.useText = useText;
  }

  @NonNull
  public static SkinItemBinding bind(@NonNull View view) {
    int id;
    // Each failed lookup breaks out of this block to the shared throw below, with id left at the
    // ID that failed.
    missingId: {
      // cl_use is checked first, so if it is absent, its name is reported even if later views are
      // also missing.
      id = R.id.cl_use;
      ConstraintLayout useLayout = ViewFinder.findView(view, id);
      if (useLayout == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      NetworkImageView coverImage = ViewFinder.findView(view, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.iv_remain_time;
      AppCompatImageView remainTimeIcon = ViewFinder.findView(view, id);
      if (remainTimeIcon == null) {
        break missingId;
      }

      id = R.id.iv_use;
      AppCompatImageView useIcon = ViewFinder.findView(view, id);
      if (useIcon == null) {
        break missingId;
      }

      id = R.id.tv_remain_time;
      AppCompatTextView remainTimeText = ViewFinder.findView(view, id);
      if (remainTimeText == null) {
        break missingId;
      }

      id = R.id.tv_use;
      AppCompatTextView useText = ViewFinder.findView(view, id);
      if (useText == null) {
        break missingId;
      }

      // The passed view must itself be the ConstraintLayout root of the item; otherwise the cast
      // throws ClassCastException.
      return new SkinItemBinding((ConstraintLayout) view, useLayout, coverImage, remainTimeIcon,
          useIcon, remainTimeText, useText);
    }
    // Turns the failed ID into its resource name so the NullPointerException message points at the
    // layout entry.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SkinItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the parent's layout params apply to the
    // root before it is added.
    View root = inflater.inflate(R.layout.layout_skin_item, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException. With false, parent may be null and the root is returned detached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootLayout;
  }
}

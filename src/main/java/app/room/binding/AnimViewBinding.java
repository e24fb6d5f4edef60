/*
 * Binds a ConstraintLayout root to five required children: an animation view, a barrier, a network
 * image, a default view and a filling image. Callers then reach these children through final
 * fields instead of repeated lookups. bind is the only factory here. It resolves the children in a
 * fixed order and either builds the binding or stops at the first absent one with a
 * NullPointerException. getView returns the root to meet the ViewProvider contract.
 */
package app.room.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class AnimViewBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final WeAnimView animView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final NetworkImageView image;

  @NonNull
  public final View defaultView;

  @NonNull
  public final ImageView filling;

  public AnimViewBinding(@NonNull ConstraintLayout root, @NonNull WeAnimView animView,
      @NonNull Barrier barrier, @NonNull NetworkImageView image, @NonNull View defaultView,
      @NonNull ImageView filling) {
    this.root = root;
    this.animView = animView;
    this.barrier = barrier;
    this.image = image;
    this.defaultView = defaultView;
    this.filling = filling;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static AnimViewBinding bind(@NonNull View view) {
    // id always holds the id of the lookup in progress, so after a break it names the first
    // missing child.
    int id;
    // Labeled block: any break skips the return below and falls through to the error path after
    // the block.
    missingId: {
      id = R.id.anim_view;
      WeAnimView animView = (WeAnimView) ViewFinder.findView(view, id);
      if (animView == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = (Barrier) ViewFinder.findView(view, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.image_view;
      NetworkImageView image = (NetworkImageView) ViewFinder.findView(view, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.v_default;
      View defaultView = ViewFinder.findView(view, id);
      if (defaultView == null) {
        break missingId;
      }

      id = R.id.v_filling;
      ImageView filling = (ImageView) ViewFinder.findView(view, id);
      if (filling == null) {
        break missingId;
      }

      // The cast assumes the bound view is itself the ConstraintLayout root; any other root type
      // throws ClassCastException here.
      return new AnimViewBinding((ConstraintLayout) view, animView, barrier, image, defaultView,
          filling);
    }
    // Example: if anim_view and barrier resolve but image_view is null, id is R.id.image_view and
    // the message ends with "<package>:id/image_view".
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

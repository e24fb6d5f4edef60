/*
 * Binds a chest layout with a ConstraintLayout root to fields for its network image, two cover
 * images, a hand icon and a status text. bind checks the five ids in a fixed order inside a
 * labeled block. The first lookup that returns null breaks out with that id still in the local
 * variable, and the code after the block turns it into a resource name for the thrown exception.
 * Only when all five are found is the root cast and the binding built.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class ChestBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final NetworkImageView chestImage;

  @NonNull
  public final AppCompatImageView chestCoverBottom;

  @NonNull
  public final AppCompatImageView chestCoverTop;

  @NonNull
  public final AppCompatImageView handIcon;

  @NonNull
  public final AppCompatTextView chestStatus;

  /**
   * Three parameters are AppCompatImageView, so the order cover bottom, cover top, hand must match
   * what each field means; the compiler cannot catch a swap among them.
   */
  public ChestBinding(@NonNull ConstraintLayout root, @NonNull NetworkImageView chestImage,
      @NonNull AppCompatImageView chestCoverBottom, @NonNull AppCompatImageView chestCoverTop,
      @NonNull AppCompatImageView handIcon, @NonNull AppCompatTextView chestStatus) {
    this.root = root;
    this.chestImage = chestImage;
    this.chestCoverBottom = chestCoverBottom;
    this.chestCoverTop = chestCoverTop;
    this.handIcon = handIcon;
    this.chestStatus = chestStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static ChestBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_chest;
      NetworkImageView chestImage = ViewFinder.findView(rootView, id);
      if (chestImage == null) {
        break missingId;
      }

      id = R.id.iv_chest_cover_bottom;
      AppCompatImageView chestCoverBottom = ViewFinder.findView(rootView, id);
      if (chestCoverBottom == null) {
        break missingId;
      }

      id = R.id.iv_chest_cover_top;
      AppCompatImageView chestCoverTop = ViewFinder.findView(rootView, id);
      if (chestCoverTop == null) {
        break missingId;
      }

      id = R.id.iv_hand;
      AppCompatImageView handIcon = ViewFinder.findView(rootView, id);
      if (handIcon == null) {
        break missingId;
      }

      id = R.id.tv_chest_status;
      AppCompatTextView chestStatus = ViewFinder.findView(rootView, id);
      if (chestStatus == null) {
        break missingId;
      }

      // The cast runs only after every child was found, so a root that is not a ConstraintLayout
      // raises ClassCastException here rather than the missing-view error.
      return new ChestBinding((ConstraintLayout) rootView, chestImage, chestCoverBottom, chestCoverTop, handIcon, chestStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: " + missingId);
  }
}

/*
 * Binds a gift layout with a ConstraintLayout root to its one NetworkImageView. bind throws,
 * naming the id, when the image is absent, and otherwise casts the root and builds the binding.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class GiftBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final NetworkImageView giftImage;

  public GiftBinding(@NonNull ConstraintLayout root, @NonNull NetworkImageView giftImage) {
    this.root = root;
    this.giftImage = giftImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static GiftBinding bind(@NonNull View rootView) {

    int id;
    id = R.id.iv_gift;
    NetworkImageView giftImage = ViewFinder.findView(rootView, id);
    if (giftImage == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources()
          .getResourceName(id));
    }

    // The cast follows the lookup, so a missing image is reported even when the root is of another
    // type.
    return new GiftBinding((ConstraintLayout) rootView, giftImage);
  }
}

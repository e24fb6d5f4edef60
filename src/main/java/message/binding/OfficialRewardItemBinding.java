/*
 * Gives typed access to the photo, mask and title views of the official reward item layout.
 * inflate builds R.layout.item_official_reward and hands its root to bind. bind finds each child
 * by ID, throws if any of them is absent, and stores them through the constructor. getView exposes
 * the root ConstraintLayout.
 */
package message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.commonui.widget.AutoMarqueeTextView;
import com.lanlatix.weparty.message.R;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;

public final class OfficialRewardItemBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final NetworkImageView photo;

  @NonNull
  public final QMUIFrameLayout mask;

  @NonNull
  public final AutoMarqueeTextView title;

  public OfficialRewardItemBinding(@NonNull ConstraintLayout root, @NonNull NetworkImageView photo,
      @NonNull QMUIFrameLayout mask, @NonNull AutoMarqueeTextView title) {
    this.root = root;
    this.photo = photo;
    this.mask = mask;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static OfficialRewardItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order photo, mask, title. The first null breaks out with id set to that
    // view's ID, for use in the exception below.
    missingId: {
      id = R.id.iv_photo;
      NetworkImageView photo = (NetworkImageView) ViewFinder.findView(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.layout_mask;
      QMUIFrameLayout mask = (QMUIFrameLayout) ViewFinder.findView(rootView, id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AutoMarqueeTextView title = (AutoMarqueeTextView) ViewFinder.findView(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the supplied root is not a ConstraintLayout, even
      // when all three children were found.
      return new OfficialRewardItemBinding((ConstraintLayout) rootView, photo, mask, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static OfficialRewardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot as false makes inflate return the item's own root rather than the
    // parent, and bind needs that root. A non-null parent still supplies the layout parameters.
    View root = inflater.inflate(R.layout.item_official_reward, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }
}

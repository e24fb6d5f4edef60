/*
 * Binds the item_level_custom_gift layout: bind finds one required image child by id and exposes
 * the ConstraintLayout root twice, as rootView and as container. inflate builds the tree and
 * passes it to bind, and getRoot and getView return that same root.
 */
package app.level.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import app.binding.base.ViewProvider;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.level.R;

public final class LevelCustomGiftBinding implements ViewBinding, ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView ivImg;

  /**
   * Not a separate child: bind fills it with the root itself.
   */
  @NonNull
  public final ConstraintLayout container;

  public LevelCustomGiftBinding(@NonNull ConstraintLayout rootView, @NonNull NetworkImageView ivImg,
      @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static LevelCustomGiftBinding bind(@NonNull View rootView) {
    int id;
    // If iv_img is missing the break skips construction and id still names it for the exception.
    missingId: {
      id = R.id.iv_img;
      NetworkImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      // Same object as rootView; a root that is not a ConstraintLayout fails here with
      // ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new LevelCustomGiftBinding((ConstraintLayout) rootView, ivImg, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LevelCustomGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.item_level_custom_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

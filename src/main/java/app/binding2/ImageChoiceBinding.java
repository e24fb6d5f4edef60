/*
 * Gives typed access to the item_image_choice layout, whose ConstraintLayout root holds a choice
 * indicator ImageView and a NetworkImageView. inflate produces the tree and passes it to bind,
 * which resolves iv_choice then iv_image and constructs the holder. getRoot and getView return the
 * same root.
 */
package app.binding2;

import androidx.viewbinding.ViewBinding;
import app.binding.base.ViewProvider;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.R;

public final class ImageChoiceBinding implements ViewBinding, ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView choiceIcon;

  @NonNull
  public final NetworkImageView image;

  public ImageChoiceBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView choiceIcon,
      @NonNull NetworkImageView image) {
    this.rootView = rootView;
    this.choiceIcon = choiceIcon;
    this.image = image;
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
  public static ImageChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Passing attach as false keeps the return value as the inflated root. The manual addView that
    // follows needs a non-null parent when attachToRoot is true.
    View root = inflater.inflate(R.layout.item_image_choice, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageChoiceBinding bind(@NonNull View rootView) {
    // Looks up every child view; the id of the first missing one is reported.
    int id;
    // A failed lookup breaks here with id still set to that view. A root lacking only iv_image
    // yields a message naming iv_image. A root lacking both names iv_choice, since it is checked
    // first.
    missingId: {
      id = R.id.iv_choice;
      ImageView choiceIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (choiceIcon == null) {
        break missingId;
      }

      id = R.id.iv_image;
      NetworkImageView image = (NetworkImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      return new ImageChoiceBinding((ConstraintLayout) rootView, choiceIcon, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

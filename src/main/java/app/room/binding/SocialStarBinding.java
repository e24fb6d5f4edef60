/*
 * Wraps the root LinearLayout of item_room_list_social_star and binds no child views; getView and
 * getRoot both return that root. inflate creates the root with attach fixed to false, adds it to
 * parent when asked and passes it to bind. bind rejects null and casts the root to LinearLayout.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.binding.base.ViewProvider;

import com.lanlatix.weparty.room.R;

public final class SocialStarBinding implements ViewProvider {
  @NonNull
  public final LinearLayout root;

  public SocialStarBinding(@NonNull LinearLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getView() {
    return root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SocialStarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_room_list_social_star, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialStarBinding bind(@NonNull View rootView) {
    // Checked explicitly despite the annotation, so a null root fails here with the message
    // rootView and never reaches the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SocialStarBinding((LinearLayout) rootView);
  }
}

/*
 * Wraps the item layout that holds a single add image. inflate builds the layout and passes its
 * root to bind, which looks up the one required child, throws if it is absent, and keeps both
 * views in final fields. getView returns the root to ViewProvider callers.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class AddThemeItemBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView addImage;

  public AddThemeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView addImage) {
    this.rootView = rootView;
    this.addImage = addImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static AddThemeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout parameters from parent without
    // attaching the view. The next step attaches it only when attachToParent is set, and bind sees
    // the same root either way.
    View root = inflater.inflate(R.layout.item_add_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddThemeItemBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = R.id.add_iv;
      final AppCompatImageView addImage = (AppCompatImageView) ViewFinder.findView(view, id);
      if (addImage == null) {
        break missingId;
      }

      return new AddThemeItemBinding((ConstraintLayout) view, addImage);
    }
    final String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

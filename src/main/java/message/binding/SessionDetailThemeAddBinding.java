/*
 * Gives a typed reference to the add image in a session detail theme item layout. inflate builds
 * the item, optionally adds it to the parent and passes the root to bind. bind requires the iv_add
 * child and casts the root to ConstraintLayout.
 */
package message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;
import com.lanlatix.weparty.message.R;

public final class SessionDetailThemeAddBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView addImage;

  public SessionDetailThemeAddBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatImageView addImage) {
    this.root = root;
    this.addImage = addImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    ConstraintLayout view = root;
    return view;
  }

  @NonNull
  public static SessionDetailThemeAddBinding bind(@NonNull View view) {
    // There is only one lookup, so any failure reports iv_add.
    int id = R.id.iv_add;
    missingId: {
      AppCompatImageView addImage = (AppCompatImageView) ViewFinder.findView(view, id);
      if (addImage == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is a view type other than ConstraintLayout.
      return new SessionDetailThemeAddBinding((ConstraintLayout) view, addImage);
    }
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @NonNull
  public static SessionDetailThemeAddBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // The parent is passed only for layout params. Attaching happens through addView, so bind
    // receives the item root and not the parent.
    View root = layoutInflater.inflate(R.layout.item_session_detail_theme_add, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }
}

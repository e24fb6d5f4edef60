/*
 * Binds a small icon-and-title layout. bind finds the content text, the icon image and the title
 * text under the given root and returns them in one object, or throws naming the first ID not
 * found. The root must itself be a ConstraintLayout, because it is cast directly and returned by
 * getView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.operation.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class IconTitleBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView content;

  /**
   * Filled from the view whose ID is ic.
   */
  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextView title;

  public IconTitleBinding(@NonNull ConstraintLayout rootView, @NonNull TextView content,
      @NonNull AppCompatImageView icon, @NonNull TextView title) {
    this.rootView = rootView;
    this.content = content;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static IconTitleBinding bind(@NonNull View view) {
    int id;
    // The order content, ic, title decides which ID the error names when more than one is absent.
    // If both ic and title are missing, only ic is reported.
    missingId: {
      id = R.id.content;
      TextView content = ViewFinder.findView(view, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.ic;
      AppCompatImageView icon = ViewFinder.findView(view, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewFinder.findView(view, id);
      if (title == null) {
        break missingId;
      }

      return new IconTitleBinding((ConstraintLayout) view, content, icon, title);
    }
    // id here is whatever ID was last assigned before the break.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds an already inflated theme list with a ConstraintLayout root, exposing its RecyclerView of
 * themes and its title text. bind looks up rv_themes, then theme_title, and returns the binding
 * only when both exist; otherwise it throws a NullPointerException naming the first id not found.
 */
package message.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.weparty.message.R;

public final class ThemeListBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView themes;

  @NonNull
  public final AppCompatTextView title;

  public ThemeListBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView themes,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.themes = themes;
    this.title = title;
  }

  @NonNull
  @Override
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static ThemeListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Order matters for the error: with both views missing, rv_themes is reported and theme_title
    // is never searched.
    missingId: {
      id = R.id.rv_themes;
      RecyclerView themes = ViewFinder.findView(rootView, id);
      if (themes == null) {
        break missingId;
      }

      id = R.id.theme_title;
      AppCompatTextView title = ViewFinder.findView(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when both lookups found a view; the root cast requires a ConstraintLayout.
      return new ThemeListBinding((ConstraintLayout) rootView, themes, title);
    }
    // id still holds the failing lookup, so the message names that resource, for example
    // package:id/theme_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

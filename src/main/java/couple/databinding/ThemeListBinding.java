/*
 * Binds a theme list layout: a RecyclerView and a title text view under a ConstraintLayout root.
 * Only bind is offered, so the caller inflates the layout and passes its root in. bind checks
 * rv_themes and then theme_title, and throws a NullPointerException naming the first absent ID. As
 * a plain ViewBinding, the class exposes its root only through getRoot.
 */
package couple.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.weparty.couple.R;

public final class ThemeListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvThemes;

  @NonNull
  public final AppCompatTextView themeTitle;

  public ThemeListBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvThemes,
      @NonNull AppCompatTextView themeTitle) {
    this.rootView = rootView;
    this.rvThemes = rvThemes;
    this.themeTitle = themeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThemeListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run rv_themes first, so when both views are absent the error names rv_themes.
    missingId: {
      id = R.id.rv_themes;
      RecyclerView rvThemes = ViewBindings.findChildViewById(rootView, id);
      if (rvThemes == null) {
        break missingId;
      }

      id = R.id.theme_title;
      AppCompatTextView themeTitle = ViewBindings.findChildViewById(rootView, id);
      if (themeTitle == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, otherwise this cast throws ClassCastException after
      // both lookups succeed.
      return new ThemeListBinding((ConstraintLayout) rootView, rvThemes, themeTitle);
    }
    // getResourceName converts the stored id into a name of the form package:id/entry for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

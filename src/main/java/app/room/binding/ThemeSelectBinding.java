/*
 * Binds a theme selection layout with a ConstraintLayout root: two plain views, a RecyclerView and
 * two text views. bind checks the five children in a fixed order and builds a binding only when
 * all are found. It throws a NullPointerException naming the first missing id and never reports
 * more than one per failure.
 */
package app.room.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;

public final class ThemeSelectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * decorationSubscript and themeSubscript are typed as plain View, so any view class under their
   * ids passes the lookup.
   */
  @NonNull
  public final View decorationSubscript;

  @NonNull
  public final RecyclerView themeList;

  @NonNull
  public final AppCompatTextView themeDecoration;

  @NonNull
  public final View themeSubscript;

  @NonNull
  public final AppCompatTextView themeTitle;

  /**
   * decorationSubscript and themeSubscript share a type, as do themeDecoration and themeTitle. The
   * call in bind must keep this order, because a swap would still compile.
   */
  public ThemeSelectBinding(@NonNull ConstraintLayout root, @NonNull View decorationSubscript,
      @NonNull RecyclerView themeList, @NonNull AppCompatTextView themeDecoration,
      @NonNull View themeSubscript, @NonNull AppCompatTextView themeTitle) {
    this.root = root;
    this.decorationSubscript = decorationSubscript;
    this.themeList = themeList;
    this.themeDecoration = themeDecoration;
    this.themeSubscript = themeSubscript;
    this.themeTitle = themeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ThemeSelectBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup exits this labeled block and skips the constructor. id is left holding the
    // id that failed.
    missingId: {
      id = R.id.decoration_subscript;
      View decorationSubscript = ViewFinder.findView(rootView, id);
      if (decorationSubscript == null) {
        break missingId;
      }

      id = R.id.rv_themes;
      RecyclerView themeList = ViewFinder.findView(rootView, id);
      if (themeList == null) {
        break missingId;
      }

      id = R.id.theme_decoration;
      AppCompatTextView themeDecoration = ViewFinder.findView(rootView, id);
      if (themeDecoration == null) {
        break missingId;
      }

      // theme_subscript is checked after theme_decoration. If both are missing, the error names
      // theme_decoration.
      id = R.id.theme_subscript;
      View themeSubscript = ViewFinder.findView(rootView, id);
      if (themeSubscript == null) {
        break missingId;
      }

      id = R.id.theme_title;
      AppCompatTextView themeTitle = ViewFinder.findView(rootView, id);
      if (themeTitle == null) {
        break missingId;
      }

      // If rootView is not a ConstraintLayout, the cast throws ClassCastException after all five
      // children were found.
      return new ThemeSelectBinding((ConstraintLayout) rootView, decorationSubscript, themeList,
          themeDecoration, themeSubscript, themeTitle);
    }
    // For example, if rv_themes is missing, id equals R.id.rv_themes, and the message carries that
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds the icon and title of the Ludo game mode button under a ConstraintLayout root. inflate
 * creates the content unattached, adds it to the parent when asked, and binds it. bind returns a
 * binding only when both children exist.
 */
package databinding;

import app.binding.base.ViewProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.R;

import app.binding.base.ViewFinder;

/**
 * The Ludo game mode button's content: its icon and title (written from GameModeCheckButton,
 * which inflates it into itself and colours the root and title by the checked state).
 */
public final class ModeCheckButtonBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView title;

  public ModeCheckButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView icon, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
  }

  @NonNull
  @Override
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static ModeCheckButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the button content's own root, which bind needs,
    // instead of the parent.
    View root = inflater.inflate(R.layout.layout_game_mode_check_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModeCheckButtonBinding bind(@NonNull View rootView) {
    // Nested checks take the place of the labelled block used elsewhere. viewId keeps the last id
    // tried, so a missing icon reports icon, and a found icon with no title reports title.
    int viewId;
    viewId = R.id.icon;
    AppCompatImageView icon = ViewFinder.findView(rootView, viewId);
    if (icon != null) {
      viewId = R.id.title;
      AppCompatTextView title = ViewFinder.findView(rootView, viewId);
      if (title != null) {
        // The root cast runs only once both children are found; a root of another type throws
        // ClassCastException here.
        return new ModeCheckButtonBinding((ConstraintLayout) rootView, icon, title);
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
  }
}

/*
 * Binds the level text of a merge layout. inflate adds the layout's children directly into the
 * given parent, and bind then searches that parent.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.lanlatix.weparty.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * The views of R.layout.level_view (a merge layout): the level number text. root is the parent the
 * layout was inflated into.
 */
public final class LevelViewBinding implements ViewProvider {
  @NonNull public final View root;
  @NonNull public final AppCompatTextView levelText;

  private LevelViewBinding(@NonNull View root, @NonNull AppCompatTextView levelText) {
    this.root = root;
    this.levelText = levelText;
  }

  @Override
  @NonNull
  public View getView() {
    return root;
  }

  /**
   * The two-argument inflate attaches to parent, which a merge layout requires. parent therefore
   * must not be null, and it is what bind receives.
   */
  @NonNull
  public static LevelViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    inflater.inflate(R.layout.level_view, parent);
    return bind(parent);
  }

  @NonNull
  public static LevelViewBinding bind(@NonNull View rootView) {
    int id = R.id.level_text;
    AppCompatTextView levelText = ViewFinder.findView(rootView, id);
    if (levelText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // rootView is stored as-is with no cast, so it may be any view that holds level_text.
    return new LevelViewBinding(rootView, levelText);
  }
}

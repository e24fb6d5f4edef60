/*
 * Wraps one inflated entrance item and keeps typed references to its icon, lock icon and progress
 * bar, so callers reach them without repeated lookups. inflate builds the tree from
 * item_game_money_tree_entrance and passes its root to bind. bind looks up each required child in
 * turn and either returns the holder or throws, naming the first id it could not find.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class GameRalraLiaEntranceBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  /**
   * Looked up under R.id.iv_lock_icon rather than an id matching the field name.
   */
  @NonNull
  public final AppCompatImageView lockIcon;

  @NonNull
  public final ProgressBar progressBar;

  public GameRalraLiaEntranceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView icon, @NonNull AppCompatImageView lockIcon,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.icon = icon;
    this.lockIcon = lockIcon;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static GameRalraLiaEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed with attach false so it can supply the root's layout params without adding
    // it; a null parent with attachToParent true therefore reaches parent.addView and throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_game_money_tree_entrance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameRalraLiaEntranceBinding bind(@NonNull View rootView) {
    int id;
    // Breaks out with the id of the first missing view.
    missingId: {
      id = R.id.icon;
      AppCompatImageView icon = ViewFinder.findView(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iv_lock_icon;
      AppCompatImageView lockIcon = ViewFinder.findView(rootView, id);
      if (lockIcon == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewFinder.findView(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Only reached once all three children exist; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new GameRalraLiaEntranceBinding((ConstraintLayout) rootView, icon, lockIcon,
          progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

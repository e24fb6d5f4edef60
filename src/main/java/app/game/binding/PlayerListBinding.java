/*
 * Wraps a layout whose root is a ConstraintLayout holding one RecyclerView for players, exposing
 * both as typed fields. bind looks up the list, throws with its resource name if absent, then
 * casts the root; getView returns that root. No inflate helper exists here, so callers inflate the
 * layout themselves.
 */
package app.game.binding;

import app.binding.base.ViewProvider;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.weparty.game.R;

import app.binding.base.ViewFinder;

public final class PlayerListBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView rvPlayer;

  public PlayerListBinding(@NonNull ConstraintLayout root, @NonNull RecyclerView rvPlayer) {
    this.root = root;
    this.rvPlayer = rvPlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static PlayerListBinding bind(@NonNull View rootView) {
    int id = R.id.rv_player;
    RecyclerView rvPlayer = ViewFinder.findView(rootView, id);
    if (rvPlayer == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The list is checked before the cast, so a missing list is reported by name even when the
    // root has the wrong type too.
    return new PlayerListBinding((ConstraintLayout) rootView, rvPlayer);
  }
}

/*
 * Holds typed references to the views of a game-center screen, built by the static bind method
 * from a root view. bind casts the root to ConstraintLayout and looks up three child views by
 * resource id in a fixed order. It stops at the first lookup that returns null and throws, naming
 * that id. The fields are final and set once in the constructor, and getView returns the root.
 */
package app.room.binding;

import app.binding.base.ViewProvider;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;

public final class GameCenterBinding implements ViewProvider {
  @NonNull public final ConstraintLayout root;

  /**
   * Same object as root, because bind passes the cast root view for both parameters.
   */
  @NonNull public final ConstraintLayout contentLayout;

  @NonNull public final LinearLayoutCompat globalBroadCast;

  @NonNull public final RecyclerView gameCenterList;

  @NonNull public final View guideLine;

  public GameCenterBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout contentLayout, @NonNull LinearLayoutCompat globalBroadCast,
      @NonNull RecyclerView gameCenterList, @NonNull View guideLine) {
    this.root = root;
    this.contentLayout = contentLayout;
    this.globalBroadCast = globalBroadCast;
    this.gameCenterList = gameCenterList;
    this.guideLine = guideLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static GameCenterBinding bind(@NonNull View rootView) {
    ConstraintLayout contentLayout = (ConstraintLayout) rootView;

    // Declared outside the labeled block so that after a break it still holds the id of the lookup
    // that failed.
    int id;
    missingId: {
      id = R.id.cl_global_broad_cast;
      LinearLayoutCompat globalBroadCast = (LinearLayoutCompat) ViewFinder.findView(rootView, id);
      if (globalBroadCast == null) {
        break missingId;
      }

      id = R.id.rv_game_center;
      RecyclerView gameCenterList = (RecyclerView) ViewFinder.findView(rootView, id);
      if (gameCenterList == null) {
        break missingId;
      }

      id = R.id.v_guide_line;
      View guideLine = ViewFinder.findView(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      // Reached only when all three lookups return non-null views.
      return new GameCenterBinding(contentLayout, contentLayout, globalBroadCast,
          gameCenterList, guideLine);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

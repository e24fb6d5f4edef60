/*
 * Wraps the root of item_lucky_game_state_entrance, typed as LuckyNorveDorView, so it can be
 * handed around as a ViewProvider. inflate builds the view and passes it to bind, which only
 * null-checks and casts it.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanlatix.weparty.room.R;
import com.lanlatix.weparty.room.game.gamestate.LuckyNorveDorView;

import app.binding.base.ViewProvider;

/**
 * Binding for a layout whose root is itself the LuckyNorveDorView; it looks up no children.
 */
public final class LuckyGameStateEntranceBinding implements ViewProvider {
  @NonNull
  public final LuckyNorveDorView rootView;

  public LuckyGameStateEntranceBinding(@NonNull LuckyNorveDorView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LuckyNorveDorView getView() {
    return rootView;
  }

  @NonNull
  public static LuckyGameStateEntranceBinding bind(@NonNull View rootView) {
    // @NonNull does not stop a null at runtime; without this check a null would cast cleanly and
    // produce a binding with a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    return new LuckyGameStateEntranceBinding((LuckyNorveDorView) rootView);
  }

  @NonNull
  public static LuckyGameStateEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_lucky_game_state_entrance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

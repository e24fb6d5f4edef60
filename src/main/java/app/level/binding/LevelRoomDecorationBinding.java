/*
 * Wraps the room decoration row's root view and nothing else, serving it both as a ViewBinding
 * (getRoot) and as a ViewProvider (getView). That lets either kind of holder use it. inflate
 * builds the row, adds it to parent only when asked, and hands it to bind.
 */
package app.level.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import app.binding.base.ViewProvider;

import com.lanlatix.weparty.level.R;

/**
 * Binding for item_level_room_decoration: the room decoration row of the level page, bound by
 * LevelPlaceholderAdapter. It looks up no child view.
 */
public final class LevelRoomDecorationBinding implements ViewBinding, ViewProvider {
  @NonNull
  public final View rootView;

  public LevelRoomDecorationBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @Override
  @NonNull
  public View getView() {
    return rootView;
  }

  @NonNull
  public static LevelRoomDecorationBinding bind(@NonNull View rootView) {
    // Nothing is looked up, so bind never throws and accepts any view, even one from another
    // layout.
    return new LevelRoomDecorationBinding(rootView);
  }

  @NonNull
  public static LevelRoomDecorationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_level_room_decoration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

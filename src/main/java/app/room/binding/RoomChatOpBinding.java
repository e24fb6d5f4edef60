/*
 * Binds a layout whose root is itself the text view, so there are no child lookups: inflate
 * creates item_room_chat_op and bind only null-checks and casts that root.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.lanlatix.weparty.room.R;

import app.binding.base.ViewProvider;

public final class RoomChatOpBinding implements ViewProvider {
  @NonNull
  public final AppCompatTextView rootView;

  public RoomChatOpBinding(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatTextView getView() {
    return rootView;
  }

  @NonNull
  public static RoomChatOpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_room_chat_op, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomChatOpBinding bind(@NonNull View rootView) {
    // The explicit check turns a null argument into a NullPointerException carrying the message
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the root view is not an AppCompatTextView.
    return new RoomChatOpBinding((AppCompatTextView) rootView);
  }
}

/*
 * Binds the item_level_chat_bubble_list layout, whose root is itself a RecyclerView, so there is
 * no child lookup: bind casts the root and inflate builds the tree before calling bind.
 */
package app.level.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.weparty.level.R;

public final class LevelChatBubbleListBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  @NonNull
  public final RecyclerView list;

  public LevelChatBubbleListBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelChatBubbleListBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the casts and yield a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // list and rootView are the same object; a root of another type throws ClassCastException.
    RecyclerView list = (RecyclerView) rootView;

    return new LevelChatBubbleListBinding((RecyclerView) rootView, list);
  }

  @NonNull
  public static LevelChatBubbleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_level_chat_bubble_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

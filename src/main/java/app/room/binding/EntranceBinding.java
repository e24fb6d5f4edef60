/*
 * Binds the item_room_activity_tool_entrance layout to typed references for its image and text
 * views. inflate creates the root and passes it to bind. bind fetches the two children by ID and
 * throws a NullPointerException naming the first ID it cannot find.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.binding.base.ViewProvider;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.room.R;

public final class EntranceBinding implements ViewBinding, ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final NetworkImageView ivEntrance;

  @NonNull
  public final AppCompatTextView tvEntrance;

  public EntranceBinding(@NonNull ConstraintLayout root, @NonNull NetworkImageView ivEntrance,
      @NonNull AppCompatTextView tvEntrance) {
    this.root = root;
    this.ivEntrance = ivEntrance;
    this.tvEntrance = tvEntrance;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @Override
  @NonNull
  public View getView() {
    return root;
  }

  @NonNull
  public static EntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed to false and addView below does the attaching, so parent is used for layout
    // parameters and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_room_activity_tool_entrance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EntranceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // iv_entrance is checked before tv_entrance, so when both are missing the error names
      // iv_entrance.
      id = R.id.iv_entrance;
      NetworkImageView ivEntrance = (NetworkImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEntrance == null) {
        break missingId;
      }

      id = R.id.tv_entrance;
      AppCompatTextView tvEntrance = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEntrance == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a root of another type that also
      // lacks a child still reports the missing ID first.
      return new EntranceBinding((ConstraintLayout) rootView, ivEntrance, tvEntrance);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

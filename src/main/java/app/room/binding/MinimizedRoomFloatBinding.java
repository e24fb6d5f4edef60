/*
 * Binds the minimized room float view: a ConstraintLayout root holding a close button, a
 * background ConstraintLayout and an avatar. Both inflate overloads end by calling bind on the
 * newly inflated root. The one-argument form passes a null parent and no attach, so it returns a
 * detached view.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class MinimizedRoomFloatBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ConstraintLayout clBg;

  @NonNull
  public final AvatarView ivAvatar;

  public MinimizedRoomFloatBinding(@NonNull ConstraintLayout root, @NonNull ImageView btnClose,
      @NonNull ConstraintLayout clBg, @NonNull AvatarView ivAvatar) {
    this.root = root;
    this.btnClose = btnClose;
    this.clBg = clBg;
    this.ivAvatar = ivAvatar;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static MinimizedRoomFloatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MinimizedRoomFloatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with attachToRoot false, so the inflater can use it for layout parameters
    // without adding the view. Attaching is done by hand just below, and the inflated root, not
    // parent, is what goes to bind.
    View root = inflater.inflate(R.layout.layout_minimized_room_float_view, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    // With a null parent this throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MinimizedRoomFloatBinding bind(@NonNull View view) {
    // The first missing child breaks out with its id, which is then reported.
    int id;
    // The lookup order is btn_close, cl_bg, iv_avatar. The root is cast only after all three are
    // found.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewFinder.findView(view, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.cl_bg;
      ConstraintLayout clBg = ViewFinder.findView(view, id);
      if (clBg == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AvatarView ivAvatar = ViewFinder.findView(view, id);
      if (ivAvatar == null) {
        break missingId;
      }

      return new MinimizedRoomFloatBinding((ConstraintLayout) view, btnClose, clBg, ivAvatar);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

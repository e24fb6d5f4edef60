/*
 * Binds a room good id row: a static icon view, an animated icon view and a LinearLayout
 * container, plus the LinearLayout root. inflate builds the layout and passes its root to bind.
 * bind requires all three children and throws at the first id it cannot find, giving that id's
 * resource name. Both icon views are always bound together, so code using the binding can reach
 * either one without checking for null.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.weparty.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * The views of R.layout.room_good_id_view: a room's good id, its static or animated icon and the
 * row its characters are added to.
 */
public final class RoomGoodIdViewBinding implements ViewProvider {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final AppCompatImageView ivRoomGoodIdIcon;

  @NonNull
  public final WeAnimView wavRoomGoodIdIcon;

  @NonNull
  public final LinearLayout llContainer;

  public RoomGoodIdViewBinding(@NonNull LinearLayout root, @NonNull AppCompatImageView ivRoomGoodIdIcon,
      @NonNull WeAnimView wavRoomGoodIdIcon, @NonNull LinearLayout llContainer) {
    this.root = root;
    this.ivRoomGoodIdIcon = ivRoomGoodIdIcon;
    this.wavRoomGoodIdIcon = wavRoomGoodIdIcon;
    this.llContainer = llContainer;
  }

  @Override
  @NonNull
  public LinearLayout getView() {
    return root;
  }

  @NonNull
  public static RoomGoodIdViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params at this point; whether the root joins it is decided by
    // attachToParent below.
    View root = inflater.inflate(R.layout.room_good_id_view, parent, false);
    // With attachToParent true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomGoodIdViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go static icon, animated icon, then container, and a break leaves id naming the
    // first view that is missing.
    missingId: {
      id = R.id.iv_room_good_id_icon;
      AppCompatImageView ivRoomGoodIdIcon = ViewFinder.findView(rootView, id);
      if (ivRoomGoodIdIcon == null) {
        break missingId;
      }
      id = R.id.wav_room_good_id_icon;
      WeAnimView wavRoomGoodIdIcon = ViewFinder.findView(rootView, id);
      if (wavRoomGoodIdIcon == null) {
        break missingId;
      }
      id = R.id.ll_container;
      LinearLayout llContainer = ViewFinder.findView(rootView, id);
      if (llContainer == null) {
        break missingId;
      }
      // The cast requires the layout root itself to be a LinearLayout, not just the container.
      return new RoomGoodIdViewBinding((LinearLayout) rootView, ivRoomGoodIdIcon, wavRoomGoodIdIcon,
          llContainer);
    }
    // The numeric id is turned into its resource name so the message shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

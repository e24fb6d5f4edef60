/*
 * Binds a singer seat: an avatar, a network image frame, two SVGA views for an animated frame and
 * a sound ripple, and an evaluate-out view. bind checks the five children in order and stops at
 * the first lookup that returns null, throwing an exception that names it. inflate inflates the
 * seat layout directly into a required parent and binds that parent, so getView returns the
 * caller's ViewGroup rather than a new view. Because root is a plain View, no cast is made.
 */
package app.eldevia.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.eldevia.R;
import com.opensource.svgaplayer.WenextSvgaView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class EldeViaSingerSeatBinding implements ViewProvider {
  @NonNull
  public final View root;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final NetworkImageView avatarFrame;

  @NonNull
  public final WenextSvgaView svgaAvatarFrame;

  @NonNull
  public final WenextSvgaView svgaSoundRipple;

  @NonNull
  public final View evaluateOut;

  public EldeViaSingerSeatBinding(@NonNull View root, @NonNull AvatarView avatarView,
      @NonNull NetworkImageView avatarFrame, @NonNull WenextSvgaView svgaAvatarFrame,
      @NonNull WenextSvgaView svgaSoundRipple, @NonNull View evaluateOut) {
    this.root = root;
    this.avatarView = avatarView;
    this.avatarFrame = avatarFrame;
    this.svgaAvatarFrame = svgaAvatarFrame;
    this.svgaSoundRipple = svgaSoundRipple;
    this.evaluateOut = evaluateOut;
  }

  @Override
  @NonNull
  public View getView() {
    return root;
  }

  @NonNull
  public static EldeViaSingerSeatBinding bind(@NonNull View view) {
    // Holds the last id tried; on success it goes unused, and after a break it selects the name
    // put into the error.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      AvatarView avatarView = ViewFinder.findView(view, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.iv_avatar_frame;
      NetworkImageView avatarFrame = ViewFinder.findView(view, id);
      if (avatarFrame == null) {
        break missingId;
      }

      id = R.id.svga_avatar_frame;
      WenextSvgaView svgaAvatarFrame = ViewFinder.findView(view, id);
      if (svgaAvatarFrame == null) {
        break missingId;
      }

      id = R.id.svga_sound_ripple;
      WenextSvgaView svgaSoundRipple = ViewFinder.findView(view, id);
      if (svgaSoundRipple == null) {
        break missingId;
      }

      id = R.id.v_evaluate_out;
      View evaluateOut = ViewFinder.findView(view, id);
      if (evaluateOut == null) {
        break missingId;
      }

      return new EldeViaSingerSeatBinding(view, avatarView, avatarFrame, svgaAvatarFrame,
          svgaSoundRipple, evaluateOut);
    }
    // Example: if svga_sound_ripple is absent, the break leaves id equal to R.id.svga_sound_ripple
    // and the message ends with that resource's name.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static EldeViaSingerSeatBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop a null argument at runtime, so this check throws before inflate
    // would use parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent because parent is non-null; its return value is
    // dropped since bind works from parent.
    inflater.inflate(R.layout.layout_mic_grab_singer_seat, parent);
    return bind(parent);
  }
}

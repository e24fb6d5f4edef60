/*
 * Looks up the six child views of layout_car_customized_user once and keeps them as final typed
 * fields, so callers reach them without further lookups. inflate creates the layout and hands it
 * to bind. bind checks the children in a fixed order and either returns a binding or throws,
 * naming the first missing id.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.R;
import com.opensource.svgaplayer.WenextSvgaView;

/**
 * Binds the customized car's rider (layout_car_customized_user): the avatar in its frame (a picture or an SVGA) and the name on its background.
 */
public final class CarCustomizedUserBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout afCl;

  @NonNull
  public final NetworkImageView avatarFrameIv;

  @NonNull
  public final WenextSvgaView avatarFrameSvga;

  @NonNull
  public final NetworkImageView avatarIv;

  @NonNull
  public final NetworkImageView nameBgIv;

  @NonNull
  public final AppCompatTextView nameTv;

  /**
   * Public so a caller that already has the views can build the binding without any lookup.
   */
  public CarCustomizedUserBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout afCl, @NonNull NetworkImageView avatarFrameIv, @NonNull WenextSvgaView avatarFrameSvga, @NonNull NetworkImageView avatarIv, @NonNull NetworkImageView nameBgIv, @NonNull AppCompatTextView nameTv) {
    this.rootView = rootView;
    this.afCl = afCl;
    this.avatarFrameIv = avatarFrameIv;
    this.avatarFrameSvga = avatarFrameSvga;
    this.avatarIv = avatarIv;
    this.nameBgIv = nameBgIv;
    this.nameTv = nameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static CarCustomizedUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the root take its layout params from parent, while the
    // attach itself is done separately below.
    View root = inflater.inflate(R.layout.layout_car_customized_user, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarCustomizedUserBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id that was not found.
    int id;
    // Any null lookup breaks out of this block to the throw; only a full set of views reaches the
    // return.
    missingId: {
      id = R.id.af_cl;
      ConstraintLayout afCl = (ConstraintLayout) ViewFinder.findView(rootView, id);
      if (afCl == null) {
        break missingId;
      }
      id = R.id.avatar_frame_iv;
      NetworkImageView avatarFrameIv = (NetworkImageView) ViewFinder.findView(rootView, id);
      if (avatarFrameIv == null) {
        break missingId;
      }
      id = R.id.avatar_frame_svga;
      WenextSvgaView avatarFrameSvga = (WenextSvgaView) ViewFinder.findView(rootView, id);
      if (avatarFrameSvga == null) {
        break missingId;
      }
      id = R.id.avatar_iv;
      NetworkImageView avatarIv = (NetworkImageView) ViewFinder.findView(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }
      id = R.id.name_bg_iv;
      NetworkImageView nameBgIv = (NetworkImageView) ViewFinder.findView(rootView, id);
      if (nameBgIv == null) {
        break missingId;
      }
      id = R.id.name_tv;
      AppCompatTextView nameTv = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (nameTv == null) {
        break missingId;
      }
      // The root itself is cast, so a layout whose root is not a ConstraintLayout fails here with
      // a ClassCastException.
      return new CarCustomizedUserBinding((ConstraintLayout) rootView, afCl, avatarFrameIv, avatarFrameSvga, avatarIv, nameBgIv, nameTv);
    }
    // getResourceName gives the full package:type/entry name, for example ending in id/name_tv
    // when the name view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

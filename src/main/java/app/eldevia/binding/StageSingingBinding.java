/*
 * Binds a ConstraintLayout-rooted layout holding an AvatarView, an SVGA animation view and a text
 * view into final fields. bind takes a root that the caller has already inflated. It looks up the
 * three children in order and either constructs the binding or throws, naming the first missing
 * id.
 */
package app.eldevia.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.eldevia.R;
import com.opensource.svgaplayer.WenextSvgaView;

public final class StageSingingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final WenextSvgaView svgaStageSinging;

  @NonNull
  public final AppCompatTextView tvText;

  public StageSingingBinding(@NonNull ConstraintLayout root, @NonNull AvatarView ivAvatar,
      @NonNull WenextSvgaView svgaStageSinging, @NonNull AppCompatTextView tvText) {
    this.root = root;
    this.ivAvatar = ivAvatar;
    this.svgaStageSinging = svgaStageSinging;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Each child must exist under rootView with a class assignable to its field's type. A view of
   * the wrong class fails with ClassCastException at its assignment; a missing one leads to the
   * NullPointerException below.
   */
  @NonNull
  public static StageSingingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      AvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.svga_stage_singing;
      WenextSvgaView svgaStageSinging = ViewBindings.findChildViewById(rootView, id);
      if (svgaStageSinging == null) {
        break missingId;
      }

      id = R.id.tv_text;
      AppCompatTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The view passed to bind must itself be a ConstraintLayout for this cast to succeed.
      return new StageSingingBinding((ConstraintLayout) rootView, ivAvatar, svgaStageSinging,
          tvText);
    }
    // Reports the first missing child by resource name rather than by numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the user_id layout: an id text, a copy icon, a good-id badge and an SVGA effect view
 * inside a ConstraintLayout. inflate creates the view detached and attaches it by hand when asked,
 * then passes it to bind. bind resolves the four children in declaration order, tv_id, iv_copy,
 * iv_good_id, svga_effect_id, and stops at the first one it cannot find, throwing a
 * NullPointerException whose message names that id. The binding is built only when all four are
 * present.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.weparty.R;
import com.opensource.svgaplayer.WenextSvgaView;

/**
 * The views of R.layout.user_id (UserIdView): the id text, its copy icon, the good-id badge and
 * the animated id for special ids.
 */
public final class UserIdBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvId;

  @NonNull
  public final AppCompatImageView ivCopy;

  @NonNull
  public final AppCompatImageView ivGoodId;

  @NonNull
  public final WenextSvgaView svgaEffectId;

  public UserIdBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView tvId,
      @NonNull AppCompatImageView ivCopy, @NonNull AppCompatImageView ivGoodId,
      @NonNull WenextSvgaView svgaEffectId) {
    this.rootView = rootView;
    this.tvId = tvId;
    this.ivCopy = ivCopy;
    this.ivGoodId = ivGoodId;
    this.svgaEffectId = svgaEffectId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout's own root rather than the parent;
    // the parent still supplies layout params, and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.user_id, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserIdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_id;
      AppCompatTextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }
      id = R.id.iv_copy;
      AppCompatImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }
      id = R.id.iv_good_id;
      AppCompatImageView ivGoodId = ViewBindings.findChildViewById(rootView, id);
      if (ivGoodId == null) {
        break missingId;
      }
      // Lookup order decides which id is reported: with both iv_good_id and svga_effect_id absent,
      // the exception names iv_good_id.
      id = R.id.svga_effect_id;
      WenextSvgaView svgaEffectId = ViewBindings.findChildViewById(rootView, id);
      if (svgaEffectId == null) {
        break missingId;
      }
      return new UserIdBinding((ConstraintLayout) rootView, tvId, ivCopy, ivGoodId, svgaEffectId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a layout whose ConstraintLayout root contains one svga effect view. It offers only bind,
 * so callers must supply an already inflated root. bind throws a NullPointerException with the
 * resource name when effect_view is absent. The class implements only ViewBinding, so getRoot is
 * its single accessor for the root.
 */
package couple.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.weparty.couple.R;
import com.opensource.svgaplayer.WenextSvgaView;

public final class EffectViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final WenextSvgaView effectView;

  public EffectViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull WenextSvgaView effectView) {
    this.rootView = rootView;
    this.effectView = effectView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EffectViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the lookup so that, on failure, the error message below names
      // effect_view.
      id = R.id.effect_view;
      WenextSvgaView effectView = ViewBindings.findChildViewById(rootView, id);
      if (effectView == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, otherwise this cast throws ClassCastException after
      // the child was found.
      return new EffectViewBinding((ConstraintLayout) rootView, effectView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

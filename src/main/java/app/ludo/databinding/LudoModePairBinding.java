/*
 * Wraps a ConstraintLayout root that holds two sub-layouts. Each sub-layout is found by id and
 * passed to MagicCheckBinding.bind, so its children come back as a nested holder. bind stops at
 * the first container id that returns null and throws with that id's resource name.
 */
package app.ludo.databinding;

import app.binding.base.ViewProvider;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.gamehub.ludo.R;

import app.binding.base.ViewFinder;

public final class LudoModePairBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MagicCheckBinding modeMagic;

  @NonNull
  public final MagicCheckBinding modePower;

  public LudoModePairBinding(@NonNull ConstraintLayout rootView,
      @NonNull MagicCheckBinding modeMagic, @NonNull MagicCheckBinding modePower) {
    this.rootView = rootView;
    this.modeMagic = modeMagic;
    this.modePower = modePower;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static LudoModePairBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.cl_mode_magic;
      View clModeMagic = ViewFinder.findView(rootView, id);
      if (clModeMagic == null) {
        break missingId;
      }
      // The nested bind runs as soon as its container is found and before cl_mode_power is looked
      // up. Anything it raises therefore comes before any report of a missing second container.
      MagicCheckBinding modeMagic = MagicCheckBinding.bind(clModeMagic);

      id = R.id.cl_mode_power;
      View clModePower = ViewFinder.findView(rootView, id);
      if (clModePower == null) {
        break missingId;
      }
      MagicCheckBinding modePower = MagicCheckBinding.bind(clModePower);

      return new LudoModePairBinding((ConstraintLayout) rootView, modeMagic, modePower);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

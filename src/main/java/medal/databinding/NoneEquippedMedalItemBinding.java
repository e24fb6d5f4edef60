/*
 * Binds layout_none_equipped_medal_item, whose only required child is an image under iv_medal_bg,
 * to a final field. inflate builds the root and passes it to bind, which throws with that id's
 * resource name if the lookup yields null and otherwise casts the root to ConstraintLayout.
 */
package medal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.medal.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class NoneEquippedMedalItemBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivMedalBg;

  public NoneEquippedMedalItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivMedalBg) {
    this.rootView = rootView;
    this.ivMedalBg = ivMedalBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static NoneEquippedMedalItemBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_medal_bg;
      AppCompatImageView ivMedalBg = ViewFinder.findView(rootView, id);
      if (ivMedalBg == null) {
        break missingId;
      }

      return new NoneEquippedMedalItemBinding((ConstraintLayout) rootView, ivMedalBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static NoneEquippedMedalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params, so the inflated root is returned and later bound; it
    // joins parent through addView when attachToParent is true, which then needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.layout_none_equipped_medal_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

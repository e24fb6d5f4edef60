/*
 * Binds the header item layout and exposes its animated background and reward button as final
 * fields. Callers either inflate the layout through inflate, which then calls bind, or pass an
 * already inflated view straight to bind. Both paths end in the same ID checks. The root is only
 * cast, never looked up.
 */
package app.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;
import com.lanlatix.weparty.family.R;
import com.tencent.qgame.animplayer.AnimView;

public final class FamilyItemHeaderBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AnimView bg;

  @NonNull
  public final AppCompatImageView btnReward;

  public FamilyItemHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull AnimView bg,
      @NonNull AppCompatImageView btnReward) {
    this.rootView = rootView;
    this.bg = bg;
    this.btnReward = btnReward;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  /**
   * Looks up bg and then btn_reward, and the first missing one stops the search. The root is cast
   * only in the return statement, so a root of the wrong type throws ClassCastException after both
   * children have been found.
   */
  @NonNull
  public static FamilyItemHeaderBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID for the error below.
    int id;
    missingId: {
      id = R.id.bg;
      AnimView bg = ViewFinder.findView(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.btn_reward;
      AppCompatImageView btnReward = ViewFinder.findView(rootView, id);
      if (btnReward == null) {
        break missingId;
      }

      return new FamilyItemHeaderBinding((ConstraintLayout) rootView, bg, btnReward);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates with attachToParent false so the inflater returns the layout root itself rather than
   * the parent, then adds it by hand. Passing parent still lets the root's layout attributes
   * become the right LayoutParams. With attachToParent true, a null parent throws
   * NullPointerException at addView.
   */
  @NonNull
  public static FamilyItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.family_item_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

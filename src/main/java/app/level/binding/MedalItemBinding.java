/*
 * Binds a medal item layout, rooted at a ConstraintLayout, to its medal image, name text and top
 * background view. bind looks each one up by ID in that order and builds the binding only if all
 * three are found; otherwise it throws a NullPointerException naming the first missing ID.
 */
package app.level.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.level.R;

public final class MedalItemBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final NetworkImageView nivMedal;

  @NonNull
  public final AppCompatTextView tvName;

  /**
   * Typed as a plain View, so no cast is applied on lookup and a view of any type carrying this ID
   * is accepted.
   */
  @NonNull
  public final View vCardTopBg;

  public MedalItemBinding(@NonNull ConstraintLayout root, @NonNull NetworkImageView nivMedal,
      @NonNull AppCompatTextView tvName, @NonNull View vCardTopBg) {
    this.root = root;
    this.nivMedal = nivMedal;
    this.tvName = tvName;
    this.vCardTopBg = vCardTopBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static MedalItemBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = R.id.niv_medal;
      NetworkImageView nivMedal = (NetworkImageView) ViewFinder.findView(view, id);
      if (nivMedal == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = (AppCompatTextView) ViewFinder.findView(view, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.v_card_top_bg;
      View vCardTopBg = ViewFinder.findView(view, id);
      if (vCardTopBg == null) {
        break missingId;
      }

      return new MedalItemBinding((ConstraintLayout) view, nivMedal, tvName, vCardTopBg);
    }
    // Reached only through a break; since lookups stop at the first null, only one missing ID is
    // reported even when several views are absent.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_level_honor_medal_list layout, resolving a WeAnimView, an image view and a
 * ViewPager2 under a ConstraintLayout root. inflate builds the tree and delegates to bind, which
 * fails on the first missing child; getRoot and getView return the same root.
 */
package app.level.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import app.binding.base.ViewProvider;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.weparty.level.R;

public final class LevelHonorMedalListBinding implements ViewBinding, ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final WeAnimView effectBg;

  @NonNull
  public final AppCompatImageView ivBg;

  /**
   * The view with id rv_medals must be a ViewPager2 or a subclass; otherwise the typed assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final ViewPager2 rvMedals;

  public LevelHonorMedalListBinding(@NonNull ConstraintLayout rootView,
      @NonNull WeAnimView effectBg, @NonNull AppCompatImageView ivBg,
      @NonNull ViewPager2 rvMedals) {
    this.rootView = rootView;
    this.effectBg = effectBg;
    this.ivBg = ivBg;
    this.rvMedals = rvMedals;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static LevelHonorMedalListBinding bind(@NonNull View rootView) {
    int id;
    // Each id is set before its lookup, so a break leaves id at the failing view; if iv_bg is
    // absent, the message names iv_bg and rv_medals is not searched.
    missingId: {
      id = R.id.effect_bg;
      WeAnimView effectBg = ViewBindings.findChildViewById(rootView, id);
      if (effectBg == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      AppCompatImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.rv_medals;
      ViewPager2 rvMedals = ViewBindings.findChildViewById(rootView, id);
      if (rvMedals == null) {
        break missingId;
      }

      // All three children exist at this point; only the root cast can still fail.
      return new LevelHonorMedalListBinding((ConstraintLayout) rootView, effectBg, ivBg, rvMedals);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LevelHonorMedalListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_level_honor_medal_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

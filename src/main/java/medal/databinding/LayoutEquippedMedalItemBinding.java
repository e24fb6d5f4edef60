/*
 * Binds one equipped-medal row layout, exposing its drag handle, medal background, position text
 * and medal view as final typed fields. The single inflate method always needs the caller to
 * choose a parent and whether to attach. It inflates the row and delegates to bind, which checks
 * four required ids in order and throws naming the first absent one. getView hands back the row's
 * root ConstraintLayout.
 */
package medal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.medal.R;
import com.lanlatix.weparty.medal.view.MedalView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class LayoutEquippedMedalItemBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivDrag;

  @NonNull
  public final AppCompatImageView ivMedalBg;

  @NonNull
  public final AppCompatTextView tvPosition;

  @NonNull
  public final MedalView vMedalView;

  public LayoutEquippedMedalItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivDrag, @NonNull AppCompatImageView ivMedalBg,
      @NonNull AppCompatTextView tvPosition, @NonNull MedalView vMedalView) {
    this.rootView = rootView;
    this.ivDrag = ivDrag;
    this.ivMedalBg = ivMedalBg;
    this.tvPosition = tvPosition;
    this.vMedalView = vMedalView;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static LayoutEquippedMedalItemBinding bind(@NonNull View rootView) {
    int id;
    // Each null result breaks out with id still holding the failed id. For example, if iv_drag
    // exists but iv_medal_bg does not, the error names iv_medal_bg and tv_position is never looked
    // up.
    missingId: {
      id = R.id.iv_drag;
      AppCompatImageView ivDrag = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (ivDrag == null) {
        break missingId;
      }

      id = R.id.iv_medal_bg;
      AppCompatImageView ivMedalBg = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (ivMedalBg == null) {
        break missingId;
      }

      id = R.id.tv_position;
      AppCompatTextView tvPosition = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tvPosition == null) {
        break missingId;
      }

      id = R.id.v_medal_view;
      // The cast checks the found view's class, so a view here that is not a MedalView throws
      // ClassCastException rather than a missing-view error.
      MedalView vMedalView = (MedalView) ViewFinder.findView(rootView, id);
      if (vMedalView == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed. A root of another type throws
      // ClassCastException at this point.
      return new LayoutEquippedMedalItemBinding((ConstraintLayout) rootView, ivDrag, ivMedalBg,
          tvPosition, vMedalView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutEquippedMedalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build the row's layout params from it. The row is
    // attached through addView below only when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_equipped_medal_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

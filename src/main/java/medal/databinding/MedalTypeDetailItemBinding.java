/*
 * Binds the four child views of layout_medal_type_detail_item to final fields, with inflate
 * creating the layout and bind doing the lookups. bind checks iv_bg, iv_medal, tv_medal_level_desc
 * and v_mantle in that order and throws with the resource name of the first one whose lookup
 * yields null; otherwise it casts the root to ConstraintLayout and builds the binding.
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
import com.lanlatix.weparty.module.medal.view.MedalImageView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class MedalTypeDetailItemBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final MedalImageView ivMedal;

  @NonNull
  public final AppCompatTextView tvMedalLevelDesc;

  @NonNull
  public final View vMantle;

  public MedalTypeDetailItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBg, @NonNull MedalImageView ivMedal,
      @NonNull AppCompatTextView tvMedalLevelDesc, @NonNull View vMantle) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivMedal = ivMedal;
    this.tvMedalLevelDesc = tvMedalLevelDesc;
    this.vMantle = vMantle;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static MedalTypeDetailItemBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_bg;
      AppCompatImageView ivBg = ViewFinder.findView(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_medal;
      MedalImageView ivMedal = ViewFinder.findView(rootView, id);
      if (ivMedal == null) {
        break missingId;
      }

      id = R.id.tv_medal_level_desc;
      AppCompatTextView tvMedalLevelDesc = ViewFinder.findView(rootView, id);
      if (tvMedalLevelDesc == null) {
        break missingId;
      }

      id = R.id.v_mantle;
      // v_mantle is kept as a plain View, so its check needs only that a view with this id exists,
      // whatever its subclass.
      View vMantle = ViewFinder.findView(rootView, id);
      if (vMantle == null) {
        break missingId;
      }

      return new MedalTypeDetailItemBinding((ConstraintLayout) rootView, ivBg, ivMedal,
          tvMedalLevelDesc, vMantle);
    }
    // id names the failed lookup; a missing tv_medal_level_desc yields a message ending in its
    // full resource name, since the block exits before v_mantle is looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MedalTypeDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is returned rather than parent because attachToRoot is false; addView
    // attaches it only when asked and then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_medal_type_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

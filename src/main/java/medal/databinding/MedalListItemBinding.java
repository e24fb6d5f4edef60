/*
 * Binds the five child views of layout_medal_list_item to final fields of one object. inflate
 * creates the layout and optionally adds it to a parent before handing it to bind, which can also
 * be called directly on a root inflated elsewhere. bind looks up the ids in order and throws,
 * naming the first id whose lookup yields null, and otherwise casts the root to ConstraintLayout
 * for the constructor.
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

public final class MedalListItemBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final MedalImageView ivMedal;

  @NonNull
  public final AppCompatTextView tvMedalAction;

  @NonNull
  public final AppCompatTextView tvMedalExpiredTime;

  @NonNull
  public final AppCompatTextView tvMedalName;

  public MedalListItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivBg,
      @NonNull MedalImageView ivMedal, @NonNull AppCompatTextView tvMedalAction,
      @NonNull AppCompatTextView tvMedalExpiredTime, @NonNull AppCompatTextView tvMedalName) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivMedal = ivMedal;
    this.tvMedalAction = tvMedalAction;
    this.tvMedalExpiredTime = tvMedalExpiredTime;
    this.tvMedalName = tvMedalName;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static MedalListItemBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // A null result breaks out of this block with id left at the failed lookup; if tv_medal_action
    // is absent, the later ids are never searched and the message names tv_medal_action, not
    // tv_medal_expired_time or tv_medal_name.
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

      id = R.id.tv_medal_action;
      AppCompatTextView tvMedalAction = ViewFinder.findView(rootView, id);
      if (tvMedalAction == null) {
        break missingId;
      }

      id = R.id.tv_medal_expired_time;
      AppCompatTextView tvMedalExpiredTime = ViewFinder.findView(rootView, id);
      if (tvMedalExpiredTime == null) {
        break missingId;
      }

      id = R.id.tv_medal_name;
      AppCompatTextView tvMedalName = ViewFinder.findView(rootView, id);
      if (tvMedalName == null) {
        break missingId;
      }

      // Reached only after all five lookups passed; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new MedalListItemBinding((ConstraintLayout) rootView, ivBg, ivMedal, tvMedalAction,
          tvMedalExpiredTime, tvMedalName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MedalListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not the parent, is returned and bound; the
    // parent still supplies layout params, and addView then attaches the root only on request,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_medal_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

/*
 * Binds the two image views, left and right, of the exclusive-label layout, either from an
 * existing root through bind or from a newly inflated one through inflate. bind looks up the left
 * image, then the right, and throws a NullPointerException carrying the resource name of the first
 * one missing. inflate reuses bind, so an inflated layout gets the same check.
 */
package app.store.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.store.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class HeartLabelBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView heartLeft;

  @NonNull
  public final AppCompatImageView heartRight;

  public HeartLabelBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView heartLeft, @NonNull AppCompatImageView heartRight) {
    this.rootView = rootView;
    this.heartLeft = heartLeft;
    this.heartRight = heartRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static HeartLabelBinding bind(@NonNull View rootView) {
    int id;
    // A missing view records its id and exits this block before the return is reached.
    missingId: {
      AppCompatImageView heartLeft = ViewFinder.findView(rootView, R.id.iv_heart_left);
      if (heartLeft == null) {
        id = R.id.iv_heart_left;
        break missingId;
      }

      AppCompatImageView heartRight = ViewFinder.findView(rootView, R.id.iv_heart_right);
      if (heartRight == null) {
        id = R.id.iv_heart_right;
        break missingId;
      }

      return new HeartLabelBinding((ConstraintLayout) rootView, heartLeft, heartRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static HeartLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; parent only supplies layout params here, and attaching happens
    // below by hand when requested, in which case parent must be non-null.
    View root = inflater.inflate(R.layout.layout_exclusive_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

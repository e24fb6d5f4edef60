/*
 * Inflates or wraps the region change layout and holds its ConstraintLayout root and four child
 * views in final fields. inflate builds the tree detached from parent, optionally adds it, and
 * then calls bind on that root. bind looks up cl_tips, iv_arrow, iv_time and tv_time in turn and
 * throws on the first miss. Once built, a binding's references do not change.
 */
package profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;
import com.lanlatix.weparty.profile.R;

public final class RegionChangeBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTips;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final AppCompatImageView ivTime;

  @NonNull
  public final AppCompatTextView tvTime;

  public RegionChangeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTips, @NonNull ImageView ivArrow,
      @NonNull AppCompatImageView ivTime, @NonNull AppCompatTextView tvTime) {
    this.rootView = rootView;
    this.clTips = clTips;
    this.ivArrow = ivArrow;
    this.ivTime = ivTime;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static RegionChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_profile_change_region, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegionChangeBinding bind(@NonNull View rootView) {
    int id;
    // The four lookups run in order, and the first null result skips the rest along with the
    // constructor call. For example, if iv_time is absent, clTips and ivArrow are found, tvTime is
    // never looked up, and the message names iv_time.
    missingId: {
      id = R.id.cl_tips;
      ConstraintLayout clTips = ViewFinder.findView(rootView, id);
      if (clTips == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewFinder.findView(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_time;
      AppCompatImageView ivTime = ViewFinder.findView(rootView, id);
      if (ivTime == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = ViewFinder.findView(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // All four children are non-null at this point. The root cast needs the layout's top view to
      // be a ConstraintLayout to match the field type.
      return new RegionChangeBinding((ConstraintLayout) rootView, clTips, ivArrow, ivTime, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

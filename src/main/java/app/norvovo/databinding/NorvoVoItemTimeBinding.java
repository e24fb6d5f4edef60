/*
 * Binds a small time item, a text view between two side views, to typed fields. inflate builds it
 * from its layout and bind builds it from an existing view. Either path throws a
 * NullPointerException naming the first required id it cannot find.
 */
package app.norvovo.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewProvider;

import com.lanlatix.weparty.norvovo.R;

public final class NorvoVoItemTimeBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final View vLeft;

  @NonNull
  public final View vRight;

  public NorvoVoItemTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvTime, @NonNull View vLeft, @NonNull View vRight) {
    this.rootView = rootView;
    this.tvTime = tvTime;
    this.vLeft = vLeft;
    this.vRight = vRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @Override
  @NonNull
  public View getView() {
    return rootView;
  }

  @NonNull
  public static NorvoVoItemTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so layout params come from the parent but the new root is
    // returned; it is added by hand only when requested.
    View root = inflater.inflate(R.layout.layout_betting_pk_item_time, parent, false);
    // A null parent with attachToParent true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NorvoVoItemTimeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_time;
      AppCompatTextView tvTime = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.v_left;
      // Left untyped, so any view class with this id is accepted.
      View vLeft = ViewBindings.findChildViewById(rootView, id);
      if (vLeft == null) {
        break missingId;
      }

      id = R.id.v_right;
      View vRight = ViewBindings.findChildViewById(rootView, id);
      if (vRight == null) {
        break missingId;
      }

      // Only reached after tv_time, v_left and v_right are all found; the root must be a
      // ConstraintLayout or the cast throws.
      return new NorvoVoItemTimeBinding((ConstraintLayout) rootView, tvTime, vLeft, vRight);
    }
    // id still holds the lookup that failed, for example R.id.v_right when only that view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

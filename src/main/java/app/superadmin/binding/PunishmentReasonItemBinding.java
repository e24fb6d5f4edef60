/*
 * Inflates R.layout.item_punishment_reason or binds an existing view, keeping the root
 * ConstraintLayout and its single reason text view. inflate delegates to bind after optional
 * attachment, and bind throws if reason_tv is absent.
 */
package app.superadmin.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.superadmin.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class PunishmentReasonItemBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView reasonTv;

  /**
   * Stores both views unchecked; bind is what ensures the text view was found under the root.
   */
  public PunishmentReasonItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView reasonTv) {
    this.rootView = rootView;
    this.reasonTv = reasonTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static PunishmentReasonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_punishment_reason, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PunishmentReasonItemBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out to the missing-view error below.
    int id;
    // With a single lookup, the only id the error can name is R.id.reason_tv.
    missingId: {
      id = R.id.reason_tv;
      AppCompatTextView reasonTv = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (reasonTv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new PunishmentReasonItemBinding((ConstraintLayout) rootView, reasonTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates R.layout.item_punishment_operation or binds an existing view, exposing the root
 * ConstraintLayout with its check icon and description text as typed fields. inflate builds the
 * view tree, optionally attaches it, then hands it to bind. bind fails with NullPointerException
 * naming the first missing child id.
 */
package app.superadmin.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.superadmin.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class PunishmentOperationItemBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView checkIv;

  @NonNull
  public final AppCompatTextView descTv;

  public PunishmentOperationItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView checkIv, @NonNull AppCompatTextView descTv) {
    this.rootView = rootView;
    this.checkIv = checkIv;
    this.descTv = descTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static PunishmentOperationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent goes to the inflater only for layout params; attachToRoot stays false so the root is
    // attached only through the addView below, once.
    View root = inflater.inflate(R.layout.item_punishment_operation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PunishmentOperationItemBinding bind(@NonNull View rootView) {
    // Any lookup that fails breaks out to the missing-view error below.
    int id;
    // If check_iv is present and desc_tv is missing, id is R.id.desc_tv at the break, so the error
    // names desc_tv.
    missingId: {
      id = R.id.check_iv;
      AppCompatImageView checkIv = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (checkIv == null) {
        break missingId;
      }

      id = R.id.desc_tv;
      AppCompatTextView descTv = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the item layout's root is not a
      // ConstraintLayout.
      return new PunishmentOperationItemBinding((ConstraintLayout) rootView, checkIv, descTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

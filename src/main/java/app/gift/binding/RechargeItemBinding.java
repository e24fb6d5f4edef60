/*
 * Binds the two children of a recharge item, a NetworkImageView icon and a text name, under a
 * ConstraintLayout root. inflate builds item_recharge and passes its root to bind. bind looks up
 * icon and then name, throws naming the first one not found, and otherwise constructs the binding
 * that getView exposes through ViewProvider.
 */
package app.gift.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.gift.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class RechargeItemBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView icon;

  @NonNull
  public final AppCompatTextView name;

  public RechargeItemBinding(@NonNull ConstraintLayout rootView, @NonNull NetworkImageView icon,
      @NonNull AppCompatTextView name) {
    this.rootView = rootView;
    this.icon = icon;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  /**
   * icon is checked first, so a root lacking both ids is reported as missing icon; a root that is
   * not a ConstraintLayout fails at the cast only after both lookups succeed.
   */
  @NonNull
  public static RechargeItemBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.icon;
      NetworkImageView icon = ViewFinder.findView(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewFinder.findView(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new RechargeItemBinding((ConstraintLayout) rootView, icon, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates without attaching so layout params come from the parent, then adds the view only when
   * attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static RechargeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

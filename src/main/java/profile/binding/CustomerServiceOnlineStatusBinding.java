/*
 * Binds the customer service online status layout: an arrow image and a status view under a
 * ConstraintLayout root. inflate and bind follow the same path as the other bindings here. They
 * create or take the root, resolve the two children by id, and throw with the resource name when
 * either is absent.
 */
package profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.weparty.module.profile.view.UserOnlineStatusView;
import com.lanlatix.weparty.profile.R;

public final class CustomerServiceOnlineStatusBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView arrowIv;

  @NonNull
  public final UserOnlineStatusView onlineStatusView;

  /**
   * Arguments are stored unchanged, and the binding holds no other state.
   */
  public CustomerServiceOnlineStatusBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatImageView arrowIv, @NonNull UserOnlineStatusView onlineStatusView) {
    this.root = root;
    this.arrowIv = arrowIv;
    this.onlineStatusView = onlineStatusView;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static CustomerServiceOnlineStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached so that attachToParent alone decides whether addView runs.
    View root = inflater.inflate(R.layout.layout_customer_service_online_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomerServiceOnlineStatusBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    // iv_arrow is checked before online_status, so when both are missing the message names
    // iv_arrow.
    missingId: {
      id = R.id.iv_arrow;
      AppCompatImageView arrowIv = ViewFinder.findView(rootView, id);
      if (arrowIv == null) {
        break missingId;
      }

      id = R.id.online_status;
      UserOnlineStatusView onlineStatusView = ViewFinder.findView(rootView, id);
      if (onlineStatusView == null) {
        break missingId;
      }

      return new CustomerServiceOnlineStatusBinding((ConstraintLayout) rootView, arrowIv,
          onlineStatusView);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

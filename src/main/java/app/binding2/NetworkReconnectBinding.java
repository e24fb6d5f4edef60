/*
 * Wraps the reconnect bar, whose layout is a single TextView, so bind performs no child lookup at
 * all.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanlatix.weparty.R;

import app.binding.base.ViewProvider;

/**
 * Binding of the network reconnect bar: its root is the one text view.
 */
public final class NetworkReconnectBinding implements ViewProvider {
  @NonNull
  public final TextView rootView;

  public NetworkReconnectBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public TextView getView() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the view is inflated without parent layout params and is
   * not attached.
   */
  @NonNull
  public static NetworkReconnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NetworkReconnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    View root = inflater.inflate(R.layout.network_reconnect, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NetworkReconnectBinding bind(@NonNull View rootView) {
    // No missing-view check applies; a root that is not a TextView fails here with
    // ClassCastException.
    return new NetworkReconnectBinding((TextView) rootView);
  }
}

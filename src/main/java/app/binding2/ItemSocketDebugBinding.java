/*
 * Binds one debug list row, either a freshly inflated one or an existing one. The row's root must
 * be a LinearLayoutCompat holding a text view.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.lanlatix.weparty.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * One row of the socket debug list (item_socket_debug): the item's description. Written from its
 * caller, SocketDebugItemViewBinder, in the form of the other bindings.
 */
public final class ItemSocketDebugBinding implements ViewProvider {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView tvDesc;

  public ItemSocketDebugBinding(@NonNull LinearLayoutCompat rootView, @NonNull AppCompatTextView tvDesc) {
    this.rootView = rootView;
    this.tvDesc = tvDesc;
  }

  @NonNull
  @Override
  public LinearLayoutCompat getView() {
    return rootView;
  }

  /**
   * A true attachToParent needs a non-null parent. The row is inflated detached and then added, so
   * it gets parent's layout params either way.
   */
  @NonNull
  public static ItemSocketDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_socket_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSocketDebugBinding bind(@NonNull View rootView) {
    // Only one view is required, so a single check replaces the labeled block used for longer
    // layouts, and the missing id reported is always tv_desc.
    int viewId = R.id.tv_desc;
    AppCompatTextView tvDesc = ViewFinder.findView(rootView, viewId);
    if (tvDesc != null) {
      return new ItemSocketDebugBinding((LinearLayoutCompat) rootView, tvDesc);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
  }
}

/*
 * Binds the socket debug screen layout, a LinearLayoutCompat root holding a top text view and a
 * RecyclerView list. inflate creates the layout and passes its root to bind. bind looks up the
 * list and then the text view, and throws with the resource name of whichever is absent first.
 */
package app.binding2;

import app.binding.base.ViewProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.weparty.R;

import app.binding.base.ViewFinder;

public final class SocketDebugBinding implements ViewProvider {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final AppCompatTextView tvTop;

  public SocketDebugBinding(@NonNull LinearLayoutCompat rootView, @NonNull RecyclerView rvList,
      @NonNull AppCompatTextView tvTop) {
    this.rootView = rootView;
    this.rvList = rvList;
    this.tvTop = tvTop;
  }

  @NonNull
  @Override
  public LinearLayoutCompat getView() {
    return rootView;
  }

  @NonNull
  public static SocketDebugBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocketDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_socket_debug, parent, false);
    if (attachToParent) {
      // addView appends the root after the parent's existing children.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocketDebugBinding bind(@NonNull View rootView) {
    // Lookups run rv_list first, then tv_top; if rv_list is missing, the message names rv_list
    // even when tv_top is also absent.
    int viewId;
    viewId = R.id.rv_list;
    RecyclerView rvList = ViewFinder.findView(rootView, viewId);
    if (rvList != null) {
      viewId = R.id.tv_top;
      AppCompatTextView tvTop = ViewFinder.findView(rootView, viewId);
      if (tvTop != null) {
        // The root must be a LinearLayoutCompat for this cast.
        return new SocketDebugBinding((LinearLayoutCompat) rootView, rvList, tvTop);
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
  }
}

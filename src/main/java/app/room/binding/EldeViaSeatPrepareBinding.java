/*
 * Binds a seat-preparation layout that has one status icon, attaching it to an existing parent
 * instead of creating a separate root. inflate adds the layout's views to the given parent and
 * then calls bind on that parent, so rootView becomes the parent itself. bind can also be called
 * alone on any view that already contains iv_status.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class EldeViaSeatPrepareBinding implements ViewProvider {
  @NonNull
  public final View rootView;

  @NonNull
  public final AppCompatImageView statusIcon;

  public EldeViaSeatPrepareBinding(@NonNull View rootView,
      @NonNull AppCompatImageView statusIcon) {
    this.rootView = rootView;
    this.statusIcon = statusIcon;
  }

  @Override
  @NonNull
  public View getView() {
    return rootView;
  }

  @NonNull
  public static EldeViaSeatPrepareBinding bind(@NonNull View view) {
    // The first missing child breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.iv_status;
      AppCompatImageView statusIcon = ViewFinder.findView(view, id);
      if (statusIcon == null) {
        break missingId;
      }

      return new EldeViaSeatPrepareBinding(view, statusIcon);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static EldeViaSeatPrepareBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The check happens here, so a null parent fails before any layout is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, which is why bind is given
    // parent and not the value this call returns.
    inflater.inflate(R.layout.layout_mic_grab_seat_prepare, parent);
    return bind(parent);
  }
}

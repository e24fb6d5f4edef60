/*
 * Binds the cover image and duration text of a video grid cell. The one-argument inflate delegates
 * to the three-argument one with no parent. That overload builds the layout and passes the root to
 * bind, which returns a binding only when both children are found. Otherwise it throws with the
 * missing id's resource name.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.lanlatix.frame.image.view.NetworkImageView;

import com.lanlatix.weparty.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * The views of R.layout.item_select_video: one video of a video grid (cover and duration).
 */
public final class ItemVideoBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView coverIv;

  @NonNull
  public final TextView tvDuration;

  public ItemVideoBinding(@NonNull ConstraintLayout rootView, @NonNull NetworkImageView coverIv, @NonNull TextView tvDuration) {
    this.rootView = rootView;
    this.coverIv = coverIv;
    this.tvDuration = tvDuration;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params are taken from a parent and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
    // The parent, when given, only shapes the root's layout params here; attaching happens below,
    // and only on request.
    View root = inflater.inflate(R.layout.item_select_video, parent, false);
    // attachToRoot true with a null parent fails at addView, so callers pass a parent whenever
    // they ask to attach.
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the lookup that failed, which the exception below reports.
    missingId: {
      id = R.id.cover_iv;
      NetworkImageView coverIv = ViewFinder.findView(rootView, id);
      if (coverIv == null) {
        break missingId;
      }
      id = R.id.tv_duration;
      TextView tvDuration = ViewFinder.findView(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }
      // The cast needs a ConstraintLayout root in the layout.
      return new ItemVideoBinding((ConstraintLayout) rootView, coverIv, tvDuration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the volume panel layout: a LinearLayout root with a seek bar and a text view. Either
 * inflate form builds the tree and hands it to bind. bind looks up volume_progress, then
 * volume_rate, and builds the binding only if both exist. The binding holds no state beyond these
 * final view references.
 */
package app.music.binding;

import app.binding.base.ViewProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;

import com.lanlatix.weparty.music.R;

import app.binding.base.ViewFinder;

public final class VolumePanelBinding implements ViewProvider {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final AppCompatSeekBar volumeProgress;

  @NonNull
  public final AppCompatTextView volumeRate;

  public VolumePanelBinding(@NonNull LinearLayout root, @NonNull AppCompatSeekBar volumeProgress,
      @NonNull AppCompatTextView volumeRate) {
    this.root = root;
    this.volumeProgress = volumeProgress;
    this.volumeRate = volumeRate;
  }

  @Override
  @NonNull
  public LinearLayout getView() {
    return root;
  }

  @NonNull
  public static VolumePanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and attachToRoot false, so the panel comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VolumePanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, root must be non-null, because the view is attached only by the
    // addView call below.
    View rootView = inflater.inflate(R.layout.layout_music_volume, root, false);
    if (attachToRoot) {
      root.addView(rootView);
    }
    return bind(rootView);
  }

  @NonNull
  public static VolumePanelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.volume_progress;
      AppCompatSeekBar volumeProgress = ViewFinder.findView(rootView, id);
      if (volumeProgress == null) {
        break missingId;
      }

      // If volume_progress was found but volume_rate is missing, id now holds R.id.volume_rate, so
      // the exception names volume_rate.
      id = R.id.volume_rate;
      AppCompatTextView volumeRate = ViewFinder.findView(rootView, id);
      if (volumeRate == null) {
        break missingId;
      }

      return new VolumePanelBinding((LinearLayout) rootView, volumeProgress, volumeRate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

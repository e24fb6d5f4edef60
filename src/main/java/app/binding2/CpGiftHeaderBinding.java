package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.base.ViewProvider;
import com.lanlatix.weparty.R;

/**
 * Binds the CP gifts' header row of the gift panel (layout_cp_gift_header): a static banner with
 * no views of its own to bind.
 */
public final class CpGiftHeaderBinding implements ViewProvider {
  @NonNull
  public final FrameLayout rootView;

  public CpGiftHeaderBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getView() {
    return rootView;
  }

  @NonNull
  public static CpGiftHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_cp_gift_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CpGiftHeaderBinding bind(@NonNull View rootView) {
    return new CpGiftHeaderBinding((FrameLayout) rootView);
  }
}

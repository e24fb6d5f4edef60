/*
 * Binds a layout whose root is itself a GameTextView, so the binding holds that single view.
 * inflate creates it, and bind checks it for null and casts it without any child lookups.
 */
package app.binding2;

import app.binding.base.ViewProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanlatix.weparty.R;
import com.lanlatix.weparty.commonui.game.GameTextView;

public final class ZalvoVoQuickTextBinding implements ViewProvider {
  @NonNull
  public final GameTextView rootView;

  public ZalvoVoQuickTextBinding(@NonNull GameTextView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public GameTextView getView() {
    return rootView;
  }

  @NonNull
  public static ZalvoVoQuickTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens in the next step.
    View root = inflater.inflate(R.layout.item_zalvovo_quick_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZalvoVoQuickTextBinding bind(@NonNull View rootView) {
    // With no child lookups, this check is the only guard; a null root throws with the message
    // "rootView".
    if (rootView == null) throw new NullPointerException("rootView");
    // Throws ClassCastException if the root is not a GameTextView.
    return new ZalvoVoQuickTextBinding((GameTextView) rootView);
  }
}

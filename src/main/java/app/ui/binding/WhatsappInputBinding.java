/*
 * Wraps a layout whose root is itself an AppCompatEditText, so the binding has no child lookups.
 * The one-argument inflate delegates with no parent and no attaching; the three-argument form
 * inflates layout_input_whatsapp_et and hands the root to bind, which casts it.
 */
package app.ui.binding;

import app.binding.base.ViewProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import com.lanlatix.weparty.operation.R;

public final class WhatsappInputBinding implements ViewProvider {
  @NonNull
  public final AppCompatEditText rootView;

  public WhatsappInputBinding(@NonNull AppCompatEditText rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatEditText getView() {
    return rootView;
  }

  @NonNull
  public static WhatsappInputBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no layout parameters from a container at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WhatsappInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_input_whatsapp_et, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WhatsappInputBinding bind(@NonNull View rootView) {
    // The only check bind performs: a null root throws with the message rootView before the cast
    // is attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not an AppCompatEditText.
    return new WhatsappInputBinding((AppCompatEditText) rootView);
  }
}

/*
 * Holds the root and the single msg text view of the item_message_unknown layout. Its shape
 * matches MessageSystemBinding; it differs only in the layout resource that inflate loads, while
 * bind applies the same one-view check.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class MessageUnknownBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView msg;

  public MessageUnknownBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView msg) {
    this.rootView = rootView;
    this.msg = msg;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static MessageUnknownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToParent is applied by a direct addView call, a true flag with a null parent
    // throws before bind runs.
    View root = inflater.inflate(R.layout.item_message_unknown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageUnknownBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.msg;
      AppCompatTextView msg = ViewFinder.findView(rootView, id);
      if (msg == null) {
        break missingId;
      }

      return new MessageUnknownBinding((ConstraintLayout) rootView, msg);
    }
    // Reached only when msg is absent; the resource name makes the NullPointerException identify
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

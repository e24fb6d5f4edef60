/*
 * Wraps the item_message_limit layout, whose only bound view is its ConstraintLayout root: inflate
 * builds it and bind wraps the root without any child lookups.
 */
package message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewProvider;
import com.lanlatix.weparty.message.R;

public final class MessageLimitBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  public MessageLimitBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static MessageLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_message_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageLimitBinding bind(@NonNull View rootView) {
    // With no child lookups here, this is the only guard; without it a null root would pass the
    // cast and leave rootView null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-null root that is not a ConstraintLayout throws ClassCastException here.
    return new MessageLimitBinding((ConstraintLayout) rootView);
  }
}

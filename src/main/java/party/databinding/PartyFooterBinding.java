/*
 * Wraps item_party_footer, which exposes no child views, so the holder keeps only the root
 * ConstraintLayout. inflate builds the tree and calls bind, which checks for null and casts.
 * getView returns the root.
 */
package party.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewProvider;

import com.lanlatix.weparty.party.R;

public final class PartyFooterBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  public PartyFooterBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static PartyFooterBinding bind(@NonNull View view) {
    // Despite the NonNull annotation this check runs at runtime, so a null view fails here with
    // the message rootView rather than producing a holder with a null root.
    if (view == null) {
      throw new NullPointerException("rootView");
    }

    return new PartyFooterBinding((ConstraintLayout) view);
  }

  @NonNull
  public static PartyFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_party_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }
}

/*
 * Holds the blank list spacer, whose layout is just its root. Nothing inside it is looked up, so
 * binding never fails for a missing view.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.widget.FrameLayout;

import com.lanlatix.weparty.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * The views of R.layout.couple_spacer: a blank space of a list.
 */
public final class CoupleSpacerBinding implements ViewProvider {
  @NonNull
  public final FrameLayout rootView;

  public CoupleSpacerBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getView() {
    return rootView;
  }

  @NonNull
  public static CoupleSpacerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoupleSpacerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
    // Inflated detached and added to parent only when asked, so parent must be non-null when
    // attachToRoot is true.
    View root = inflater.inflate(R.layout.couple_spacer, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoupleSpacerBinding bind(@NonNull View rootView) {
    // bind only casts the root, so a root that is not a FrameLayout throws ClassCastException.
    return new CoupleSpacerBinding((FrameLayout) rootView);
  }
}

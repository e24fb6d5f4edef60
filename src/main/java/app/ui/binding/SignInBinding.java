/*
 * Binds a sign-in entry layout made of a skinned image view and a dot indicator view. bind finds
 * both under the root, iv_sign_in first, and throws a NullPointerException naming the first ID not
 * found. getView returns the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.dot.DotView;
import com.lanlatix.weparty.operation.R;
import com.lanlatix.weparty.widget.skin.SkinView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class SignInBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SkinView ivSignIn;

  @NonNull
  public final DotView signInDotView;

  public SignInBinding(@NonNull ConstraintLayout rootView, @NonNull SkinView ivSignIn,
      @NonNull DotView signInDotView) {
    this.rootView = rootView;
    this.ivSignIn = ivSignIn;
    this.signInDotView = signInDotView;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static SignInBinding bind(@NonNull View view) {
    int id;
    // If iv_sign_in is missing, sign_in_dot_view is never looked up, and only iv_sign_in is named
    // in the error.
    missingId: {
      id = R.id.iv_sign_in;
      SkinView ivSignIn = ViewFinder.findView(view, id);
      if (ivSignIn == null) {
        break missingId;
      }

      id = R.id.sign_in_dot_view;
      DotView signInDotView = ViewFinder.findView(view, id);
      if (signInDotView == null) {
        break missingId;
      }

      // The passed view becomes rootView through a direct cast to ConstraintLayout.
      return new SignInBinding((ConstraintLayout) view, ivSignIn, signInDotView);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to a login options layout under a ConstraintLayout root: five image views
 * with iv_*_login IDs, a text view, two line views and a nested ConstraintLayout. There is no
 * inflate method, so the caller inflates or includes the layout and passes its root to bind. bind
 * resolves nine children in the same order as the fields. It returns a populated binding only when
 * all of them are present, and otherwise throws naming the first missing ID.
 */
package app.account.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.weparty.account.R;

public final class SocialLoginBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View endLine;

  @NonNull
  public final AppCompatImageView ivAppleLogin;

  @NonNull
  public final AppCompatImageView ivEmailLogin;

  @NonNull
  public final AppCompatImageView ivFbLogin;

  @NonNull
  public final AppCompatImageView ivGoogleLogin;

  @NonNull
  public final AppCompatImageView ivPhoneLogin;

  /**
   * A second ConstraintLayout, located through the layout_or ID rather than being the root.
   */
  @NonNull
  public final ConstraintLayout layoutOr;

  @NonNull
  public final AppCompatTextView or;

  @NonNull
  public final View startLine;

  /**
   * Takes ten parameters in field order. Five of them share the AppCompatImageView type, so
   * passing two of them in swapped positions still compiles.
   */
  public SocialLoginBinding(@NonNull ConstraintLayout rootView, @NonNull View endLine,
      @NonNull AppCompatImageView ivAppleLogin, @NonNull AppCompatImageView ivEmailLogin,
      @NonNull AppCompatImageView ivFbLogin, @NonNull AppCompatImageView ivGoogleLogin,
      @NonNull AppCompatImageView ivPhoneLogin, @NonNull ConstraintLayout layoutOr,
      @NonNull AppCompatTextView or, @NonNull View startLine) {
    this.rootView = rootView;
    this.endLine = endLine;
    this.ivAppleLogin = ivAppleLogin;
    this.ivEmailLogin = ivEmailLogin;
    this.ivFbLogin = ivFbLogin;
    this.ivGoogleLogin = ivGoogleLogin;
    this.ivPhoneLogin = ivPhoneLogin;
    this.layoutOr = layoutOr;
    this.or = or;
    this.startLine = startLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static SocialLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.end_line;
      // end_line and start_line are taken as plain View, so no cast can fail for them.
      View endLine = ViewFinder.findView(rootView, id);
      if (endLine == null) {
        break missingId;
      }

      id = R.id.iv_apple_login;
      AppCompatImageView ivAppleLogin = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (ivAppleLogin == null) {
        break missingId;
      }

      id = R.id.iv_email_login;
      AppCompatImageView ivEmailLogin = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (ivEmailLogin == null) {
        break missingId;
      }

      id = R.id.iv_fb_login;
      AppCompatImageView ivFbLogin = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (ivFbLogin == null) {
        break missingId;
      }

      id = R.id.iv_google_login;
      AppCompatImageView ivGoogleLogin = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (ivGoogleLogin == null) {
        break missingId;
      }

      id = R.id.iv_phone_login;
      AppCompatImageView ivPhoneLogin = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (ivPhoneLogin == null) {
        break missingId;
      }

      id = R.id.layout_or;
      ConstraintLayout layoutOr = (ConstraintLayout) ViewFinder.findView(rootView, id);
      if (layoutOr == null) {
        break missingId;
      }

      id = R.id.or;
      AppCompatTextView or = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (or == null) {
        break missingId;
      }

      id = R.id.start_line;
      View startLine = ViewFinder.findView(rootView, id);
      if (startLine == null) {
        break missingId;
      }

      // The ConstraintLayout cast on rootView runs only after all nine children were found.
      return new SocialLoginBinding((ConstraintLayout) rootView, endLine, ivAppleLogin, ivEmailLogin,
          ivFbLogin, ivGoogleLogin, ivPhoneLogin, layoutOr, or, startLine);
    }
    // For example, a layout that has every earlier child but lacks iv_phone_login stops there, and
    // the message names ":id/iv_phone_login".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

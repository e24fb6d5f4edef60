/*
 * Binds the activity_register_profile layout, a ConstraintLayout root with a background image and
 * a FrameLayout content holder. The one-argument inflate passes no parent. The other overload lets
 * a parent supply layout params and optionally receive the view. Both end in bind, which requires
 * bg_iv and fl_content.
 */
package app.account.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.weparty.account.R;

public final class RegisterProfileActivityBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgIv;

  /**
   * A FrameLayout container; this binding only holds the reference and puts nothing into it.
   */
  @NonNull
  public final FrameLayout flContent;

  public RegisterProfileActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bgIv, @NonNull FrameLayout flContent) {
    this.rootView = rootView;
    this.bgIv = bgIv;
    this.flContent = flContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static RegisterProfileActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterProfileActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_register_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterProfileActivityBinding bind(@NonNull View rootView) {
    int id;
    // If bg_iv is missing, the block exits at once, so fl_content is never searched and the error
    // names bg_iv.
    missingId: {
      id = R.id.bg_iv;
      ImageView bgIv = (ImageView) ViewFinder.findView(rootView, id);
      if (bgIv == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FrameLayout flContent = (FrameLayout) ViewFinder.findView(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      // The cast of the root to ConstraintLayout comes last; it runs only after both children are
      // found.
      return new RegisterProfileActivityBinding((ConstraintLayout) rootView, bgIv, flContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

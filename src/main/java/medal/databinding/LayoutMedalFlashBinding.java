/*
 * Wraps an already built medal flash view tree in typed fields for its close button, background
 * image, name and description text and medal view. The view tree must already exist: callers hand
 * its root to bind, which looks up five required ids in order. bind throws an exception naming the
 * first id it cannot find, and otherwise returns a holder whose getView yields the root
 * ConstraintLayout.
 */
package medal.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.medal.R;
import com.lanlatix.weparty.medal.view.MedalView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class LayoutMedalFlashBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivFlashBg;

  @NonNull
  public final AppCompatTextView tvMedalDesc;

  @NonNull
  public final AppCompatTextView tvMedalName;

  @NonNull
  public final MedalView vMedalView;

  public LayoutMedalFlashBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivFlashBg,
      @NonNull AppCompatTextView tvMedalDesc, @NonNull AppCompatTextView tvMedalName,
      @NonNull MedalView vMedalView) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivFlashBg = ivFlashBg;
    this.tvMedalDesc = tvMedalDesc;
    this.tvMedalName = tvMedalName;
    this.vMedalView = vMedalView;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static LayoutMedalFlashBinding bind(@NonNull View rootView) {
    int id;
    // The lookups stop at the first null result and keep id pointing at it. For example, if
    // iv_close is found but iv_flash_bg is not, the message names iv_flash_bg and the three later
    // ids are never checked.
    missingId: {
      id = R.id.iv_close;
      AppCompatImageView ivClose = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_flash_bg;
      AppCompatImageView ivFlashBg = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (ivFlashBg == null) {
        break missingId;
      }

      id = R.id.tv_medal_desc;
      AppCompatTextView tvMedalDesc = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tvMedalDesc == null) {
        break missingId;
      }

      id = R.id.tv_medal_name;
      AppCompatTextView tvMedalName = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tvMedalName == null) {
        break missingId;
      }

      id = R.id.v_medal_view;
      // The cast checks the found view's class, so a view at this id that is not a MedalView
      // throws ClassCastException instead of reaching the missing-id report.
      MedalView vMedalView = (MedalView) ViewFinder.findView(rootView, id);
      if (vMedalView == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed. A root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new LayoutMedalFlashBinding((ConstraintLayout) rootView, ivClose, ivFlashBg,
          tvMedalDesc, tvMedalName, vMedalView);
    }
    // getResourceName converts the failed numeric id into its package-qualified name so the error
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds a background image, a close image and a text view found under a ConstraintLayout root.
 * bind looks up the three ids in order and either constructs the holder or throws a
 * NullPointerException naming the first id that came back null. getView returns the root.
 */
package app.binding2;

import app.binding.base.ViewProvider;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.R;

import app.binding.base.ViewFinder;

public final class GoBannerBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatTextView tvGo;

  public GoBannerBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivBg,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatTextView tvGo) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.tvGo = tvGo;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static GoBannerBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the failure message can name it after the labeled break.
    int id;
    missingId: {
      id = R.id.iv_bg;
      AppCompatImageView ivBg = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_go;
      AppCompatTextView tvGo = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tvGo == null) {
        break missingId;
      }

      return new GoBannerBinding((ConstraintLayout) rootView, ivBg, ivClose, tvGo);
    }
    // Example: if iv_close is missing, only iv_bg has been found, tv_go is never looked up, and
    // the message carries the resource name of iv_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the banner dialog's layout. bind looks up the three child views by id and wraps them with
 * the root, which getView returns. A missing view ends binding with a NullPointerException that
 * names its id.
 */
package operationbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.widget.banner.Banner;
import com.lanlatix.weparty.commonui.widget.banner.indicator.RectangleIndicator;
import com.lanlatix.weparty.operation.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * Binding of the operation banner dialog (dialog_banner): the banner pager, its indicator and
 * the close icon.
 */
public final class DialogBannerBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Banner banner;

  @NonNull
  public final RectangleIndicator indicator;

  @NonNull
  public final AppCompatImageView ivClose;

  /**
   * Only bind calls this, after each view has been found.
   */
  private DialogBannerBinding(@NonNull ConstraintLayout root, @NonNull Banner banner, @NonNull RectangleIndicator indicator, @NonNull AppCompatImageView ivClose) {
    this.root = root;
    this.banner = banner;
    this.indicator = indicator;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static DialogBannerBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block sends every failed lookup to the single error path below; id holds the id
    // last tried.
    missingId: {
      id = R.id.banner;
      Banner banner = ViewFinder.findView(rootView, id);
      if (banner == null) {
        break missingId;
      }
      id = R.id.indicator;
      RectangleIndicator indicator = ViewFinder.findView(rootView, id);
      if (indicator == null) {
        break missingId;
      }
      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewFinder.findView(rootView, id);
      if (ivClose == null) {
        break missingId;
      }
      // The root view itself is cast, so a root that is not a ConstraintLayout throws
      // ClassCastException.
      return new DialogBannerBinding((ConstraintLayout) rootView, banner, indicator, ivClose);
    }
    // Turns the id into its resource name, in the form package:id/name, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

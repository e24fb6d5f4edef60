/*
 * Binds an existing view to typed references for a banner, its rectangle indicator and a close
 * icon. bind looks up the three children by ID in order. On the first null it throws a
 * NullPointerException naming that resource; otherwise it returns a holder whose fields never
 * change and whose getView gives the ConstraintLayout root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.weparty.commonui.widget.banner.Banner;
import com.lanlatix.weparty.commonui.widget.banner.indicator.RectangleIndicator;
import com.lanlatix.weparty.operation.R;

public final class HomeBannerBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Banner banner;

  @NonNull
  public final RectangleIndicator indicator;

  @NonNull
  public final AppCompatImageView ivClose;

  public HomeBannerBinding(@NonNull ConstraintLayout root, @NonNull Banner banner,
      @NonNull RectangleIndicator indicator, @NonNull AppCompatImageView ivClose) {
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

  /**
   * With no inflate method here, the caller must supply a view already inflated from the matching
   * layout; its root is cast to ConstraintLayout.
   */
  @NonNull
  public static HomeBannerBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = R.id.banner;
      Banner banner = (Banner) ViewFinder.findView(view, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.indicator;
      RectangleIndicator indicator = (RectangleIndicator) ViewFinder.findView(view, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = (AppCompatImageView) ViewFinder.findView(view, id);
      if (ivClose == null) {
        break missingId;
      }

      return new HomeBannerBinding((ConstraintLayout) view, banner, indicator, ivClose);
    }
    // Reached only after a break, with id still holding the lookup that failed.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the SVIP theme item layout: a status container with its text, a WeAnimView, a
 * NetworkImageView for the theme, and a plain top mask view. inflate builds
 * R.layout.item_session_detail_theme_svip, attaches it to the parent if asked, and calls bind.
 * bind resolves the five children by ID and either stores them through the constructor or throws
 * an exception naming the first one that is absent. getView returns the root ConstraintLayout.
 */
package message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.message.R;

public final class SessionThemeSvipItemBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout statusLayout;

  @NonNull
  public final WeAnimView svip;

  @NonNull
  public final NetworkImageView theme;

  @NonNull
  public final AppCompatTextView statusText;

  /**
   * This field is typed only as View, and bind applies no cast to it, so any view type carrying
   * the v_top_mask ID is accepted.
   */
  @NonNull
  public final View topMask;

  public SessionThemeSvipItemBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout statusLayout, @NonNull WeAnimView svip,
      @NonNull NetworkImageView theme, @NonNull AppCompatTextView statusText,
      @NonNull View topMask) {
    this.root = root;
    this.statusLayout = statusLayout;
    this.svip = svip;
    this.theme = theme;
    this.statusText = statusText;
    this.topMask = topMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static SessionThemeSvipItemBinding bind(@NonNull View rootView) {
    int id;
    // Children are resolved in the order cl_use_status, iv_svip, iv_theme, tv_use_status,
    // v_top_mask. The first null breaks out of the block with id pointing at that view.
    missingId: {
      id = R.id.cl_use_status;
      ConstraintLayout statusLayout = (ConstraintLayout) ViewFinder.findView(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.iv_svip;
      WeAnimView svip = (WeAnimView) ViewFinder.findView(rootView, id);
      if (svip == null) {
        break missingId;
      }

      id = R.id.iv_theme;
      NetworkImageView theme = (NetworkImageView) ViewFinder.findView(rootView, id);
      if (theme == null) {
        break missingId;
      }

      id = R.id.tv_use_status;
      AppCompatTextView statusText = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.v_top_mask;
      View topMask = ViewFinder.findView(rootView, id);
      if (topMask == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all five lookups succeed. A root of
      // another type fails with ClassCastException rather than with the missing-ID message.
      return new SessionThemeSvipItemBinding((ConstraintLayout) rootView, statusLayout, svip, theme,
          statusText, topMask);
    }
    // id still holds the ID of the failed lookup, and the exception message reports its resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SessionThemeSvipItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the returned view the item root that bind expects, while a
    // non-null parent still provides the layout parameters.
    View root = inflater.inflate(R.layout.item_session_detail_theme_svip, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }
}

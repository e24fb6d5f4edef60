/*
 * Holds typed references to the views of the share item layout: a ConstraintLayout root, an icon
 * and a title text. inflate creates the layout without attaching it, optionally adds it to the
 * parent, and then passes the root to bind. bind looks up each child by resource ID through
 * ViewFinder and builds the holder only if no lookup returns null. getView returns the root to
 * ViewProvider callers.
 */
package app.share.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.share.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class ShareItemBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView shareIcon;

  @NonNull
  public final AppCompatTextView shareTitleText;

  public ShareItemBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatImageView shareIcon, @NonNull AppCompatTextView shareTitleText) {
    this.rootLayout = rootLayout;
    this.shareIcon = shareIcon;
    this.shareTitleText = shareTitleText;
  }

  @NonNull
  public static ShareItemBinding bind(@NonNull View view) {
    int id;
    // The labeled block sends every failed lookup to one shared error path, and id still holds the
    // ID that failed.
    missingId: {
      id = R.id.iv_share;
      AppCompatImageView shareIcon = ViewFinder.findView(view, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.tv_share_title;
      AppCompatTextView shareTitleText = ViewFinder.findView(view, id);
      if (shareTitleText == null) {
        break missingId;
      }

      // The cast expects the passed view to be the ConstraintLayout root itself; any other root
      // type throws ClassCastException.
      return new ShareItemBinding((ConstraintLayout) view, shareIcon, shareTitleText);
    }
    // getResourceName turns the numeric ID into its resource name, so the exception names the
    // missing view.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ShareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets parent supply layout params; attaching is
    // done by hand below, and a true flag with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.item_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootLayout;
  }
}
